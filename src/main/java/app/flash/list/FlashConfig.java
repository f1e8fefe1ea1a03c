/*
 * Process-wide static settings for a flash share: enabled flag, title, subtitle, URL, expiry in
 * seconds and share source. reset restores every field to its initial value, including the
 * 1800-second (30-minute) expiry.
 */
package app.flash.list;

public final class FlashConfig {
    public static boolean enabled = false;
    public static String title = "";
    public static String subtitle = "";
    public static String url = "";
    public static long expirationSeconds = 1800;
    public static ShareSource source = ShareSource.APP;

    public static enum ShareSource {
        /**
         * value is the integer code of each source: APP is 0 and WECHAT is 1.
         */
        APP(0), WECHAT(1),;
        public final int value;

        ShareSource(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public static final void reset() {
        enabled = false;
        title = "";
        subtitle = "";
        url = "";
        source = ShareSource.APP;
        expirationSeconds = 1800;
    }
}
