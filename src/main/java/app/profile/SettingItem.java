package app.profile;

/**
 * The fixed rows of the settings sheet: the icon (0 for none), the label and the text on the
 * right.
 */
public enum SettingItem {
    NOTIFICATION(0, "通知设置", ""),
    WIDGET_INSTALL(0, "添加小组件", ""),
    WIDGET_UPDATE_LIMITATION(0, "小组件实时更新", ""),
    CLEAR_CACHE(0, "清理缓存", ""),
    VERSION_INFO(0, "检查更新", ""),
    HELP_AND_FEED_BACK(0, "帮助与反馈", ""),
    USER_PROTOCOL(0, "用户协议", ""),
    PRIVATE_PROTOCOL(0, "隐私政策", ""),
    BLACKLIST(0, "黑名单", ""),
    DESTROY_ACCOUNT(0, "注销账号", ""),
    LOGOUT(0, "退出登录", ""),
    API_CHANGE(0, "切换服务器环境", ""),
    MK_TEST(0, "MK页面测试", "");

    /**
     * Every row has icon 0 and an empty desc, so no row shows an icon or right-side text of its
     * own.
     */
    public final int iconResId;
    public final String name;
    public final String desc;

    SettingItem(int iconResId, String name, String desc) {
        this.iconResId = iconResId;
        this.name = name;
        this.desc = desc;
    }
}
