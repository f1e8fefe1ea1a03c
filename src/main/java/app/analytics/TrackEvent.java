/*
 * Catalogue of analytics events, each pairing a fixed action string with an EventType category.
 * Every track overload ends in Tracker.getInstance().logEvent, passing the action, a page string,
 * the category string and an argument map. The TrackPage overloads take the page from getPage(),
 * while the String overload sends any page string as given. For example,
 * INVITE_FRIEND.track(TrackPage.HOME) sends action "default.invite_friends", page "default.home",
 * event type "invite" and an empty map.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public enum TrackEvent {
    //より友達を招待
    INVITE_FRIEND("default.invite_friends", EventType.INVITE),
    // 允许通知
    PERMISSION_PUSH("default.push_permission", EventType.CLICK),
    // 允许Kaka访问您的通讯录
    PERMISSION_CONTACT("default.contact_permission", EventType.CLICK),
    // 允许Kaka访问您的相机和相册
    PERMISSION_CAMERA("default.camera_permission", EventType.CLICK),
    // 个人资料页面展示
    // 展示
    PROFILE_SHOW("profile_show", EventType.SHOW),
    // 用户播放引导页视频
    // 点击
    INTRO_VIDEO_PLAY("default.intro_video_play", EventType.CLICK),
    // 优先展示朋友的时间线
    // 展示
    FRIEND_TIMELINE("default.friend_timeline", EventType.EXPOSURE),
    // 优先展示非朋友的时间线
    // 展示
    ALL_TIMELINE("default.all_timeline", EventType.EXPOSURE),
    // 邀请朋友-点击
    // 点击
    INVITE_FRIEND_ACTION("default.invite_friends_action", EventType.CLICK),
    //kamoji按钮点开关闭状态下的点击
    TORRILIO_ICON_TAP("default.torrilio_icon_tap", EventType.CLICK),
    //kamoji按钮点开关闭状态下的点击
    TORRILIO_CAPTURE_OPEN("default.torrilio_capture_open", EventType.CLICK),
    //kamoji点击拍照
    TORRILIO_CAPTURE_TAKE_PHOTO("default.torrilio_capture_take_photo", EventType.CLICK),
    //kamoji点击使用
    TORRILIO_CAPTURE_USE("default.torrilio_capture_use", EventType.CLICK),
    //通讯录授权成功后，点击查看通讯录
    ADDRESS_CONTACTS_OPEN("default.address_book_contacts_open", EventType.CLICK),
    //点击邀请通讯录上的好友
    ADDRESS_INVITE_CONTACT("default.invite_address_book_contact", EventType.CLICK),
    //邀请添加弹窗展示
    CONTACT_NEW_APPLY_POP_SHOW("default.pending_request_prompt_show", EventType.SHOW),
    //关闭Kaka新的邀请
    CONTACT_NEW_APPLY_POP_CANCEL("default.pending_request_prompt_cancel", EventType.CLICK),
    //好的，建立好友联系
    CONTACT_NEW_APPLY_POP_AGREE("default.pending_request_prompt_ok", EventType.CLICK),
    //时间线banner点击
    BANNER_CLICK("default.timeline_banner_click", EventType.CLICK),
    //好友快拍提醒点击
    FRIEND_PUBLISH_REMIND("default.friend_publish_remind", EventType.CLICK),
    //点击参加flash进入话题详情页
    FLASH_TOPIC_JOIN("default.flash_topic_join", EventType.CLICK),
    //快拍时间线flash点击话题
    FLASH_TIMELINE_TOPIC_JOIN("default.timeline_flash_topic_join", EventType.CLICK),
    //点击快拍后进入话题详情页
    FLASH_TIMELINE_TOPIC_TAP("default.timeline_flash_topic_tap", EventType.CLICK),
    //点击feed的三个点按钮
    FEED_SHARE("default.feed_share_action", EventType.CLICK),
    //点击创建图标进到创建页点击确认创建
    FLASH_EVENT_CONFIRM_CREATION("default.flash_event_confirm_creation", EventType.CLICK),
    //feed时间线曝光
    FEED_SHOW("default.feed_show", EventType.SHOW),
    /**
     * From here on, each constant's name is its action string without the "default." prefix, so
     * code that uses name() gets a different string than code that uses action.
     */
    feed_to_flash_banner_show("default.feed_to_flash_banner_show", EventType.SHOW),
    //点击创建图标进到创建页点击确认创建
    feed_to_flash_confirm_creation("default.feed_to_flash_confirm_creation", EventType.CLICK),
    //通知跳转
    open_push_link_click("default.open_push_link_click", EventType.CLICK),
    //onboard页面加载完成
    onboard_page_show("default.onboard_page_show", EventType.SHOW),
    //个人资料页面展示
    complete_profile_show("default.complete_profile_show", EventType.SHOW),
    //完善个人资料页面下一步点击
    complete_profile_next("default.complete_profile_next", EventType.CLICK),
    //点击时间线的提醒发送好友
    remind_to_publish("default.remind_to_publish", EventType.CLICK),
    //展示添加好友弹窗
    request_friend_panel_show("default.request_friend_panel_show", EventType.SHOW),
    //关闭添加好友弹窗
    request_friend_panel_cancel("default.request_friend_panel_cancel", EventType.CLICK),
    //添加并录屏
    request_friend_panel_ok("default.request_friend_panel_ok", EventType.CLICK),
    //一启动camera就上报一下展示
    camera_permission_show("default.camera_permission_show", EventType.SHOW),
    /**
     * These four have no comment of their own; the suffix sets their category, with show mapping
     * to SHOW and ok or cancel mapping to CLICK.
     */
    camera_permission_ok("default.camera_permission_ok", EventType.CLICK),
    camera_permission_cancel("default.camera_permission_cancel", EventType.CLICK),
    camera_view_show("default.camera_view_show", EventType.SHOW),
    camera_view_cancel("default.camera_view_cancel", EventType.CLICK),
    //推送授权引导页展示
    notification_permission_tip_show("default.notification_permission_tip_show", EventType.SHOW),
    //好的，允许通知
    notification_permission_tip_ok("default.notification_permission_tip_ok", EventType.CLICK),
    //关闭
    notification_permission_tip_cancel("default.notification_permission_tip_cancel", EventType.CLICK),
    //相机拍照点击
    camera_view_take_photo("default.camera_view_take_photo", EventType.CLICK),
    //发布按钮点击
    camera_view_publish("default.camera_view_publish", EventType.CLICK),
    //点击banner跳转快拍
    feed_to_flash_banner_click("default.feed_to_flash_banner_click", EventType.CLICK),
    ;

    /**
     * Sent under "action" inside the event_body_map of every logged record.
     */
    public final String action;

    /**
     * Its getType() string is sent as the record's top-level "event_type".
     */
    public final EventType type;

    /**
     * <p>Constructor for TrackEvent.</p>
     *
     * @param action a {@link String} object.
     */
    TrackEvent(String action, EventType type) {
        this.action = action;
        this.type = type;
    }

    /**
     * <p>Getter for the field <code>action</code>.</p>
     *
     * @return a {@link String} object.
     */
    public final String getAction() {
        return action;
    }


    /**
     * <p>Getter for the field <code>type</code>.</p>
     *
     * @return a {@link EventType} object.
     */
    public final EventType getType() {
        return type;
    }

    /**
     * <p>track.</p>
     *
     * @param map a {@link Map} object.
     */
    public void track(TrackPage position, Map<? extends Object, ? extends Object> map) {
        // The wildcard map is cast to Map<Object, Object> and passed through unchanged as
        // args_map. A null position throws before anything is sent. A null map throws inside
        // logEvent after the upload has been subscribed.
        Tracker.getInstance().logEvent(this.action, position.getPage(), type.getType(), (Map<Object, Object>) map);
    }

    /**
     * <p>track.</p>
     *
     * @param page a {@link String} object.
     * @param map  a {@link Map} object.
     */
    public void track(String page, Map<Object, ? extends Object> map) {
        // Use this overload for pages that have no TrackPage constant. The page string is sent
        // verbatim.
        Tracker.getInstance().logEvent(this.action, page, type.getType(), (Map<Object, Object>) map);
    }

    /**
     * <p>track.</p>
     */
    public void track(TrackPage position) {
        // A fresh empty map is passed, so args_map is present in the record but has no entries.
        this.track(position, new HashMap<>());
    }

    /**
     * <p>track.</p>
     *
     * @param key   an {@link Object} object.
     * @param value an {@link Object} object.
     */
    public void track(TrackPage position, Object key, Object value) {
        // Builds a one-entry map for the common single-argument case. For example, track(HOME,
        // "id", 5) sends an args_map of {id=5}.
        final Map<Object, Object> map = new HashMap<>();
        map.put(key, value);
        this.track(position, map);
    }
}
