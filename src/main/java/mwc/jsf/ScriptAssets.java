/*
 * Holds the asset path of the bundled standard script.
 */
package mwc.jsf;

import java.io.File;

public interface ScriptAssets {
	String SCRIPT_PATH = "assets:///standard" + File.separator + "mwc-jsf.js";
}
