/*
 * Keeps a static set holding the paths v1/app/active and v1/user/timeline/counter, written exactly
 * as in KaServerApi's annotations. getIgnoredApis hands out that same set.
 */
package com.lanredor.kaka.network;

import java.util.HashSet;
import java.util.Set;

public class KaServerLoginIgnored {

  public static HashSet<String> ignoredApis = new HashSet<String>();

  static {
    ignoredApis.add("v1/app/active");
    ignoredApis.add("v1/user/timeline/counter");
  }

  public static Set<String> getIgnoredApis() {
    return ignoredApis;
  }
}
