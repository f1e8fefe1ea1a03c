package app.widget.message;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short notice to the user.
 */
public final class MessageDisplayer {

    public static final class Display {
        public static final Display INSTANCE = new Display();

        /**
         * A long toast, since the notices explain a setting.
         */
        public void show(Context context, String message) {
            // Must run on a thread with a Looper, as Toast requires.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
