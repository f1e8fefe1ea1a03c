/*
 * Static slots that hold the current and pending editor filters, plus a tag.
 */
package app.filter.download;

import app.filter2.Filter;

public final class Registry {

    public static String tag = "";
    public static Filter current;
    public static Filter pending;
    public static final Registry instance = new Registry();
}
