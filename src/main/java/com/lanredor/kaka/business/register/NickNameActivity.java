/*
 * Collects a nickname and a photo before a new account can be used. Both are checked locally, then
 * the photo is uploaded and the returned file name goes with the nickname to the user update. On
 * success the user is stored in App, the session is saved and the task is replaced by the main
 * feed. Network calls run through RxSchedulers and report failures as toasts through onError.
 * avatarPath is the state that links the photo step to the save step.
 */
package com.lanredor.kaka.business.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.nav.GotoUtil;
import app.register.login.FocusInputRunnable;
import app.register.login.LoginStateHolder;
import app.register.login.NickNameTask;
import app.rx.RxSchedulers;
import app.util.KakaUtils;
import app.util3.AppLog;
import app.util3.ToastUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.torrilio.TakePhotoDialog;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.register.UserUpdateResponse;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Last step of a new user's sign-in: a nickname and an avatar photo, saved with
 * v1/user/update; then the session is kept and the main feed opens.
 */
public class NickNameActivity extends AppCompatActivity {
    /**
     * Static description of how takePhoto executes. It is built in the static block at the end,
     * which runs at class load, before any instance exists.
     */
    public static final JoinPoint.StaticPart takePhotoJoinPoint;

    public EditText nameInput;
    public ImageView avatarView;
    public String avatarPath;

    /**
     * The dialog sends the chosen picture's path to onPhotoTaken; requestCameraPermission starts
     * it by asking for the camera.
     */
    public static void showTakePhotoDialog(NickNameActivity activity) {
        TakePhotoDialog dialog = new TakePhotoDialog(activity, activity::onPhotoTaken);
        dialog.requestCameraPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the login flow as being in the profile-editing step before the layout is set.
        LoginStateHolder.setState(LoginStateHolder.LoginState.REGISTER_EDIT);
        setContentView(R.layout.activity_nick_name);
        nameInput = findViewById(R.id.name_input);
        avatarView = findViewById(R.id.avatar_view);
        avatarView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            takePhoto();
        });
        findViewById(R.id.done_button).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            save();
        });
        // FocusInputRunnable runs 300 ms after creation, not at once inside onCreate.
        nameInput.postDelayed(new FocusInputRunnable(this), 300);
    }

    /**
     * The camera permission is asked by the photo dialog itself, so the closure runs the body
     * directly.
     */
    public void takePhoto() {
        JoinPoint joinPoint = Factory.makeJP(takePhotoJoinPoint, this, this);
        try {
            // Anything thrown by the closure is only logged, so a failed photo step leaves the
            // screen as it was.
            new NickNameTask(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648).proceed();
        } catch (Throwable throwable) {
            AppLog.logException(throwable);
        }
    }

    public void onPhotoTaken(String path) {
        // Kept for save; until a photo is taken it stays null, and save refuses to continue.
        avatarPath = path;
        avatarView.setImageURI(Uri.fromFile(new File(path)));
    }

    /**
     * The avatar is uploaded first so its server file name goes with the update.
     */
    public void save() {
        // Whitespace is trimmed, so a name made only of spaces counts as empty.
        String nickname = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showActivityToast(this, getString(R.string.nickname_empty));
            return;
        }
        if (avatarPath == null) {
            ToastUtils.showActivityToast(this, getString(R.string.avatar_empty));
            return;
        }
        // Uploads first; submit runs only with the file name the server returned for the picture.
        // An upload error goes to onError, and then no update is sent.
        KakaUtils.uploadFileBlock(new File(avatarPath), "avatar")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> submit(nickname, response.getData().getFilename()), this::onError);
    }

    public void submit(String nickname, String avatar) {
        // The cast gives the null third argument a type for the call; the nickname and the
        // uploaded avatar file name are sent with it.
        NetServices.getKaServerApi().userUpdate(nickname, avatar, (Integer) null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onUpdated, this::onError);
    }

    public void onUpdated(UserUpdateResponse response) {
        // A non-zero ec is a refusal: its message is shown and the user stays on this screen to
        // try again.
        if (response.ec != 0) {
            ToastUtils.showActivityToast(this, response.em);
            return;
        }
        User user = App.instance.getUser();
        // Without data, the nickname and avatar already held by App are kept, and the flow still
        // goes on to save and leave.
        if (response.getData() != null) {
            user.setNickname(response.getData().getNickname());
            user.setAvatar(response.getData().getAvatar());
        }
        App.instance.setUser(user);
        KakaUtils.saveUserSession(user);
        Intent intent = new Intent().setClassName(this, GotoUtil.MAIN_FEED);
        // Clearing the task removes the login screens, so pressing back from the feed cannot
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void onError(Throwable throwable) {
        ToastUtils.showActivityToast(this, throwable.getMessage());
    }

    static {
        Factory factory = new Factory("NickNameActivity.java", NickNameActivity.class);
        takePhotoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "takePhoto", "com.lanredor.kaka.business.register.NickNameActivity", "", "", "", "void"), 0);
    }
}
