/*
 * Reads the clipboard one second after being asked, looks for a link containing the app's invite
 * prefix and a code= parameter, and sends that code to the server. On a successful reply it shows
 * a dialog that can open the other user's profile. checkClipboard drives the flow, and the two
 * helpers run only from its subscriber and from the dialog button. The clipboard is cleared before
 * the request, so a copied link is sent at most once.
 */
package com.lanredor.kaka.business.clipboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.register.UserInfoResponse;
import app.util3.ThreadDispatcher;
import com.lanredor.kaka.widgets.PopupDialog;

import java.util.regex.Matcher;

import app.rx.RxSchedulers;

/**
 * 剪切板小助手
 */
public class ClipboardHelper {


    @SuppressLint("CheckResult")
    public static void checkClipboard(Context context) {
        // No check runs while the current user has no uid. The self-invite test in
        // showFriendAddedDialog compares against this uid.
        if (TextUtils.isEmpty(App.instance.getUser().getUid())) {
            return;
        }
        // The clipboard read is deferred by 1000 ms through ThreadDispatcher, keyed to the given
        // context.
        ThreadDispatcher.runDelayed(context, () -> {
            String text = ClipboardUtils.paste();
            if (!TextUtils.isEmpty(text) && text.contains("https://h5.app.example")) {
                Matcher matcher = Patterns.WEB_URL.matcher(text);
                if (matcher.find()) {
                    String string = matcher.group();
                    // Splitting on "code=" keeps only links with exactly one occurrence. For
                    // example, "…?code=ab12" gives ["…?", "ab12"], so the code is "ab12". A link
                    // with no "code=" (one part) or with two (three parts) is ignored.
                    String[] split = string.split("code=");
                    if (split.length == 2) {
                        String code = split[1];
                        // The clipboard is cleared before the request, so a failed request does
                        // not lead to a retry on the next check.
                        ClipboardUtils.clear();
                        NetServices.getKaServerApi().contactCheckInviteCode(code)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(response -> showFriendAddedDialog(context, response), throwable -> {
                                });
                    }
                }

            }
        }, 1000L);

    }


    static void showFriendAddedDialog(Context context, UserInfoResponse response) {
        // A nonzero ec or missing data means no friendship was made, so no dialog is shown.
        if (response.getEc() != 0 || response.getData() == null) {
            return;
        }
        // A code that resolves to the current user's own uid shows nothing.
        if (response.getData().getUid().equals(App.instance.getUser().getUid())) {
            //invite self, ignore
            return;
        }

        // "关闭" only dismisses the dialog. The primary button opens the profile of the user in the
        // response.
        new PopupDialog.Builder(context)
                .title("已和" + response.getData().getNickname() + "成为好友")
                .negative("关闭")
                .positivePrimary("TA的资料", view -> showUserProfile(context, response))
                .build()
                .show();
    }

    static void showUserProfile(Context context, UserInfoResponse response) {
        MeActivity.openUserProfile(context, response.getData().getUid(), response.getData().getAvatar(), response.getData().getNickname());
    }

}
