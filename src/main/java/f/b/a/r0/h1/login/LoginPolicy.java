/*
 * Policy values carried by a LoginRequest.
 */
package f.b.a.r0.h1.login;

public enum LoginPolicy {
    ALWAYS,
    ALWAYS_NOT,
    ONLY_WHEN_APP_NOT_FRONT,
    ALWAYS_WITH_CLEAR_TSK,
}
