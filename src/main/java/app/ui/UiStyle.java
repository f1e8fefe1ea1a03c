package app.ui;

/**
 * The look a page asks for its screen.
 */
public class UiStyle {
    public int navMode;
    public String tintColor;
    public String backgroundColor;
    public String uiBtnColor;
    public String backBtnColor;
}
