/*
 * Calls the pager makes on a page's root view when the selected page changes.
 */
package com.lanredor.kaka.business.interact;

public interface InteractActions {

    void refreshIfNeeded();

    void processSoftInput(boolean isCurrentView);

}
