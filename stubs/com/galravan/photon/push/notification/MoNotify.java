// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: one pushed
// notification as the SDK hands it to the app (serialisable, also passed as JSON).
package com.galravan.photon.push.notification;

import java.io.Serializable;

public class MoNotify implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String desc;
    public String icon;
    /** Intent URI the notification opens. */
    public String action;
    public String channelId;
}
