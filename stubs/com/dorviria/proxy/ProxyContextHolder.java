// Stand-in for the vendor media proxy's holder of the application context, which no registry serves.
package com.dorviria.proxy;

import android.content.Context;

public class ProxyContextHolder {
    public static Context sContext;
}
