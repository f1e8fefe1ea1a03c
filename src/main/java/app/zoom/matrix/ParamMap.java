/*
 * Ordered string map; entries keep their insertion order.
 */
package app.zoom.matrix;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ParamMap {
    public Map<String, String> params = new LinkedHashMap<>();
}
