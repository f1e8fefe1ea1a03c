/*
 * Declares three callback interfaces for the setting, rationale and permission dialogs, each
 * reporting when its dialog is shown and which button is pressed.
 */
package com.lanredor.kaka.permission;

public class DlgTrackHelper {

    public interface SettingListener {

        void settingDlgShow();

        void allowClick();

        void denyClick();
    }

    public interface RationaleListener {

        void allowClick();

        void denyClick();

        void rationaleShow();
    }

    public interface PermissionListener {

        void allowClick();

        void denyClick(boolean neverAskAgain);

        void permissionShow();
    }
}
