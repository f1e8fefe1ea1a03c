/*
 * Retrofit service interface listing the app's server endpoints: login, profile, media upload,
 * settings, contacts and relations, timelines, comments, quick moments, widgets and devices. Each
 * method maps to one HTTP call whose path is resolved against the Retrofit base URL.
 * @FormUrlEncoded methods send @Field values as a form body, and @Multipart methods send each
 * @PartMap entry as a part. All methods except getDevices return an RxJava 1 Observable, so the
 * Retrofit instance needs an RxJava 1 call adapter. The request then runs on subscription, once
 * per subscription.
 */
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface KaServerApi {

  /**
   * Like any interface field, this is implicitly public static final, so callers read it as
   * KaServerApi.BUSINESS_OK_CODE.
   */
  int BUSINESS_OK_CODE = 0;



  @FormUrlEncoded
  @POST("v1/login/sendVerifyCode")
  Observable<GetVerifyCodeResponse> getVerifyCode(@Field("mobile") String phone, @Field("country_code") String countryCode, @Field("type") String type);

  /**
   * Sends the same mobile and country_code keys as getVerifyCode, plus the code the user received.
   */
  @FormUrlEncoded
  @POST("v1/login/phone")
  Observable<RegisterPhoneResponse> registerPhone(@Field("mobile") String phone, @Field("country_code") String countryCode, @Field("code") String verifyCode);

  /**
   * The whole login payload travels as one opaque string, and the response type is shared with
   * registerPhone.
   */
  @FormUrlEncoded
  @POST("v1/login/universeLogin")
  Observable<RegisterPhoneResponse> universeLogin(@Field("universeInfo") String universeInfo);

  /**
   * Three userUpdate overloads share this path. Here real_friends and gender are primitives and
   * always sent, while any null String field is omitted.
   */
  @FormUrlEncoded
  @POST("v1/user/update")
  Observable<UserUpdateResponse> userUpdate(@Field("nickname") String nickname,@Field("real_friends") int real_friends, @Field("avatar") String avatar, @Field("gender") int gender,@Field("birthday") String birthday,@Field("location") String location);
  /**
   * GET variant that uses the query string. gender is an Integer so it can be null; for example,
   * userUpdate("a", null, null) requests v1/user/update?nickname=a.
   */
  @GET("v1/user/update")
  Observable<UserUpdateResponse> userUpdate(@Query("nickname") String nickname,@Query("avatar") String avatar, @Query("gender") Integer gender);


  /**
   * Posts only the avatar key, leaving other profile fields out of the form.
   */
  @FormUrlEncoded
  @POST("v1/user/update")
  Observable<UserUpdateResponse> userUpdate(@Field("avatar") String avatar);

  @FormUrlEncoded
  @POST("/v1/user/info")
  Observable<UserInfoResponse> getUserInfo(@Field("remote_id") String remoteId);


  @Multipart
  @POST("v1/media/upload")
  Observable<MediaResponse> uploadPic(@PartMap HashMap<String, RequestBody> hashMap, @Part MultipartBody.Part file);


  @GET("v1/setting/load")
  Observable<ContactPureResponse> getPushSettings();

  @FormUrlEncoded
  @POST("v1/timeline/closeCell")
  Observable<ResponseShell> closeCell(@Field("id") String id);

  /**
   * All four flags are ints, so each call sends every setting, not just the changed ones.
   */
  @FormUrlEncoded
  @POST("v1/setting/push")
  Observable<ContactPureResponse> updatePushSettings(@Field("comment") int comment, @Field("friend_moment") int friend_moment, @Field("friend_request") int friend_request, @Field("torrilio") int torrilio);

  @GET("v1/login/logout")
  Observable<ContactPureResponse> logout();

  @FormUrlEncoded
  @POST("v1/login/pushToken")
  Observable<ContactPureResponse> pushToken(@Field("token") String registrationId);

  @GET("v1/setting/testPush")
  Observable<ContactPureResponse> testSystemPush();

  @GET("v1/user/deregister")
  Observable<ContactPureResponse> destroyAccount();


  /**
   * This path is also listed in KaServerLoginIgnored.
   */
  @GET("v1/app/active")
  Observable<ContactPureResponse> active();

  /**
   * The entire log text is URL-encoded into a single form field.
   */
  @FormUrlEncoded
  @POST("v1/app/logUpload")
  Observable<ResponseShell> uploadLog(@Field("logStr") String logStr);

  @GET("v1/app/inviteInfo")
  Observable<QrResponse> getInviteInfo();

  /**
   * contacts is passed already serialized as one string, and offset selects the page.
   */
  @FormUrlEncoded
  @POST("v1/contacts/friends")
  Observable<ContactRecommendResponse> getRecommendContactsV2(@Field("contacts") String contacts,@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/contacts/registered")
  Observable<ContactRecommendResponse> getRegisteredContacts(@Field("contacts") String contacts);

  @FormUrlEncoded
  @POST("v1/contacts/search")
  Observable<ContactRecommendResponse> searchContactUser(@Field("kw") String kw,@Field("offset") long offset);

  /**
   * The offset-paged relation lists below all post just the offset of the next page to fetch.
   */
  @FormUrlEncoded
  @POST("v1/relation/friends")
  Observable<ContactRecommendResponse> getFriendContacts(@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/relation/requests")
  Observable<ContactRecommendResponse> getUserApplyList(@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/relation/applies")
  Observable<ContactRecommendResponse> getOwnApplyList(@Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/relation/blockLists")
  Observable<ContactRecommendResponse> getOwnBlockList(@Field("offset") long offset);

  @GET("v1/relation/requestsToast")
  Observable<ContactRecommendResponse> getContactApplyAlert();

  @GET("v1/relation/toastProcessingLate")
  Observable<ContactPureResponse> cancelContactApplyAlert();

  @FormUrlEncoded
  @POST("v1/relation/remove")
  Observable<ContactPureResponse> contactFriendRemove(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/remark")
  Observable<ContactPureResponse> userRemarkName(@Field("remote_id") String remote_id,@Field("remark") String remark);

  @FormUrlEncoded
  @POST("v1/relation/apply")
  Observable<ContactPureResponse> contactSendApply(@Field("remote_id") String remote_id);

  /**
   * Same path as contactSendApply. A null applyRemark is omitted, which makes the call identical
   * to the one-field version.
   */
  @FormUrlEncoded
  @POST("v1/relation/apply")
  Observable<ContactPureResponse> contactProfileSendApply(@Field("remote_id") String remote_id, @Field("applyRemark") String applyRemark);

  @FormUrlEncoded
  @POST("v1/relation/accept")
  Observable<ContactPureResponse> contactAcceptApply(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/ignore")
  Observable<ContactPureResponse> contactIgnoreApply(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/contacts/ignore")
  Observable<ContactPureResponse> contactIgnoreRecommend(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/cancel")
  Observable<ContactPureResponse> contactOwnApplyRemove(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/block")
  Observable<ContactPureResponse> contactBlock(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/relation/unBlock")
  Observable<ContactPureResponse> contactUnBlock(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/user/timeline/notices")
  Observable<InteractListResponse> getUserInteractList(@Field("offset") long offset);

  /**
   * This path is also listed in KaServerLoginIgnored.
   */
  @GET("v1/user/timeline/counter")
  Observable<ContactPureResponse> getInteractCount();

  @FormUrlEncoded
  @POST("v1/notice/remove")
  Observable<ContactPureResponse> removeNotify(@Field("notice_id") String notice_id);


  /**
   * Leading slash, so this resolves from the host root rather than under any base URL path.
   */
  @GET("/v1/event/latest")
  Observable<EventResponse> getLatest();

  @GET("v1/quickm/moment/titleList")
  Observable<FlashConfigResponse> getFlashPublishConfig();

  @FormUrlEncoded
  @POST("v1/quickm/share/index")
  Observable<InvitationResponse> getFlashShareData(@Field("event_id") String event_id);

  /**
   * POST with no parameters; Retrofit sends an empty request body.
   */
  @POST("v1/quickm/event/list")
  Observable<TimelineQuickResponse> getQuickTimeline();

  @FormUrlEncoded
  @POST("v1/timeline/discover")
  Observable<TimelineResponse> getDiscoverTimeLine(@Field("offset") long offset);


  @FormUrlEncoded
  @POST("v1/timeline/friendV3")
  Observable<TimelineResponse> getFriendTimeLine(@Field("offset") long offset);

  /**
   * Resolves from the host root because of the leading slash, and posts remote_id and offset.
   */
  @FormUrlEncoded
  @POST("/v1/user/timeline/momentsV3")
  Observable<TimelineResponse> getUserTimeLine(@Field("remote_id") String remote_id, @Field("offset") long offset);

  @FormUrlEncoded
  @POST("v1/timeline/listById")
  Observable<TimelineResponse> getListById(@Field("offset") long offset, @Field("type") String type, @Field("id") String id);

  @FormUrlEncoded
  @POST("v1/user/calendar/oneDayMoments")
  Observable<TimelineResponse> oneDayMoments(@Field("date") String date);

  @FormUrlEncoded
  @POST("v1/user/calendar/allDayLastMoment")
  Observable<AllDayLastMomentResponse> getUserAllLastMoment(@Field("remote_id") String remote_id);


  @GET("v1/event/noPublishFriendList")
  Observable<NoPublishFriendResponse> getNoPublishFriendList();

  @FormUrlEncoded
  @POST("v1/event/noPublishFriendNotify")
  Observable<ContactPureResponse> notifyNoPublishFriend(@Field("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/report/target")
  Observable<ResponseShell> report(@Field("target_id") String target_id, @Field("target_type") String target_type);

  @FormUrlEncoded
  @POST("v1/moji/submitUseKmoji")
  Observable<ContactPureResponse> submitCaptureKmoji(@Field("moji_type")int type,@Field("image") String image);

  @FormUrlEncoded
  @POST("v1/moment/updateTitle")
  Observable<ResponseShell> updateMomentTitle(@Field("moment_id") String moment_id, @Field("title") String title);

  /**
   * Resolves from the host root, like the other leading-slash paths here.
   */
  @FormUrlEncoded
  @POST("/v1/moment/updateShowType")
  Observable<ResponseShell> updateShowType(@Field("show_type") int show_type,@Field("moment_id") String moment_id);

  /**
   * POST without a body, so Retrofit supplies an empty one, as with checkFlashSwitch.
   */
  @POST("v1/moment/videoSwitchInviteList")
  Observable<VideoswitchResponse> checkVideoSwitch();

  @GET("v1/moment/sendVideoSwitchExplainPush")
  Observable<SwitchPushResponse> sendVideoSwitchExplainPush();

  /**
   * Each map value must already be a RequestBody, and each key becomes the part name.
   */
  @Multipart
  @POST("/v1/moment/publish")
  Observable<MomentResponse> publish(@PartMap Map<String, RequestBody> hashMap);

  @FormUrlEncoded
  @POST("v1/timeline/comments")
  Observable<TimelineCommentListResponse> fetchCommentList(@Field("moment_id") String moment_id, @Field("offset") long offset);

  /**
   * A null to_comment_id leaves that key out of the form entirely.
   */
  @FormUrlEncoded
  @POST("v1/comment/publish")
  Observable<SendCommentListResponse> publishComment(@Field("moment_id") String moment_id, @Field("content") String content,@Field("to_comment_id") String to_comment_id);

  @FormUrlEncoded
  @POST("v1/comment/remove")
  Observable<ResponseShell> delComment(@Field("comment_id") String comment_id);

  @FormUrlEncoded
  @POST("v1/timeline/realmojis")
  Observable<TimelineTorrilioListResponse> fetchTorrilioList(@Field("moment_id") String moment_id, @Field("offset") long offset);

  @GET("v1/moji/historyKmoji")
  Observable<HistoryKMojiResponse> getHistoryKmojiList();

  @FormUrlEncoded
  @POST("v1/moment/infos")
  Observable<TimelineResponse> fetchMomentInfos(@Field("moment_ids") String momentIds);

  @POST("v1/quickm/event/canCreateQuickm")
  Observable<VideoswitchResponse> checkFlashSwitch();

  @FormUrlEncoded
  @POST("v1/quickm/moment/list")
  Observable<TimelineResponse> getQuickDetails(@Field("event_id") String eventId);

  @FormUrlEncoded
  @POST("v1/quickm/event/oneEvent")
  Observable<OneQuickResponse> getOneQuick(@Field("event_id") String eventId);


  @FormUrlEncoded
  @POST("v1/quickm/member/list")
  Observable<QuickMemberResponse> getQuickMembers(@Field("event_id") String eventId);

  @GET("v1/app/config")
  Observable<AppConfigResponse> getAppConfig();

  @GET("v1/app/needLoginConfig")
  Observable<AppNeedLoginConfigResponse> getAppNeedLoginConfig();

  @Multipart
  @POST("/v1/moji/publish")
  Observable<PublishMojiResponse> publishMoji(@PartMap Map<String, RequestBody> hashMap);

  /**
   * Shares its path with contactCheckInviteCode but parses the response as EventResponse and also
   * sends source.
   */
  @FormUrlEncoded
  @POST("v1/relation/useInviteCode")
  Observable<EventResponse> useInventCode(@Field("inviteCode") String invite_code,@Field("source") String source);

  /**
   * Same endpoint as useInventCode without the source key, parsed as UserInfoResponse.
   */
  @FormUrlEncoded
  @POST("v1/relation/useInviteCode")
  Observable<UserInfoResponse> contactCheckInviteCode(@Field("inviteCode") String inviteCode);


  @FormUrlEncoded
  @POST("v1/quickm/friends/list")
  Observable<ContactRecommendResponse> getFlashFriends(@Field("offset") long  offset,@Query("remote_id") String remote_id);

  @FormUrlEncoded
  @POST("v1/quickm/moment/checkTitle")
  Observable<ContactPureResponse> flashValidateTitle(@Field("title") String title);

  @FormUrlEncoded
  @POST("v1/quickm/friends/checkUserVersion")
  Observable<ContactPureResponse> checkUserVersion(@Field("remote_id") String remote_id);

  /**
   * Relative path, unlike publish and publishMoji, so it resolves under any base URL path.
   */
  @Multipart
  @POST("v1/quickm/moment/publish")
  Observable<MomentResponse> publishFlash(@PartMap Map<String, RequestBody> hashMap);

  @FormUrlEncoded
  @POST("v1/moment/remove")
  Observable<ResponseShell> delMoment(@Field("moment_id") String moment_id);

  /**
   * The argument is sent under the form key moji_id.
   */
  @FormUrlEncoded
  @POST("v1/moji/remove")
  Observable<ResponseShell> delTorrilio(@Field("moji_id") String moment_id);

  @FormUrlEncoded
  @POST("v1/quickm/moment/remove")
  Observable<ResponseShell> delBriviNo(@Field("moment_id") String moment_id, @Field("event_id") String event_id);

  @GET("v1/widget/listWidgetUserKakaProgress")
  Observable<WidgetSmallCameraResponse> widgetCalendar();


  @FormUrlEncoded
  @POST("v1/widget/listWidgetData")
  Observable<WidgetOtherResponse> getWidgetData(@Field("type") int type);

  /**
   * Posts the value as dataType, whereas getWidgetData sends it as type.
   */
  @FormUrlEncoded
  @POST("v1/widget/data")
  Observable<WidgetResponse> getWidgetInfo(@Field("dataType") int type);

  @GET("v1/setting/userWatchIntroduceVideo")
  Observable<ResponseShell> userWatchIntroduceVideo();

  @GET("v1/user/setting")
  Observable<ApiResponse> settingList();

  /**
   * Unlike the rest, this returns a plain Retrofit Call rather than Observable.
   */
  @GET("device/getDevices")
  Call<DevicesResponse> getDevices();

}
