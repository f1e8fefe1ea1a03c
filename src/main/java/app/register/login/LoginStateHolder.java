/*
 * Holds the login state in one mutable static field that starts at LOGOUT and is shared across the
 * process.
 */
package app.register.login;

import kotlin.jvm.internal.Intrinsics;

/**
 * 登录状态持有者
 */
public final class LoginStateHolder {
    
    public static LoginState state = LoginState.LOGOUT;
    
    public static final void setState(LoginState newState) {
        // Null is rejected, so state cannot become null through this setter.
        Intrinsics.checkNotNullParameter(newState, "<set-?>");
        state = newState;
    }
    
    public enum LoginState {
        /**
         * 登出状态
         */
        LOGOUT,
        
        /**
         * 已登录
         */
        LOGIN,
        
        /**
         * 注册编辑中
         */
        REGISTER_EDIT
    }
}
