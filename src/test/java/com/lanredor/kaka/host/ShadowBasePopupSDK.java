package com.lanredor.kaka.host;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import razerdp.basepopup.BasePopupSDK;

/**
 * Host stand-in for BasePopup's start: on a device the library's initializer provider (declared in
 * the manifest) hands it the application as the app starts; Robolectric does not start that
 * provider, so the library asks the running application here.
 */
@Implements(BasePopupSDK.class)
public class ShadowBasePopupSDK {

    /**
     * Asks Robolectric for the running application each call, so every test gets its own fresh
     * application.
     */
    @Implementation
    protected static Application getApplication() {
        return RuntimeEnvironment.getApplication();
    }
}
