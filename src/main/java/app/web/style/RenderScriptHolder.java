package app.web.style;

/**
 * The one RenderScript context the blurred tag backgrounds share, made on first use.
 */
public class RenderScriptHolder {
    /**
     * Null until first set. Callers cast it to the RenderScript type.
     */
    public static Object renderScript;
}
