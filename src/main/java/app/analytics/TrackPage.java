package app.analytics;

/**
 * Page names attached to analytics events as the page field.
 */
public enum TrackPage {
    //注册邀请好友页面
    REGISTER("default.register_invite_friends"),
    //首页Home
    HOME("default.home"),
    //默认时间线（朋友）
    DEFAULT_TIMELINE_FRIEND("default.friend_timeline"),
    //默认时间线详情（朋友）
    DEFAULT_TIMELINE_MOMENT("default.moment_detail"),
    //邀请好友
    FRIEND_CENTER("default.friend_center"),
    //默认时间线（非朋友）
    DEFAULT_TIMELINE_ALL("default.all_timeline"),
    //Kaka个人主页
    MY_PROFILE("default.my_profile"),
    //朋友的个人主页
    OTHER_PROFILE("default.other_profile"),
    //朋友-通讯录好友
    ADDRESS_BOOK_CONTACTS("default.address_book_contacts"),
    //首次登录Kaka时时间线顶部引导
    QUICK_FLASH_UNLOCK("quick_flash_unlock"),
    //首次使用快拍后解锁活拍时的引导
    LIVE_PHOTO_UNLOCK("live_photo_unlock"),
    //首次打开时间线的帖子详情，底部滑动翻页提示
    TIMELINE_TAIL_GUID("timeline_tail_guide"),
    //首次打开时间线的帖子详情，顶部滑动翻页提示
    TIMELINE_TOP_GUID("timeline_top_guide"),
    /**
     * Fallback page when the source screen is not known.
     */
    UNKNOWN("default.unknown"),
    //展示自己的最近动态，或别人最近动态
    TIMELINE_OTHER("default.other_profile"),
    //展示自己的最近动态，或别人最近动态列表
    TIMELINE_LIST("default.feed_list"),
    //推送点击
    PUSH("push"),
    //拍照界面
    TORRILIO_CAPTURE("default.torrilio_capture"),
    /**
     * Page for the pending friend request prompt.
     */
    CONTACT_NEW_APPLY_POP("default.pending_request_prompt"),
    //flash话题详情
    FLASH_TOPIC_DETAIL("default.flash_topic_detail"),
    //点击创建图标进到创建页
    FLASH_EVENT_CREATION("default.flash_event_creation"),
    //点击创建图标进到创建页feed迁移flash的创建页
    feed_to_flash_creation("default.feed_to_flash_creation"),
    /**
     * Onboarding flow page.
     */
    onboard("default.onboard"),
    //个人资料页
    complete_profile("default.complete_profile"),
    //时间线上当没有好友数据时展示的页面
    timeline_placeholder("default.timeline_placeholder"),
    //展示创建好友弹窗
    request_friend_panel("default.request_friend_panel"),
    /**
     * Camera capture screen.
     */
    camera_view("default.camera_view"),
    //时间线前端下拉的后台无刷新查询时埋点
    friend_timeline_pull("default.friend_timeline_pull"),
    /**
     * Closes the constant list; new pages go above this line.
     */
    ;

    public final String page;

    /**
     * <p>Constructor for TrackPage.</p>
     *
     * @param page a {@link String} object.
     */
    TrackPage(String page) {
        this.page = page;
    }

    /**
     * <p>Getter for the field <code>page</code>.</p>
     *
     * @return a {@link String} object.
     */
    public final String getPage() {
        return page;
    }

}
