/*
 * Signals that no network is available, carrying only a localized message read through the app
 * context.
 */
package net.jalvovia.error;

import com.talvetra.android.httpbase.R;

import app.process.ProcessUtils;

public class NetworkNotFoundException extends HttpException {
    public static final long serialVersionUID = 1L;

    public NetworkNotFoundException() {
        super(ProcessUtils.appContext.getString(R.string.errormsg_network_unfind));
    }
}
