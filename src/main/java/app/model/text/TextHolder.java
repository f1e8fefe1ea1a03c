package app.model.text;

/**
 * Event-bus message carrying one text key, such as "quick_red_dot" or "check_notification".
 */
public class TextHolder {
    /**
     * Receivers compare this key to decide whether the message is theirs.
     */
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
