/*
 * Contract for pager page root views, which PageChangeListener refreshes and switches between
 * active and inactive.
 */
package app.feed.holder2;

public interface TabPage {
    void setActive(boolean active);

    void refresh();
}
