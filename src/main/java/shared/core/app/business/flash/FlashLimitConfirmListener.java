package shared.core.app.business.flash;

/**
 * "OK" of the one-flash-at-a-time dialog; the dialog closes itself on the click, so nothing more
 * is done here.
 */
public final class FlashLimitConfirmListener implements Runnable {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final FlashLimitConfirmListener INSTANCE = new FlashLimitConfirmListener();

    @Override
    public void run() {
    }
}
