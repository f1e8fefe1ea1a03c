package app.base.common.feature;

/**
 * Where the settings sheet's help and feedback row leads: the product's feedback page.
 */
public class HelpConfig {
    public static final String HELP_URL = "https://support.qq.com/product/000000";

    public static String getHelpUrl() {
        // Returns the constant as is; nothing user-specific is added.
        return HELP_URL;
    }
}
