package app.ui;

/**
 * One entry of a page's menu.
 */
public class MenuButton {
    public String text;
    public String icon;
    public int action;
    public String callback;
}
