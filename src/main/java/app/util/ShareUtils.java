package app.util;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Random;

import app.remote.AppConfigRepository;

/**
 * Sharing from the camera: the app's invite text through the system share sheet.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * Shares one of the app config's share texts, picked at random; nothing happens when the
     * config has none.
     */
    public static void share(Activity activity) {
        AppConfigRepository.INSTANCE.fetchAppConfig(config -> {
            List<String> texts = config.getShareTexts();
            // The config arrives later, and the activity may have finished by then.
            if (texts == null || texts.isEmpty() || activity.isFinishing()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The empty check above keeps nextInt's bound at 1 or more; the index is 0 to size-1.
            intent.putExtra(Intent.EXTRA_TEXT, texts.get(new Random().nextInt(texts.size())));
            activity.startActivity(Intent.createChooser(intent, null));
        });
    }
}
