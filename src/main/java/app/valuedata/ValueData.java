/*
 * Holds a string value with an integer code and an expiry instant fixed at construction, for
 * example creation at time T gives expiresAt = T + 86,400,000 ms.
 */
package app.valuedata;

import app.util2.Utils;

public class ValueData {

    public String value = null;
    public int code;
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // expires one day after creation
        long time = System.currentTimeMillis() + 86400000;
        this.expiresAt = time;
    }

    @Override
    public String toString() {
        StringBuilder sb = Utils.newBuilderString("ValueData{value='");
        Utils.appendStringCharString(sb, value, '\'', ", code=");
        sb.append(code);
        // The expiry goes out as the raw epoch-millisecond timestamp under the label expired, not
        // as a true or false flag.
        sb.append(", expired=");
        sb.append(expiresAt);
        sb.append('}');
        return sb.toString();
    }
}
