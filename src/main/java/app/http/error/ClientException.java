/*
 * Checked exception for client-side request failures that does not extend BaseException, so it has
 * no errorCode. The no-message constructors read their text from string resources through
 * AppContext.appContext, which must already be set.
 */
package app.http.error;

import com.obvavio.mmuid.R;

import app.core.AppContext;

public class ClientException extends Exception {

    public ClientException(String detailMessage) {
        super(detailMessage);
    }

    public ClientException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ClientException() {
        this(AppContext.appContext.getString(R.string.errormsg_client));
    }

    public ClientException(Throwable throwable) {
        super(AppContext.appContext.getString(R.string.errormsg_client), throwable);
    }
    
    public static final long serialVersionUID = -3970373080567427194L;

}
