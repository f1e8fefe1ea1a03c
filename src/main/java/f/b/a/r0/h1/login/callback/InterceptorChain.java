/*
 * Asks each registered interceptor in list order and stops at the first that handles the request,
 * then reports success to the request's callback.
 */
package f.b.a.r0.h1.login.callback;

import android.content.Context;

import f.b.a.r0.h1.login.LoginRequest;

import java.util.ArrayList;

public class InterceptorChain implements LoginInterceptor {

    public final ArrayList<LoginInterceptor> handlers = new ArrayList<>();

    @Override
    public boolean handle(Context context, LoginRequest params) {
        // An empty list returns false without touching the callback; interceptors after the
        // handling one are not asked.
        for (LoginInterceptor handler : handlers) {
            if (handler.handle(context, params)) {
                if (params.callback != null) {
                    params.callback.onResult(true, null);
                }
                return true;
            }
        }

        return false;
    }

}
