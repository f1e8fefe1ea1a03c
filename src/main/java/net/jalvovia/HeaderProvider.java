/*
 * Supplies extra headers for one request, given its URL and HTTP method.
 */
package net.jalvovia;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getHeaders(String url, String method);
}
