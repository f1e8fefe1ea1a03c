/*
 * Whether a jump opens the main page first; Builder defaults to ALWAYS_NOT.
 */
package com.lanredor.kaka.util.gotox.scheme;

public enum MainPageJumpType {
    ALWAYS,
    ALWAYS_NOT,
    /**
     * 若App处于后台，则先跳转主页，再跳Gotox指定页；若App处于前台，则直接跳Gotox指定页
     */
    ONLY_WHEN_APP_NOT_FRONT,
    /**
     * 总是先跳主页，再跳Gotox指定页
     */
    ALWAYS_WITH_CLEAR_TSK
}
