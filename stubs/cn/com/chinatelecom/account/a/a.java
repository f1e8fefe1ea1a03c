// Stand-in for China Telecom's one-click login SDK (obfuscated cn.com.chinatelecom.account.a.a), a vendor
// jar not on a registry: builds a report request body.
package cn.com.chinatelecom.account.a;

public class a {
    /** One form field, name=value (the value is already URL-encoded). */
    public static String a(String name, String value) {
        return name + "=" + value;
    }
}
