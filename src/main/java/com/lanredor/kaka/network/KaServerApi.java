package com.lanredor.kaka.network;

import com.lanredor.kaka.business.appwidget.api.WidgetOtherResponse;
import com.lanredor.kaka.business.appwidget.api.WidgetResponse;
import com.lanredor.kaka.business.appwidget.api.WidgetSmallCameraResponse;
import com.lanredor.kaka.network.common.AppConfigResponse;
import com.lanredor.kaka.network.common.AppNeedLoginConfigResponse;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.contact.ContactRecommendResponse;
import com.lanredor.kaka.network.contact.InteractListResponse;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.me.AllDayLastMomentResponse;
import com.lanredor.kaka.network.media.MediaResponse;
import com.lanredor.kaka.network.moment.MomentResponse;
import com.lanredor.kaka.network.publishmoji.PublishMojiResponse;
import com.lanredor.kaka.network.quick_moment.FlashConfigResponse;
import com.lanredor.kaka.network.quick_moment.OneQuickResponse;
import com.lanredor.kaka.network.quick_moment.QuickMemberResponse;
import com.lanredor.kaka.network.quick_moment.TimelineQuickResponse;
import com.lanredor.kaka.network.register.GetVerifyCodeResponse;
import com.lanredor.kaka.network.register.RegisterPhoneResponse;
import com.lanredor.kaka.network.register.UserInfoResponse;
import com.lanredor.kaka.network.register.UserUpdateResponse;
import com.lanredor.kaka.network.timeline.NoPublishFriendResponse;
import com.lanredor.kaka.network.timeline.TimelineResponse;
import com.lanredor.kaka.network.timeline_comments.SendCommentListResponse;
import com.lanredor.kaka.network.timeline_comments.TimelineCommentListResponse;
import com.lanredor.kaka.network.timeline_torrilio.HistoryKMojiResponse;
import com.lanredor.kaka.network.timeline_torrilio.TimelineTorrilioListResponse;
import com.lanredor.kaka.network.videoswitch.SwitchPushResponse;
import com.lanredor.kaka.network.videoswitch.VideoswitchResponse;

import app.profile.ApiResponse;
import app.share3.InvitationResponse;
import app.share3.QrResponse;

import java.util.HashMap;
import java.util.Map;

import n.a0;
import n.f0;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import s.h_2;

/**
 * Retrofit endpoint definitions for the Kaka server; paths are relative to the configured base URL
 * unless they start with a slash.
 */
public interface KaServerApi {

  /**
   * Business status code that a response shell reports on success.
   */
  int BUSINESS_OK_CODE = 0;



  /**
   * The type field selects which flow the verification code is for, such as login.
   */
  @FormUrlEncoded
  @POST("v1/login/sendVerifyCode")
  h_2<GetVerifyCodeResponse> getVerifyCode(@Field("mobile") String phone, @Field("country_code") String countryCode, @Field("type") String type);

  @FormUrlEncoded
  @POST("v1/login/phone")
  h_2<RegisterPhoneResponse> registerPhone(@Field("mobile") String phone, @Field("country_code") String countryCode, @Field("code") String verifyCode);

  @FormUrlEncoded
  @POST("v1/login/universeLogin")
  h_2<RegisterPhoneResponse> universeLogin(@Field("universeInfo") String universeInfo);

  /**
   * Form-encoded full profile update; every field is sent even when unchanged.
   */
  @FormUrlEncoded
  @POST("v1/user/update")
  h_2<UserUpdateResponse> userUpdate(@Field("nickname") String nickname,@Field("real_friends") int real_friends, @Field("avatar") String avatar, @Field("gender") int gender,@Field("birthday") String birthday,@Field("location") String location);
  /**
   * Same path sent as a GET with query parameters; a null Integer gender is left out of the query.
   */
  @GET("v1/user/update")
  h_2<UserUpdateResponse> userUpdate(@Query("nickname") String nickname,@Query("avatar") String avatar, @Query("gender") Integer gender);


  /**
   * Overload that sends only the avatar field, for avatar-only changes.
   */
  @FormUrlEncoded
  @POST("v1/user/update")
  h_2<UserUpdateResponse> userUpdate(@Field("avatar") String avatar);

  /**
   * A leading slash makes Retrofit resolve this from the host root, dropping any path in the base
   * URL.
   */
  @FormUrlEncoded
  @POST("/v1/user/info")
  h_2<UserInfoResponse> getUserInfo(@Field("remote_id") String remoteId);


  /**
   * Multipart upload: the PartMap supplies named text parts and the extra part carries the file
   * body.
   */
  @Multipart
  @POST("v1/media/upload")
  h_2<MediaResponse> uploadPic(@PartMap HashMap<String, f0> hashMap, @Part a0.b_2 file);


  @GET("v1/setting/load")
  h_2<ContactPureResponse> getPushSettings();

  @FormUrlEncoded
  @POST("v1/timeline/closeCell")
  h_2<ResponseShell> closeCell(@Field("id") String id);

  /**
   * Each push category is sent as an int flag.
   */
  @FormUrlEncoded
  @POST("v1/setting/push")
  h_2<ContactPureResponse> updatePushSettings(@Field("comment") int comment, @Field("friend_moment") int friend_moment, @Field("friend_request") int friend_request, @Field("torrilio") int torrilio);

  @GET("v1/login/logout")
  h_2<ContactPureResponse> logout();

  @FormUrlEncoded
  @POST("v1/login/pushToken")
  h_2<ContactPureResponse> pushToken(@Field("token") String registrationId);

  @GET("v1/setting/testPush")
  h_2<ContactPureResponse> testSystemPush();

  @GET("v1/user/deregister")
  h_2<ContactPureResponse> destroyAccount();


  @GET("v1/app/active")
  h_2<ContactPureResponse> active();

  @FormUrlEncoded
  @POST("v1/app/logUpload")
  h_2<ResponseShell> uploadLog(@Field("logStr") String logStr);

  @GET("v1/app/inviteInfo")
  h_2<QrResponse> getInviteInfo();

  /**
   * Paged by offset; the contacts field carries the serialized address book entries.
   */
  @FormUrlEncoded
  @POST("v1/contacts/friends")
  h_2<ContactRecommendResponse> getRecommendContactsV2(@Field("contacts") String contacts,@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/contacts/registered")
  h_2<ContactRecommendResponse> getRegisteredContacts(@Field("contacts") String contacts);

  @FormUrlEncoded
  @POST("v1/contacts/search")
  h_2<ContactRecommendResponse> searchContactUser(@Field("kw") String kw,@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/relation/friends")
  h_2<ContactRecommendResponse> getFriendContacts(@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/relation/requests")
  h_2<ContactRecommendResponse> getUserApplyList(@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/relation/applies")
  h_2<ContactRecommendResponse> getOwnApplyList(@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/relation/blockLists")
  h_2<ContactRecommendResponse> getOwnBlockList(@Field("offset") long offset);

  /**
   * Returns pending friend-request alert data; the companion call below dismisses it for later.
   */
  @GET("v1/relation/requestsToast")
  h_2<ContactRecommendResponse> getContactApplyAlert();

  @GET("v1/relation/toastProcessingLate")
  h_2<ContactPureResponse> cancelContactApplyAlert();

  @FormUrlEncoded
  @POST("v1/relation/remove")
  h_2<ContactPureResponse> contactFriendRemove(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/remark")
  h_2<ContactPureResponse> userRemarkName(@Field("remote_id") String remote_id,@Field("remark") String remark);

  @FormUrlEncoded
  @POST("v1/relation/apply")
  h_2<ContactPureResponse> contactSendApply(@Field("remote_id") String remote_id);

  /**
   * Same apply endpoint as contactSendApply but with a remark attached from the profile screen.
   */
  @FormUrlEncoded
  @POST("v1/relation/apply")
  h_2<ContactPureResponse> contactProfileSendApply(@Field("remote_id") String remote_id, @Field("applyRemark") String applyRemark);

  @FormUrlEncoded
  @POST("v1/relation/accept")
  h_2<ContactPureResponse> contactAcceptApply(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/ignore")
  h_2<ContactPureResponse> contactIgnoreApply(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/contacts/ignore")
  h_2<ContactPureResponse> contactIgnoreRecommend(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/cancel")
  h_2<ContactPureResponse> contactOwnApplyRemove(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/block")
  h_2<ContactPureResponse> contactBlock(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/unBlock")
  h_2<ContactPureResponse> contactUnBlock(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/user/timeline/notices")
  h_2<InteractListResponse> getUserInteractList(@Field("offset") long offset);

  @GET("v1/user/timeline/counter")
  h_2<ContactPureResponse> getInteractCount();

  @FormUrlEncoded
  @POST("v1/notice/remove")
  h_2<ContactPureResponse> removeNotify(@Field("notice_id") String notice_id);


  /**
   * Root-relative path, like other endpoints with a leading slash.
   */
  @GET("/v1/event/latest")
  h_2<EventResponse> getLatest();

  @GET("v1/quickm/moment/titleList")
  h_2<FlashConfigResponse> getFlashPublishConfig();

  @FormUrlEncoded
  @POST("v1/quickm/share/index")
  h_2<InvitationResponse> getFlashShareData(@Field("event_id") String event_id);

  /**
   * POST with no body fields, so it is not form-encoded.
   */
  @POST("v1/quickm/event/list")
  h_2<TimelineQuickResponse> getQuickTimeline();

  @FormUrlEncoded
  @POST("v1/timeline/discover")
  h_2<TimelineResponse> getDiscoverTimeLine(@Field("offset") long offset);


  @FormUrlEncoded
  @POST("v1/timeline/friendV3")
  h_2<TimelineResponse> getFriendTimeLine(@Field("offset") long offset);

  /**
   * Root-relative and paged by offset for the given user's moments.
   */
  @FormUrlEncoded
  @POST("/v1/user/timeline/momentsV3")
  h_2<TimelineResponse> getUserTimeLine(@Field("remote_id") String remote_id, @Field("offset") long offset);

  /**
   * Generic timeline lookup; type decides how id is interpreted.
   */
  @FormUrlEncoded
  @POST("v1/timeline/listById")
  h_2<TimelineResponse> getListById(@Field("offset") long offset, @Field("type") String type, @Field("id") String id);

  /**
   * Returns moments for the single date given.
   */
  @FormUrlEncoded
  @POST("v1/user/calendar/oneDayMoments")
  h_2<TimelineResponse> oneDayMoments(@Field("date") String date);

  @FormUrlEncoded
  @POST("v1/user/calendar/allDayLastMoment")
  h_2<AllDayLastMomentResponse> getUserAllLastMoment(@Field("remote_id") String remote_id);


  @GET("v1/event/noPublishFriendList")
  h_2<NoPublishFriendResponse> getNoPublishFriendList();

  @FormUrlEncoded
  @POST("v1/event/noPublishFriendNotify")
  h_2<ContactPureResponse> notifyNoPublishFriend(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/report/target")
  h_2<ResponseShell> report(@Field("target_id") String target_id, @Field("target_type") String target_type);

  @FormUrlEncoded
  @POST("v1/moji/submitUseKmoji")
  h_2<ContactPureResponse> submitCaptureKmoji(@Field("moji_type")int type,@Field("image") String image);

  @FormUrlEncoded
  @POST("v1/moment/updateTitle")
  h_2<ResponseShell> updateMomentTitle(@Field("moment_id") String moment_id, @Field("title") String title);

  @FormUrlEncoded
  @POST("/v1/moment/updateShowType")
  h_2<ResponseShell> updateShowType(@Field("show_type") int show_type,@Field("moment_id") String moment_id);

  @POST("v1/moment/videoSwitchInviteList")
  h_2<VideoswitchResponse> checkVideoSwitch();

  @GET("v1/moment/sendVideoSwitchExplainPush")
  h_2<SwitchPushResponse> sendVideoSwitchExplainPush();

  /**
   * Multipart publish; the caller builds every part, including media, into the map.
   */
  @Multipart
  @POST("/v1/moment/publish")
  h_2<MomentResponse> publish(@PartMap Map<String, f0> hashMap);

  @FormUrlEncoded
  @POST("v1/timeline/comments")
  h_2<TimelineCommentListResponse> fetchCommentList(@Field("moment_id") String moment_id, @Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/comment/publish")
  h_2<SendCommentListResponse> publishComment(@Field("moment_id") String moment_id, @Field("content") String content,@Field("to_comment_id") String to_comment_id);

  @FormUrlEncoded
  @POST("v1/comment/remove")
  h_2<ResponseShell> delComment(@Field("comment_id") String comment_id);

  @FormUrlEncoded
  @POST("v1/timeline/realmojis")
  h_2<TimelineTorrilioListResponse> fetchTorrilioList(@Field("moment_id") String moment_id, @Field("offset") long offset);

  @GET("v1/moji/historyKmoji")
  h_2<HistoryKMojiResponse> getHistoryKmojiList();

  /**
   * moment_ids is a single string packing several ids.
   */
  @FormUrlEncoded
  @POST("v1/moment/infos")
  h_2<TimelineResponse> fetchMomentInfos(@Field("moment_ids") String momentIds);

  @POST("v1/quickm/event/canCreateQuickm")
  h_2<ContactPureResponse> checkFlashSwitch();

  @FormUrlEncoded
  @POST("v1/quickm/moment/list")
  h_2<TimelineResponse> getQuickDetails(@Field("event_id") String eventId);

  @FormUrlEncoded
  @POST("v1/quickm/event/oneEvent")
  h_2<OneQuickResponse> getOneQuick(@Field("event_id") String eventId);


  @FormUrlEncoded
  @POST("v1/quickm/member/list")
  h_2<QuickMemberResponse> getQuickMembers(@Field("event_id") String eventId);

  @GET("v1/app/config")
  h_2<AppConfigResponse> getAppConfig();

  @GET("v1/app/needLoginConfig")
  h_2<AppNeedLoginConfigResponse> getAppNeedLoginConfig();

  @Multipart
  @POST("/v1/moji/publish")
  h_2<PublishMojiResponse> publishMoji(@PartMap Map<String, f0> hashMap);

  /**
   * Same path as contactCheckInviteCode; this one also sends the source and maps the reply to
   * EventResponse.
   */
  @FormUrlEncoded
  @POST("v1/relation/useInviteCode")
  h_2<EventResponse> useInventCode(@Field("inviteCode") String invite_code,@Field("source") String source);

  @FormUrlEncoded
  @POST("v1/relation/useInviteCode")
  h_2<UserInfoResponse> contactCheckInviteCode(@Field("inviteCode") String inviteCode);


  /**
   * Mixes a form field with a query parameter: offset goes in the body, remote_id in the URL.
   */
  @FormUrlEncoded
  @POST("v1/quickm/friends/list")
  h_2<ContactRecommendResponse> getFlashFriends(@Field("offset") long  offset,@Query("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/quickm/moment/checkTitle")
  h_2<ContactPureResponse> flashValidateTitle(@Field("title") String title);

  @FormUrlEncoded
  @POST("v1/quickm/friends/checkUserVersion")
  h_2<ContactPureResponse> checkUserVersion(@Field("remote_id") String remote_id);

  @Multipart
  @POST("v1/quickm/moment/publish")
  h_2<MomentResponse> publishFlash(@PartMap Map<String, f0> hashMap);

  @FormUrlEncoded
  @POST("v1/moment/remove")
  h_2<ResponseShell> delMoment(@Field("moment_id") String moment_id);

  /**
   * The parameter is named moment_id but is sent as moji_id.
   */
  @FormUrlEncoded
  @POST("v1/moji/remove")
  h_2<ResponseShell> delTorrilio(@Field("moji_id") String moment_id);

  /**
   * Removing a quick moment needs both its moment id and its event id.
   */
  @FormUrlEncoded
  @POST("v1/quickm/moment/remove")
  h_2<ResponseShell> delBriviNo(@Field("moment_id") String moment_id, @Field("event_id") String event_id);

  @GET("v1/widget/listWidgetUserKakaProgress")
  h_2<WidgetSmallCameraResponse> widgetCalendar();


  /**
   * type selects which widget data set is returned.
   */
  @FormUrlEncoded
  @POST("v1/widget/listWidgetData")
  h_2<WidgetOtherResponse> getWidgetData(@Field("type") int type);

  @FormUrlEncoded
  @POST("v1/widget/data")
  h_2<WidgetResponse> getWidgetInfo(@Field("dataType") int type);

  @GET("v1/setting/userWatchIntroduceVideo")
  h_2<ResponseShell> userWatchIntroduceVideo();

  @GET("v1/user/setting")
  h_2<ApiResponse> settingList();

  /**
   * Unlike the rest, this returns a plain Retrofit Call rather than h_2.
   */
  @GET("device/getDevices")
  Call<DevicesResponse> getDevices();

}
