// Stand-in for the vendor one-click ("universe") login SDK, obfuscated as f.e.* (vendor not identified,
// not on a registry): its account store, which holds the carrier login parameters after a successful
// carrier login. Here no carrier number can be had, so it never holds any.
package f.e.c;

import java.util.Map;

public class a {
    /** Holder of the singleton, as the SDK names it. */
    public static final class b_2 {
        public static final a a = new a();
    }

    /** The stored carrier login parameters. */
    public final Params a = new Params();

    /** Loads the stored parameters before they are read; with no carrier login there are none to load. */
    public void f() {
    }

    public static final class Params {
        private Map<String, String> params;

        /** The parameters for the server login call, or null when there are none. */
        public Map<String, String> e() {
            return params;
        }
    }
}
