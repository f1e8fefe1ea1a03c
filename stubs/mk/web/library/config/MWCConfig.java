// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.config;

import android.content.Intent;

/**
 * How a page's container is set up: its URL, the data it asks to prefetch and extra URL params.
 */
public class MWCConfig {
    public boolean defaultConfig;
    public String url;
    public boolean workerEnabled;
    public String prefetch;
    public String params;

    public static MWCConfig fromIntent(Intent intent, String url) {
        MWCConfig config = new MWCConfig();
        config.url = url;
        config.workerEnabled = false;
        if (intent != null) {
            config.prefetch = intent.getStringExtra("PARAM_PRE_FETCHE");
            config.params = intent.getStringExtra("PARAMS_FOR_URL");
        } else {
            config.defaultConfig = true;
        }
        return config;
    }
}
