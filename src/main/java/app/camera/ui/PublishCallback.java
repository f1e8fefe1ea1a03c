package app.camera.ui;

import com.lanredor.kaka.Act;

import app.util3.Callback;

/**
 * Closes the screen's loading dialog once a publish has ended, whatever its result.
 */
public class PublishCallback implements Callback<Void> {
    public final Act act;

    public PublishCallback(Act act) {
        this.act = act;
    }

    @Override
    public void onCall(Void unused) {
        // The Void argument is ignored; the call itself is the signal.
        act.dismissLoading();
    }
}
