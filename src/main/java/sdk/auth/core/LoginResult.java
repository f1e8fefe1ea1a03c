/*
 * Holds one login outcome. resultCode stays -1 and token stays null when the reply was null, and
 * toString prints all five fields.
 */
package sdk.auth.core;

public class LoginResult {
    public boolean success;
    public String resultCode = "-1";
    public String desc = "";
    public String token;
    public String accessCode;

    @Override
    public String toString() {
        return "LoginResult{" +
                "success=" + success +
                ", resultCode='" + resultCode + '\'' +
                ", desc='" + desc + '\'' +
                ", token='" + token + '\'' +
                ", accessCode='" + accessCode + '\'' +
                '}';
    }
}
