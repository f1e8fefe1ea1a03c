package app.sharechannel;

/**
 * Where a WeChat share lands: a chat (scene 0) or the friend circle (scene 1).
 */
public enum ShareChannel {
    /**
     * The ordinals match the scene numbers above, WECHAT 0 and WECHAT_FRIEND 1. Reordering the
     * constants breaks that match.
     */
    WECHAT,
    WECHAT_FRIEND
}
