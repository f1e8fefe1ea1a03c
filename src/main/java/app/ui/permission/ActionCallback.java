/*
 * Declares three no-argument callbacks named for positive, negative and close outcomes.
 */
package app.ui.permission;

public interface ActionCallback {

    void onPositive();

    void onNegative();

    void onClose();
}
