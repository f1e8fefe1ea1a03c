package app.model.comment;

/**
 * LiveEventBus message posted when a push arrives; carries the push's "goto" link.
 */
public class ActionArgs {
    /**
     * The push's goto link as received; this message neither parses nor checks it.
     */
    public String gotoUrl;

    public ActionArgs(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }
}
