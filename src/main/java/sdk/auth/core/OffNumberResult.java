/*
 * Holds one phone lookup outcome. resultCode stays -1 and securityPhone stays null when the reply
 * was null.
 */
package sdk.auth.core;

public class OffNumberResult {
    public boolean success;
    public String resultCode = "-1";
    public String desc = "";
    public String securityPhone;

    @Override
    public String toString() {
        return "OffNumberResult{" +
                "success=" + success +
                ", resultCode='" + resultCode + '\'' +
                ", desc='" + desc + '\'' +
                ", securityphone='" + securityPhone + '\'' +
                '}';
    }
}
