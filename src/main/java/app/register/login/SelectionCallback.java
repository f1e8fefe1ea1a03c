package app.register.login;

import f.e.b.g_2;

/**
 * Receives the chosen index from the given dialog.
 */
public interface SelectionCallback {
    void onSelected(g_2 dialog, int which);
}
