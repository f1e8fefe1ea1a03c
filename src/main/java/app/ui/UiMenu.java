package app.ui;

import java.util.List;

/**
 * The menu a page puts on its screen.
 */
public class UiMenu {
    public String title;
    public List<MenuButton> buttons;
}
