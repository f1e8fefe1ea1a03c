package app.ui;

/**
 * One entry of a page's menu.
 */
public class MenuButton {
}
