/*
 * Holds the int resource identifier for the app_name string resource.
 */
package com.talvetra.doki;

public final class R$string {
    public static final int app_name = 2131755136;
}
