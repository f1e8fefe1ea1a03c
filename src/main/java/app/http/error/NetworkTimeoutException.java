/*
 * BaseException that HttpHelper throws when a request is interrupted or times out. The no-argument
 * form takes its message from string resources.
 */
package app.http.error;

import com.obvavio.mmuid.R;

import app.core.AppContext;

public class NetworkTimeoutException extends BaseException {

    public NetworkTimeoutException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkTimeoutException() {
        super(AppContext.appContext.getString(R.string.errormsg_network_timeout));
    }

    public static final long serialVersionUID = 1L;

}
