package common.text.builder.format;

/**
 * Joins the given parts into one string, in order.
 */
public class TextFormatter {

    /**
     * A null part appends the text "null"; no parts give an empty string.
     */
    public static String format(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
