/*
 * Reports an HTTP status failure. The message is a localized app string followed by the status in
 * parentheses, and the status is also kept in statusCode, while the inherited errorCode stays -1.
 */
package net.jalvovia.error;

import com.talvetra.android.httpbase.R;

import app.process.ProcessUtils;

public class HttpStatusException extends HttpException {

    public static final long serialVersionUID = 1L;
    public int statusCode;

    public HttpStatusException(int status) {
        super(ProcessUtils.appContext.getString(R.string.errormsg_http_statuserror) + "(" + status + ")");
        statusCode = status;
    }

    @Override
    public String toString() {
        // For status 404 the result ends with "(404)[404]", because the message already contains
        // the parenthesized status.
        String s = getLocalizedMessage();
        String name = HttpStatusException.class.getName();
        return (s == null) ? name : name + ": " + s + "[" + statusCode + "]";
    }
}
