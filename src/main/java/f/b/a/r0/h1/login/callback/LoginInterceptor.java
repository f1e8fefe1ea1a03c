/*
 * Returns true when it has handled the login request; InterceptorChain stops at the first true.
 */
package f.b.a.r0.h1.login.callback;

import android.content.Context;

import f.b.a.r0.h1.login.LoginRequest;

public interface LoginInterceptor {
    boolean handle(Context context, LoginRequest params);
}
