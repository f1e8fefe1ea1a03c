// Stand-in for the vendor one-click ("universe") login SDK, obfuscated as f.e.* (vendor not identified,
// not on a registry): the result of a login request.
package f.e.b;

public class f_2 {
    /** Whether the login succeeded. */
    public boolean a_4;
    /** Message shown when it failed. */
    public String c;

    public f_2(boolean success, String message) {
        this.a_4 = success;
        this.c = message;
    }
}
