/*
 * Singleton callback for invite card data that accepts the value and does nothing with it; a raw
 * caller passing another type fails on the cast.
 */
package app.remote;

import app.share3.QrResponse;
import app.util3.Callback;

/** @noinspection rawtypes*/
public final class InviteInfoCallback implements Callback<QrResponse.QrCardData>{
    public static final InviteInfoCallback INSTANCE = new InviteInfoCallback();

    private InviteInfoCallback() {
    }

    @Override
    public final void onCall(QrResponse.QrCardData value) {
        QrResponse.QrCardData data = (QrResponse.QrCardData) value;
    }
}
