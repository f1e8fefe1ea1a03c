package com.lanredor.kaka.business.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A user's profile screen ("me" for the signed-in user). Plain screen for now; the profile area
 * completes it.
 */
public class MeActivity extends AppCompatActivity {
    public static final String KEY_UID = "uid";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_PAGE = "page";

    /**
     * Opens the profile of uid; avatar and nickname let the screen show the user before loading,
     * page names the tab to open (null for the default).
     */
    public static void startWithPage(Context context, String uid, String avatar, String nickname, String page) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_AVATAR, avatar);
        intent.putExtra(KEY_NICKNAME, nickname);
        intent.putExtra(KEY_PAGE, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
