/*
 * Holds one string value that is passed in at construction.
 */
package app.util5;

import java.util.Map;

public class Settings2 {

    public final String value;

    public Settings2(String value, Map<String, String> params) {
        this.value = value;
    }
}
