/*
 * BaseException thrown by openConnection when no network is available, before any connection is
 * opened. Its message comes from the app's string resources.
 */
package app.http.error;

import com.obvavio.mmuid.R;

import app.core.AppContext;

public class NetworkNotFoundException extends BaseException {

	public NetworkNotFoundException() {
		super(AppContext.appContext.getString(R.string.errormsg_network_unfind));
	}

	public NetworkNotFoundException(String detailMessage) {
        super(AppContext.appContext.getString(R.string.errormsg_network_unfind));
	}

	public static final long serialVersionUID = 1L;

}
