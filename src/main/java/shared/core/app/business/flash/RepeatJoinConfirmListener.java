package shared.core.app.business.flash;

/**
 * "OK" of the already-joined dialog; the dialog closes itself on the click, so nothing more is
 * done here.
 */
public final class RepeatJoinConfirmListener implements Runnable {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final RepeatJoinConfirmListener INSTANCE = new RepeatJoinConfirmListener();

    @Override
    public void run() {
    }
}
