/*
 * Maps inflated layout resources to the binding objects that wrap them, for 55 layouts. A static
 * table turns each layout resource id into a local code from 1 to 55. getDataBinder looks up that
 * code, checks the root view's tag string against the one expected for that layout, and then
 * constructs the matching binding class from the given component and view. getLayoutId goes the
 * other way, from a tag string to a layout resource id, through LayoutIdMap, and
 * convertBrIdToString turns a bindable-property id into its name through BrIdMap. The tables are
 * filled in static initializers and this class only reads them afterwards, so the code constants,
 * the layoutCodes entries, the switch cases and the tag strings must all change together when a
 * layout is added or removed.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.ui.binding.AlbumBinding;
import app.ui.binding.AvatarCardItemBindingImpl;
import app.ui.binding.AvatarItemBindingImpl;
import app.ui.binding.AvatarRowBindingImpl;
import app.ui.binding.BannerBindingImpl;
import app.ui.binding.CameraPreviewBindingImpl;
import app.ui.binding.CardRowBindingImpl;
import app.ui.binding.CommentBindingImpl;
import app.ui.binding.CommonHeaderBindingImpl;
import app.ui.binding.CommonUserInfoItemBinding;
import app.ui.binding.ContainerBindingImpl;
import app.ui.binding.ContainerRowBindingImpl;
import app.ui.binding.CropLayoutBinding;
import app.ui.binding.DraweeImageBindingImpl;
import app.ui.binding.DraweeInputBindingImpl;
import app.ui.binding.FeedImageItemBindingImpl;
import app.ui.binding.FeedItemBinding;
import app.ui.binding.FeedTimelineFragmentBindingImpl;
import app.ui.binding.FragmentSexSelectBinding;
import app.ui.binding.FrameOverlayBindingImpl;
import app.ui.binding.ImageItemBindingImpl;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.ImageTextRowBindingImpl;
import app.ui.binding.ImageTextsBinding;
import app.ui.binding.InputBarBinding;
import app.ui.binding.InputBoxBinding;
import app.ui.binding.KakaIntroductionItemBinding;
import app.ui.binding.KakaMomentShareBinding2;
import app.ui.binding.TorrilioBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.MomentBinding;
import app.ui.binding.NoFriendInviteItemBinding;
import app.ui.binding.PhotoShareBinding;
import app.ui.binding.RadiusContainerBindingImpl;
import app.ui.binding.RecUsersCardBinding;
import app.ui.binding.RoundedAvatarBinding;
import app.ui.binding.ScanBinding;
import app.ui.binding.ScrollableHeaderBindingImpl;
import app.ui.binding.SeperateItemCardBinding;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.ShapeImageBindingImpl;
import app.ui.binding.ShareMomentBinding;
import app.ui.binding.SummaryItemBindingImpl;
import app.ui.binding.TextPairItemBindingImpl;
import app.ui.binding.TimelineItemBinding;
import app.ui.binding.TitleContainerBinding;
import app.ui.binding.TitleContentBindingImpl;
import app.ui.binding.TitleItemBindingImpl;
import app.ui.binding.TitleLayoutBindingImpl;
import app.ui.binding.TitleRowBindingImpl;
import app.ui.binding.TopicHeadItemBinding;
import app.ui.binding.UserInfoShareBinding;
import app.ui.binding.VideoSecondItemBinding;
import app.ui.binding.VideoViewBinding;
import app.ui.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the library's DataBinderMapper contract for this module's layouts only. For anything
 * outside its tables it returns null or 0, never a guess, and it throws only when a known layout
 * arrives with a missing or mismatched tag.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes run from 1 to 55 with no gaps and no duplicates. 0 is left unused on purpose:
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads a code of 0 as "not
   * one of these layouts", so assigning 0 to a real layout would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYAVATARCROP = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMSCANNER = 2;

  private static final int LAYOUT_ACTIVITYGUIDEVIDEOPLAY = 3;

  private static final int LAYOUT_ACTIVITYKAKAFROMALBUM = 4;

  private static final int LAYOUT_ACTIVITYLOGINAGREEMENT = 5;

  private static final int LAYOUT_ACTIVITYLOGINFAIL = 6;

  private static final int LAYOUT_ACTIVITYTOPIC = 7;

  private static final int LAYOUT_ADDUSERCELLITEM = 8;

  private static final int LAYOUT_CELLTIMELINEEND = 9;

  private static final int LAYOUT_CELLTIMELINEPULLREFRESH = 10;

  private static final int LAYOUT_CELLTIMELINETAILGUIDE = 11;

  private static final int LAYOUT_CELLTIMELINETOPGUIDE = 12;

  private static final int LAYOUT_COMMONQRSHAREITEM = 13;

  private static final int LAYOUT_COMMONUSERINFOITEM = 14;

  private static final int LAYOUT_COMMONVIEWTITLE = 15;

  private static final int LAYOUT_FEEDMEDIAITEM = 16;

  private static final int LAYOUT_FLASHSHAREITEM = 17;

  private static final int LAYOUT_FRAGMENTBEFOREPUBLISHTIP = 18;

  private static final int LAYOUT_FRAGMENTCOMMENTSHEET = 19;

  private static final int LAYOUT_FRAGMENTEDITCONTENT = 20;

  private static final int LAYOUT_FRAGMENTMOJISHEET = 21;

  private static final int LAYOUT_FRAGMENTNOPUBLISHTIP = 22;

  private static final int LAYOUT_FRAGMENTSETTINGSACCOUNTDESTROY = 23;

  private static final int LAYOUT_FRAGMENTSETTINGSAPICHANGE = 24;

  private static final int LAYOUT_FRAGMENTSETTINGSPROFILEEDIT = 25;

  private static final int LAYOUT_FRAGMENTSETTINGSSHEET = 26;

  private static final int LAYOUT_FRAGMENTSEXSELECT = 27;

  private static final int LAYOUT_FRAGMENTSHAREAFTERPUBLISH = 28;

  private static final int LAYOUT_FRAGMENTSHAREAFTERPUBLISHREAL = 29;

  private static final int LAYOUT_FRAGMENTSHAREFLASHPANEL = 30;

  private static final int LAYOUT_FRAGMENTSHAREINVITECODE = 31;

  private static final int LAYOUT_FRAGMENTWIDGETGUIDE = 32;

  private static final int LAYOUT_FRAGMENTWONDERMOMENTSHEET = 33;

  private static final int LAYOUT_INVITEFRIENDITEMCARD = 34;

  private static final int LAYOUT_ITEMFEEDSHARE = 35;

  private static final int LAYOUT_ITEMPROP = 36;

  private static final int LAYOUT_ITEMUSERCELL = 37;

  private static final int LAYOUT_KAKAALBUMLAYOUT = 38;

  private static final int LAYOUT_KAKACAMERALAYOUT = 39;

  private static final int LAYOUT_KAKAMOMENTSHARE = 40;

  private static final int LAYOUT_LAYOUTACTIVITYWEB = 41;

  private static final int LAYOUT_LAYOUTITEMDIALOGEFFECTLIST = 42;

  private static final int LAYOUT_LAYOUTMAINFEEDNOPUBLISHFRIENDITEM = 43;

  private static final int LAYOUT_LAYOUTMAINFEEDTIMELINEBANNER = 44;

  private static final int LAYOUT_LAYOUTMAINFEEDTIMELINEFLASHRECOMMEND = 45;

  private static final int LAYOUT_LAYOUTMAINFEEDTIMELINEITEM = 46;

  private static final int LAYOUT_LAYOUTMAINFEEDTIMELINENEWSTYLE = 47;

  private static final int LAYOUT_LAYOUTMAINFEEDTIMELINENOFRIENDINVITE = 48;

  private static final int LAYOUT_LAYOUTSETTINGSITEM = 49;

  private static final int LAYOUT_LAYOUTSHAREINVITEMENU = 50;

  private static final int LAYOUT_LAYOUTTIMELINEKAKAINTRODUCTIONITEM = 51;

  private static final int LAYOUT_NOFRIENDINVITEITEM = 52;

  private static final int LAYOUT_RECUSERSCARD = 53;

  private static final int LAYOUT_SEPERATEITEMCARD = 54;

  private static final int LAYOUT_TOPICHEADITEM = 55;

  /**
   * Keys are layout resource ids and values are the codes above. The initial capacity of 55 equals
   * the number of puts below, so the array doesn't grow during class initialization. Being public
   * and mutable, any put made from outside this class changes which layouts getDataBinder accepts.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(55);

  static {
    // Each put pairs one layout resource id with its code. Order here doesn't affect lookup, but
    // every code handled by the getDataBinder switch must be put exactly once; a code left out
    // here makes its case unreachable, and that layout falls through to a null result instead.
    layoutCodes.put(com.lanredor.kaka.R.layout.activity_avatar_crop, LAYOUT_ACTIVITYAVATARCROP);
    layoutCodes.put(com.lanredor.kaka.R.layout.activity_custom_scanner, LAYOUT_ACTIVITYCUSTOMSCANNER);
    layoutCodes.put(com.lanredor.kaka.R.layout.activity_guide_videoplay, LAYOUT_ACTIVITYGUIDEVIDEOPLAY);
    layoutCodes.put(com.lanredor.kaka.R.layout.activity_kaka_from_album, LAYOUT_ACTIVITYKAKAFROMALBUM);
    layoutCodes.put(com.lanredor.kaka.R.layout.activity_login_agreement, LAYOUT_ACTIVITYLOGINAGREEMENT);
    layoutCodes.put(com.lanredor.kaka.R.layout.activity_login_fail, LAYOUT_ACTIVITYLOGINFAIL);
    layoutCodes.put(com.lanredor.kaka.R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    layoutCodes.put(com.lanredor.kaka.R.layout.add_user_cell_item, LAYOUT_ADDUSERCELLITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.cell_timeline_end, LAYOUT_CELLTIMELINEEND);
    layoutCodes.put(com.lanredor.kaka.R.layout.cell_timeline_pull_refresh, LAYOUT_CELLTIMELINEPULLREFRESH);
    layoutCodes.put(com.lanredor.kaka.R.layout.cell_timeline_tail_guide, LAYOUT_CELLTIMELINETAILGUIDE);
    layoutCodes.put(com.lanredor.kaka.R.layout.cell_timeline_top_guide, LAYOUT_CELLTIMELINETOPGUIDE);
    layoutCodes.put(com.lanredor.kaka.R.layout.common_qr_share_item, LAYOUT_COMMONQRSHAREITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.common_user_info_item, LAYOUT_COMMONUSERINFOITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.common_view_title, LAYOUT_COMMONVIEWTITLE);
    layoutCodes.put(com.lanredor.kaka.R.layout.feed_media_item, LAYOUT_FEEDMEDIAITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.flash_share_item, LAYOUT_FLASHSHAREITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_before_publish_tip, LAYOUT_FRAGMENTBEFOREPUBLISHTIP);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_comment_sheet, LAYOUT_FRAGMENTCOMMENTSHEET);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_edit_content, LAYOUT_FRAGMENTEDITCONTENT);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_moji_sheet, LAYOUT_FRAGMENTMOJISHEET);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_no_publish_tip, LAYOUT_FRAGMENTNOPUBLISHTIP);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_settings_account_destroy, LAYOUT_FRAGMENTSETTINGSACCOUNTDESTROY);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_settings_api_change, LAYOUT_FRAGMENTSETTINGSAPICHANGE);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_settings_profile_edit, LAYOUT_FRAGMENTSETTINGSPROFILEEDIT);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_settings_sheet, LAYOUT_FRAGMENTSETTINGSSHEET);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_sex_select, LAYOUT_FRAGMENTSEXSELECT);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_share_after_publish, LAYOUT_FRAGMENTSHAREAFTERPUBLISH);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_share_after_publish_real, LAYOUT_FRAGMENTSHAREAFTERPUBLISHREAL);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_share_flash_panel, LAYOUT_FRAGMENTSHAREFLASHPANEL);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_share_invite_code, LAYOUT_FRAGMENTSHAREINVITECODE);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_widget_guide, LAYOUT_FRAGMENTWIDGETGUIDE);
    layoutCodes.put(com.lanredor.kaka.R.layout.fragment_wonder_moment_sheet, LAYOUT_FRAGMENTWONDERMOMENTSHEET);
    layoutCodes.put(com.lanredor.kaka.R.layout.invite_friend_item_card, LAYOUT_INVITEFRIENDITEMCARD);
    layoutCodes.put(com.lanredor.kaka.R.layout.item_feed_share, LAYOUT_ITEMFEEDSHARE);
    layoutCodes.put(com.lanredor.kaka.R.layout.item_prop, LAYOUT_ITEMPROP);
    layoutCodes.put(com.lanredor.kaka.R.layout.item_user_cell, LAYOUT_ITEMUSERCELL);
    layoutCodes.put(com.lanredor.kaka.R.layout.kaka_album_layout, LAYOUT_KAKAALBUMLAYOUT);
    layoutCodes.put(com.lanredor.kaka.R.layout.kaka_camera_layout, LAYOUT_KAKACAMERALAYOUT);
    layoutCodes.put(com.lanredor.kaka.R.layout.kaka_moment_share, LAYOUT_KAKAMOMENTSHARE);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_activity_web, LAYOUT_LAYOUTACTIVITYWEB);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_item_dialog_effect_list, LAYOUT_LAYOUTITEMDIALOGEFFECTLIST);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_main_feed_no_publish_friend_item, LAYOUT_LAYOUTMAINFEEDNOPUBLISHFRIENDITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_main_feed_timeline_banner, LAYOUT_LAYOUTMAINFEEDTIMELINEBANNER);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_main_feed_timeline_flash_recommend, LAYOUT_LAYOUTMAINFEEDTIMELINEFLASHRECOMMEND);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_main_feed_timeline_item, LAYOUT_LAYOUTMAINFEEDTIMELINEITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_main_feed_timeline_new_style, LAYOUT_LAYOUTMAINFEEDTIMELINENEWSTYLE);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_main_feed_timeline_no_friend_invite, LAYOUT_LAYOUTMAINFEEDTIMELINENOFRIENDINVITE);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_settings_item, LAYOUT_LAYOUTSETTINGSITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_share_invite_menu, LAYOUT_LAYOUTSHAREINVITEMENU);
    layoutCodes.put(com.lanredor.kaka.R.layout.layout_timeline_kaka_introduction_item, LAYOUT_LAYOUTTIMELINEKAKAINTRODUCTIONITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.no_friend_invite_item, LAYOUT_NOFRIENDINVITEITEM);
    layoutCodes.put(com.lanredor.kaka.R.layout.rec_users_card, LAYOUT_RECUSERSCARD);
    layoutCodes.put(com.lanredor.kaka.R.layout.seperate_item_card, LAYOUT_SEPERATEITEMCARD);
    // A repeated key would overwrite the earlier value in the SparseIntArray and orphan one code.
    // Distinct layout resources have distinct ids, so all 55 keys survive and each code from 1 to
    // 55 is stored once.
    layoutCodes.put(com.lanredor.kaka.R.layout.topic_head_item, LAYOUT_TOPICHEADITEM);
  }

  /**
   * Declares the mappers this one depends on: exactly one, the base-adapters mapper from the data
   * binding library, in a list sized 1 for that single entry. A new list and a new mapper instance
   * are made on every call; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a bindable-property id to its name through BrIdMap. Only id 0 is present, so localId
   * 0 yields "_all" while any other id, for example 5, yields null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.idToName.get(localId);
  }

  /**
   * Builds the binding for a single root view. The layout resource id is first translated to a
   * local code; an unknown id returns null without touching the view. For a known id, the tag must
   * be present, the switch picks the case for the code, and the binding is constructed only when
   * the tag equals the expected string exactly. A known layout with the wrong tag throws
   * IllegalArgumentException naming the layout and the tag received, so a mismatch shows up
   * immediately rather than as a silent null binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id absent from layoutCodes gives 0, the SparseIntArray default. Example: the resource id
    // of activity_topic gives 7, while the resource id of a layout from another module gives 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Because codes start at 1, this single test separates this class's layouts from all others.
    // For unknown layouts the view's tag is never read, and control goes straight to the final
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by whichever case runs. It is typed as Object; calling
      // equals on the expected String literal returns false for a non-String tag, so such a tag
      // reaches the throw in its case instead of causing a ClassCastException.
      final Object tag = view.getTag();
      // For a known layout a missing tag is an error, not a miss. This plain RuntimeException is
      // raised before any case is selected.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through into the next.
      // A positive code with no matching case would skip the switch entirely and reach the final
      // return null.
      switch(localizedLayoutId) {
        // Trace: the resource id of activity_avatar_crop maps to code 1. A tag exactly equal to
        // "layout/activity_avatar_crop_0" builds a CropLayoutBinding from the given component and
        // view; any other tag string throws just below.
        case  LAYOUT_ACTIVITYAVATARCROP: {
          // The comparison is whole-string, exact and case-sensitive, so a tag that differs only
          // in letter case, or has trailing whitespace, still throws.
          if ("layout/activity_avatar_crop_0".equals(tag)) {
            return new CropLayoutBinding(bindingComponent, view);
          }
          // The tag is concatenated into the message, so its toString appears there. This throw is
          // reached for every non-null tag except the one expected for this layout.
          throw new IllegalArgumentException("The tag for activity_avatar_crop is invalid. Received: " + tag);
        }
        // Codes 2 to 7 are the activity_ layouts, listed in the same order as their constants.
        // Each follows the check-then-build pattern of code 1 and differs only in the expected tag
        // and the binding class.
        case  LAYOUT_ACTIVITYCUSTOMSCANNER: {
          if ("layout/activity_custom_scanner_0".equals(tag)) {
            return new ScanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEVIDEOPLAY: {
          if ("layout/activity_guide_videoplay_0".equals(tag)) {
            return new VideoViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_videoplay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKAKAFROMALBUM: {
          if ("layout/activity_kaka_from_album_0".equals(tag)) {
            return new AlbumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_kaka_from_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINAGREEMENT: {
          if ("layout/activity_login_agreement_0".equals(tag)) {
            return new InputBoxBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFAIL: {
          if ("layout/activity_login_fail_0".equals(tag)) {
            return new TitleContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPIC: {
          if ("layout/activity_topic_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
        }
        // Codes 8 to 12 cover the user-cell and timeline-cell layouts. Each case pairs one tag
        // with one binding class, so a tag that belongs to another layout, such as the tag for
        // code 9 arriving under code 8, still throws here.
        case  LAYOUT_ADDUSERCELLITEM: {
          if ("layout/add_user_cell_item_0".equals(tag)) {
            return new AvatarItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_user_cell_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTIMELINEEND: {
          if ("layout/cell_timeline_end_0".equals(tag)) {
            return new TitleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_timeline_end is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTIMELINEPULLREFRESH: {
          if ("layout/cell_timeline_pull_refresh_0".equals(tag)) {
            return new AvatarCardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_timeline_pull_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTIMELINETAILGUIDE: {
          if ("layout/cell_timeline_tail_guide_0".equals(tag)) {
            return new TitleRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_timeline_tail_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTIMELINETOPGUIDE: {
          if ("layout/cell_timeline_top_guide_0".equals(tag)) {
            return new ScrollableHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_timeline_top_guide is invalid. Received: " + tag);
        }
        // Codes 13 to 17 are the shared and share-item layouts. The expected tag is derived from
        // the layout's own resource name, which is why each literal repeats the name carried in
        // the error message.
        case  LAYOUT_COMMONQRSHAREITEM: {
          if ("layout/common_qr_share_item_0".equals(tag)) {
            return new ImageTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_qr_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONUSERINFOITEM: {
          if ("layout/common_user_info_item_0".equals(tag)) {
            return new CommonUserInfoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_user_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONVIEWTITLE: {
          if ("layout/common_view_title_0".equals(tag)) {
            return new ImageTextsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_view_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDMEDIAITEM: {
          if ("layout/feed_media_item_0".equals(tag)) {
            return new VideoSecondItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feed_media_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLASHSHAREITEM: {
          if ("layout/flash_share_item_0".equals(tag)) {
            return new UserInfoShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for flash_share_item is invalid. Received: " + tag);
        }
        // Codes 18 to 33 are the fragment_ layouts, running in the same order as their constants
        // and their puts in layoutCodes.
        case  LAYOUT_FRAGMENTBEFOREPUBLISHTIP: {
          if ("layout/fragment_before_publish_tip_0".equals(tag)) {
            return new RadiusContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_before_publish_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTSHEET: {
          if ("layout/fragment_comment_sheet_0".equals(tag)) {
            return new CommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCONTENT: {
          if ("layout/fragment_edit_content_0".equals(tag)) {
            return new InputBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOJISHEET: {
          if ("layout/fragment_moji_sheet_0".equals(tag)) {
            return new TorrilioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moji_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOPUBLISHTIP: {
          if ("layout/fragment_no_publish_tip_0".equals(tag)) {
            return new FeedTimelineFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_publish_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSACCOUNTDESTROY: {
          if ("layout/fragment_settings_account_destroy_0".equals(tag)) {
            return new CommonHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_account_destroy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSAPICHANGE: {
          if ("layout/fragment_settings_api_change_0".equals(tag)) {
            return new ContainerRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_api_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPROFILEEDIT: {
          if ("layout/fragment_settings_profile_edit_0".equals(tag)) {
            return new DraweeInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSHEET: {
          if ("layout/fragment_settings_sheet_0".equals(tag)) {
            return new TitleLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEXSELECT: {
          if ("layout/fragment_sex_select_0".equals(tag)) {
            return new FragmentSexSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sex_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREAFTERPUBLISH: {
          if ("layout/fragment_share_after_publish_0".equals(tag)) {
            return new MomentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_after_publish is invalid. Received: " + tag);
        }
        // Code 29 has its own tag, separate from code 28's. Because equals compares whole strings,
        // the shorter tag "layout/fragment_share_after_publish_0" never matches this case's longer
        // literal, so each of the two layouts always gets its own binding class.
        case  LAYOUT_FRAGMENTSHAREAFTERPUBLISHREAL: {
          if ("layout/fragment_share_after_publish_real_0".equals(tag)) {
            return new ShareMomentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_after_publish_real is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREFLASHPANEL: {
          if ("layout/fragment_share_flash_panel_0".equals(tag)) {
            return new PhotoShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_flash_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREINVITECODE: {
          if ("layout/fragment_share_invite_code_0".equals(tag)) {
            return new TitleContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETGUIDE: {
          if ("layout/fragment_widget_guide_0".equals(tag)) {
            return new BannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWONDERMOMENTSHEET: {
          if ("layout/fragment_wonder_moment_sheet_0".equals(tag)) {
            return new TimelineItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wonder_moment_sheet is invalid. Received: " + tag);
        }
        // Codes 34 to 37 are the item and card layouts, checked the same way as the cases above.
        case  LAYOUT_INVITEFRIENDITEMCARD: {
          if ("layout/invite_friend_item_card_0".equals(tag)) {
            return new FeedImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for invite_friend_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDSHARE: {
          if ("layout/item_feed_share_0".equals(tag)) {
            return new ImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROP: {
          if ("layout/item_prop_0".equals(tag)) {
            return new FrameOverlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_prop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCELL: {
          if ("layout/item_user_cell_0".equals(tag)) {
            return new AvatarRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_cell is invalid. Received: " + tag);
        }
        // Codes 38 to 40 are the album, camera and moment-share layouts. Code 40 builds a class
        // whose name ends in 2; it is constructed like all the others, from the component and the
        // view.
        case  LAYOUT_KAKAALBUMLAYOUT: {
          if ("layout/kaka_album_layout_0".equals(tag)) {
            return new ShapeImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kaka_album_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_KAKACAMERALAYOUT: {
          if ("layout/kaka_camera_layout_0".equals(tag)) {
            return new CameraPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kaka_camera_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_KAKAMOMENTSHARE: {
          if ("layout/kaka_moment_share_0".equals(tag)) {
            return new KakaMomentShareBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kaka_moment_share is invalid. Received: " + tag);
        }
        // Codes 41 to 51 are the layout_-prefixed resources. Their tags repeat that prefix after
        // "layout/", for example "layout/layout_activity_web_0" for code 41.
        case  LAYOUT_LAYOUTACTIVITYWEB: {
          if ("layout/layout_activity_web_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDIALOGEFFECTLIST: {
          if ("layout/layout_item_dialog_effect_list_0".equals(tag)) {
            return new RoundedAvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_dialog_effect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINFEEDNOPUBLISHFRIENDITEM: {
          if ("layout/layout_main_feed_no_publish_friend_item_0".equals(tag)) {
            return new SettingsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_feed_no_publish_friend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINFEEDTIMELINEBANNER: {
          if ("layout/layout_main_feed_timeline_banner_0".equals(tag)) {
            return new DraweeImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_feed_timeline_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINFEEDTIMELINEFLASHRECOMMEND: {
          if ("layout/layout_main_feed_timeline_flash_recommend_0".equals(tag)) {
            return new ContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_feed_timeline_flash_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINFEEDTIMELINEITEM: {
          if ("layout/layout_main_feed_timeline_item_0".equals(tag)) {
            return new FeedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_feed_timeline_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINFEEDTIMELINENEWSTYLE: {
          if ("layout/layout_main_feed_timeline_new_style_0".equals(tag)) {
            return new TextPairItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_feed_timeline_new_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINFEEDTIMELINENOFRIENDINVITE: {
          if ("layout/layout_main_feed_timeline_no_friend_invite_0".equals(tag)) {
            return new SummaryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_feed_timeline_no_friend_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGSITEM: {
          if ("layout/layout_settings_item_0".equals(tag)) {
            return new ImageTextRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREINVITEMENU: {
          if ("layout/layout_share_invite_menu_0".equals(tag)) {
            return new CardRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_invite_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMELINEKAKAINTRODUCTIONITEM: {
          if ("layout/layout_timeline_kaka_introduction_item_0".equals(tag)) {
            return new KakaIntroductionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_timeline_kaka_introduction_item is invalid. Received: " + tag);
        }
        // Codes 52 to 55 are the last four layouts, handled like the rest.
        case  LAYOUT_NOFRIENDINVITEITEM: {
          if ("layout/no_friend_invite_item_0".equals(tag)) {
            return new NoFriendInviteItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for no_friend_invite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECUSERSCARD: {
          if ("layout/rec_users_card_0".equals(tag)) {
            return new RecUsersCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rec_users_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SEPERATEITEMCARD: {
          if ("layout/seperate_item_card_0".equals(tag)) {
            return new SeperateItemCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for seperate_item_card is invalid. Received: " + tag);
        }
        // Code 55 is the final case. With it, each code from 1 to 55 is matched by exactly one
        // case.
        case  LAYOUT_TOPICHEADITEM: {
          if ("layout/topic_head_item_0".equals(tag)) {
            return new TopicHeadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for topic_head_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutCodes, or when its code has no case. Returning
    // null here marks the layout as unknown to this mapper.
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to a layout resource id, through LayoutIdMap. It
   * returns 0 for a null tag or for any tag not in the map. Example: "layout/item_prop_0" yields
   * the item_prop resource id, while "layout/item_prop_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup. HashMap.get(null) would also return null here, since no null
    // key is stored, so this early return gives the same 0 without performing the lookup.
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer so that a missing key, returned as null, is caught before
    // unboxing; unboxing null directly would throw NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutNameToId.get(tag);
    // A found value is the resource id itself and is returned unchanged. Both absent cases
    // collapse to 0, the same value SparseIntArray uses for a miss in layoutCodes.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a root made of several views by reading only the first view's tag. A null or empty
   * array returns null at once. For a known layout code, views[0] must carry a tag or a
   * RuntimeException is thrown. Every other path, whether the layout is unknown or known with a
   * tag present, returns null, since none of the 55 layouts has a multi-view case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early here keeps the views[0] access below from throwing NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload: a result of 0 means the layout is not
    // one of this class's 55.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views in the array are never
      // inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the tag check ends here, so whenever no exception is thrown, the
    // result is null.
    return null;
  }

  /**
   * Holds the tag-to-resource-id table used by getLayoutId. Being a static nested class, it is
   * initialized the first time it is used, independently of the outer class's own static block.
   */
  public static class LayoutIdMap {

    /**
     * Holds 55 entries that mirror layoutCodes one for one. The keys are the same literals that
     * getDataBinder compares against, so a tag changed in only one place makes getLayoutId and
     * getDataBinder disagree about that layout.
     */
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(55);

    static {
      // Each key is a layout's tag string and each value is its resource id. HashMap replaces the
      // value on a repeated key, so a duplicated tag would keep only the id from its last put.
      layoutNameToId.put("layout/activity_avatar_crop_0", com.lanredor.kaka.R.layout.activity_avatar_crop);
      layoutNameToId.put("layout/activity_custom_scanner_0", com.lanredor.kaka.R.layout.activity_custom_scanner);
      layoutNameToId.put("layout/activity_guide_videoplay_0", com.lanredor.kaka.R.layout.activity_guide_videoplay);
      layoutNameToId.put("layout/activity_kaka_from_album_0", com.lanredor.kaka.R.layout.activity_kaka_from_album);
      layoutNameToId.put("layout/activity_login_agreement_0", com.lanredor.kaka.R.layout.activity_login_agreement);
      layoutNameToId.put("layout/activity_login_fail_0", com.lanredor.kaka.R.layout.activity_login_fail);
      layoutNameToId.put("layout/activity_topic_0", com.lanredor.kaka.R.layout.activity_topic);
      layoutNameToId.put("layout/add_user_cell_item_0", com.lanredor.kaka.R.layout.add_user_cell_item);
      layoutNameToId.put("layout/cell_timeline_end_0", com.lanredor.kaka.R.layout.cell_timeline_end);
      layoutNameToId.put("layout/cell_timeline_pull_refresh_0", com.lanredor.kaka.R.layout.cell_timeline_pull_refresh);
      layoutNameToId.put("layout/cell_timeline_tail_guide_0", com.lanredor.kaka.R.layout.cell_timeline_tail_guide);
      layoutNameToId.put("layout/cell_timeline_top_guide_0", com.lanredor.kaka.R.layout.cell_timeline_top_guide);
      layoutNameToId.put("layout/common_qr_share_item_0", com.lanredor.kaka.R.layout.common_qr_share_item);
      layoutNameToId.put("layout/common_user_info_item_0", com.lanredor.kaka.R.layout.common_user_info_item);
      layoutNameToId.put("layout/common_view_title_0", com.lanredor.kaka.R.layout.common_view_title);
      layoutNameToId.put("layout/feed_media_item_0", com.lanredor.kaka.R.layout.feed_media_item);
      layoutNameToId.put("layout/flash_share_item_0", com.lanredor.kaka.R.layout.flash_share_item);
      layoutNameToId.put("layout/fragment_before_publish_tip_0", com.lanredor.kaka.R.layout.fragment_before_publish_tip);
      layoutNameToId.put("layout/fragment_comment_sheet_0", com.lanredor.kaka.R.layout.fragment_comment_sheet);
      layoutNameToId.put("layout/fragment_edit_content_0", com.lanredor.kaka.R.layout.fragment_edit_content);
      layoutNameToId.put("layout/fragment_moji_sheet_0", com.lanredor.kaka.R.layout.fragment_moji_sheet);
      layoutNameToId.put("layout/fragment_no_publish_tip_0", com.lanredor.kaka.R.layout.fragment_no_publish_tip);
      layoutNameToId.put("layout/fragment_settings_account_destroy_0", com.lanredor.kaka.R.layout.fragment_settings_account_destroy);
      layoutNameToId.put("layout/fragment_settings_api_change_0", com.lanredor.kaka.R.layout.fragment_settings_api_change);
      layoutNameToId.put("layout/fragment_settings_profile_edit_0", com.lanredor.kaka.R.layout.fragment_settings_profile_edit);
      layoutNameToId.put("layout/fragment_settings_sheet_0", com.lanredor.kaka.R.layout.fragment_settings_sheet);
      layoutNameToId.put("layout/fragment_sex_select_0", com.lanredor.kaka.R.layout.fragment_sex_select);
      layoutNameToId.put("layout/fragment_share_after_publish_0", com.lanredor.kaka.R.layout.fragment_share_after_publish);
      layoutNameToId.put("layout/fragment_share_after_publish_real_0", com.lanredor.kaka.R.layout.fragment_share_after_publish_real);
      layoutNameToId.put("layout/fragment_share_flash_panel_0", com.lanredor.kaka.R.layout.fragment_share_flash_panel);
      layoutNameToId.put("layout/fragment_share_invite_code_0", com.lanredor.kaka.R.layout.fragment_share_invite_code);
      layoutNameToId.put("layout/fragment_widget_guide_0", com.lanredor.kaka.R.layout.fragment_widget_guide);
      layoutNameToId.put("layout/fragment_wonder_moment_sheet_0", com.lanredor.kaka.R.layout.fragment_wonder_moment_sheet);
      layoutNameToId.put("layout/invite_friend_item_card_0", com.lanredor.kaka.R.layout.invite_friend_item_card);
      layoutNameToId.put("layout/item_feed_share_0", com.lanredor.kaka.R.layout.item_feed_share);
      layoutNameToId.put("layout/item_prop_0", com.lanredor.kaka.R.layout.item_prop);
      layoutNameToId.put("layout/item_user_cell_0", com.lanredor.kaka.R.layout.item_user_cell);
      layoutNameToId.put("layout/kaka_album_layout_0", com.lanredor.kaka.R.layout.kaka_album_layout);
      layoutNameToId.put("layout/kaka_camera_layout_0", com.lanredor.kaka.R.layout.kaka_camera_layout);
      layoutNameToId.put("layout/kaka_moment_share_0", com.lanredor.kaka.R.layout.kaka_moment_share);
      layoutNameToId.put("layout/layout_activity_web_0", com.lanredor.kaka.R.layout.layout_activity_web);
      layoutNameToId.put("layout/layout_item_dialog_effect_list_0", com.lanredor.kaka.R.layout.layout_item_dialog_effect_list);
      layoutNameToId.put("layout/layout_main_feed_no_publish_friend_item_0", com.lanredor.kaka.R.layout.layout_main_feed_no_publish_friend_item);
      layoutNameToId.put("layout/layout_main_feed_timeline_banner_0", com.lanredor.kaka.R.layout.layout_main_feed_timeline_banner);
      layoutNameToId.put("layout/layout_main_feed_timeline_flash_recommend_0", com.lanredor.kaka.R.layout.layout_main_feed_timeline_flash_recommend);
      layoutNameToId.put("layout/layout_main_feed_timeline_item_0", com.lanredor.kaka.R.layout.layout_main_feed_timeline_item);
      layoutNameToId.put("layout/layout_main_feed_timeline_new_style_0", com.lanredor.kaka.R.layout.layout_main_feed_timeline_new_style);
      layoutNameToId.put("layout/layout_main_feed_timeline_no_friend_invite_0", com.lanredor.kaka.R.layout.layout_main_feed_timeline_no_friend_invite);
      layoutNameToId.put("layout/layout_settings_item_0", com.lanredor.kaka.R.layout.layout_settings_item);
      layoutNameToId.put("layout/layout_share_invite_menu_0", com.lanredor.kaka.R.layout.layout_share_invite_menu);
      layoutNameToId.put("layout/layout_timeline_kaka_introduction_item_0", com.lanredor.kaka.R.layout.layout_timeline_kaka_introduction_item);
      layoutNameToId.put("layout/no_friend_invite_item_0", com.lanredor.kaka.R.layout.no_friend_invite_item);
      layoutNameToId.put("layout/rec_users_card_0", com.lanredor.kaka.R.layout.rec_users_card);
      layoutNameToId.put("layout/seperate_item_card_0", com.lanredor.kaka.R.layout.seperate_item_card);
      layoutNameToId.put("layout/topic_head_item_0", com.lanredor.kaka.R.layout.topic_head_item);
    }
  }

  /**
   * Backs convertBrIdToString by mapping bindable-property ids to names. Like LayoutIdMap, it is
   * initialized on first use.
   */
  public static class BrIdMap {

    /**
     * A capacity of 1 matches the single entry put below.
     */
    public static final SparseArray<String> idToName = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, named "_all"; every other id has no name in this table.
      idToName.put(0, "_all");
    }
  }
}
