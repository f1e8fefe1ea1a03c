package app.ui;

import org.json.JSONObject;

/**
 * What a page's "ui" bridge asks of the screen that shows it.
 */
public interface UiCallback {
    /**
     * Each method answers one request made by the page through its bridge.
     */
    void closePopup();

    void onWebActivityOpened();

    void goBack();

    void close(JSONObject params);

    void setUiStyle(UiStyle style);

    void setNavBarVisible(boolean visible);

    void setMenu(UiMenu menu);

    void setTitle(String title);
}
