package app.ui;

/**
 * The look a page asks for its screen.
 */
public class UiStyle {
}
