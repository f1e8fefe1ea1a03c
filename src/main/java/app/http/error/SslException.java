/*
 * BaseException that HttpHelper raises for SSL, handshake and certificate failures, with the
 * original error kept as the cause. The one-argument form uses a resource message.
 */
package app.http.error;

import com.obvavio.mmuid.R;

import app.core.AppContext;

public class SslException extends BaseException {

    public SslException(Throwable throwable, String detailMessage) {
        super(detailMessage, throwable);
    }

    public SslException(Throwable throwable) {
        super(AppContext.appContext.getString(R.string.errormsg_ssl), throwable);
    }

    public static final long serialVersionUID = 1L;

}
