// Stand-in for the HTTP response of the vendor crash-reporting SDK "Rifle" (not served): status
// code and body text.
package com.mm.rifle.http;

public class Response {
    private final int code;
    private final String responseStr;

    public Response(int code, String responseStr) {
        this.code = code;
        this.responseStr = responseStr;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String getResponseStr() {
        return responseStr;
    }
}
