/*
 * Bottom sheet for editing the current user's nickname, gender and avatar. initView takes the
 * app's user, remembers the starting gender and draws the form. Tapping the avatar offers the
 * album (request 10001) or the camera. An album pick goes through CropAvatarActivity (request 69),
 * whose output becomes avatarUri. save sends only the changed fields: it uploads a new avatar
 * first, then submitProfile calls userUpdate with null for unchanged values. On success the user
 * is stored back in App and passed to the optional callback.
 */
package com.lanredor.kaka.business.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.torrilio.TakePhotoDialog;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.media.MediaResponse;
import com.lanredor.kaka.network.register.UserUpdateResponse;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.v.ActionSheet;
import com.hjq.permissions.XXPermissions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yalantis.ucrop.UCrop;

import app.ui.binding.DraweeInputBinding;
import app.core.nav.GotoUtil;
import app.util3.Callback;
import app.util3.ToastUtils;
import lib.shared.app.ui.message.display.MessageDisplayer;
import app.permission.RequirePermissions;
import app.permission.PermissionsAspect;
import app.profile.ProfileEditTask;
import app.profile.Gender;
import app.ui.permission.PermissionRequests;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.rx.RxSchedulers;

public class ProfileEditFragment extends BaseBottomSheetFragment<DraweeInputBinding> {
    /**
     * The RequirePermissions annotation of C, looked up by reflection on the first call and cached
     * here.
     */
    public static Annotation permissionAnnotation;
    /**
     * Static join point built once in the static initializer, describing a method named takePhoto.
     */
    public static final JoinPoint.StaticPart permissionJoinPoint;
    public ActionSheet mActionSheet;
    /**
     * Optional. Receives the saved user after a successful update.
     */
    public Callback<User> callback;
    public User user;
    /**
     * Set only after a crop or a photo. Non-null means save must upload a new avatar.
     */
    public Uri avatarUri;
    /**
     * Gender at open. The gender buttons write to user directly, so save compares against this
     * value to detect a change.
     */
    public int originalGender;

    public ProfileEditFragment() {
    }

    /**
     * callback may be null. The show is also reported to the analytics agent.
     */
    public static void show2(final FragmentActivity ctx, final Callback<User> callback) {
        ProfileEditFragment dialog = new ProfileEditFragment();
        dialog.callback = callback;
        FragmentManager fragmentManager = ctx.getSupportFragmentManager();
        dialog.show(fragmentManager, "");
        VdsAgent.showDialogFragment(dialog, fragmentManager, "");
    }

    /**
     * The dialog reports the photo's file path to onPhotoTaken, which then becomes the pending
     * avatar.
     */
    public static final void showTakePhotoDialog(final ProfileEditFragment fragment) {
        TakePhotoDialog dialog = new TakePhotoDialog(fragment.requireActivity(), path -> fragment.onPhotoTaken(path));
        dialog.requestCameraPermission();
    }

    /**
     * A new avatar is uploaded first so that its server filename can be sent with the profile
     * update. An upload error is handled the same way as a failed profile update.
     */
    public final void save() {
        // Example: with no new avatar, the same gender and the original nickname, changed is false
        // and the sheet closes without any request.
        boolean changed = this.avatarUri != null || this.user.getGender() != this.originalGender || this.isNicknameChanged();
        if (!changed) {
            this.dismiss();
        } else {
            this.showLoadingProgressDialog();
            if (this.avatarUri != null) {
                // Uploads the file at avatarUri's path. The returned filename replaces user's
                // avatar before submitProfile reads it.
                final File file = new File(this.avatarUri.getPath());
                KakaUtils.uploadFileBlock(file, "album")
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((MediaResponse resp) -> {
                            this.user.setAvatar(resp.getData().getFilename());
                            this.submitProfile();
                        }, this::onUpdateError);
            } else {
                this.submitProfile();
            }
        }
    }

    // Hands the method body to the permission aspect together with the annotation.
    @RequirePermissions("android.permission.CAMERA")
    public final void C() {
        try {
            // Wraps this call and the fragment in a ProfileEditTask closure and passes it,
            // together with the annotation, to the aspect's requestPermissions.
            JoinPoint joinPoint = Factory.makeJP(permissionJoinPoint, this, this);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            ProceedingJoinPoint blockPoint = new ProfileEditTask(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                annotation = ProfileEditFragment.class.getDeclaredMethod("C").getAnnotation(RequirePermissions.class);
                ProfileEditFragment.permissionAnnotation = annotation;
            }
            aspect.requestPermissions(blockPoint, (RequirePermissions) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged through the generic rethrow
            // helper.
            throw rethrow(throwable);
        }
    }

    /**
     * Position 0 opens the system album with request 10001, which onActivityResult handles.
     * Position 1 goes through the camera permission path C. The sheet is dismissed after either
     * choice, and the cancel text dismisses it too.
     */
    public final void showAvatarActionSheet() {
        ArrayList<CharSequence> items = new ArrayList<>();
        items.add("相册选择");
        items.add("拍摄照片");
        ActionSheet.Builder builder = new ActionSheet.Builder(getContext());
        builder.cancelText = ("取消");
        builder.bottomClickListener = ((v) -> {
            VdsAgent.lambdaOnClick(v);
            mActionSheet.dismiss();
        });
        builder.setItems(items);
        builder.itemClickListener = ((it, view, position) -> {
            switch (position) {
                case 0:
                    GotoUtil.launchSystemAlbumSelect(requireActivity(), 10001);
                    break;
                case 1:
                    this.C();
            }
            mActionSheet.dismiss();
        });
        mActionSheet = builder.build();
        mActionSheet.show();
    }

    public final void submitProfile() {
        // Each field is sent only if changed, otherwise null. Example: same nickname, no new
        // avatar and a gender switched since opening gives userUpdate(null, null, newGender).
        String nickName = Objects.requireNonNull(binding.input.getText()).toString();
        boolean nicknameChanged = this.isNicknameChanged();
        String nickNameParam = null;
        String avatar = null;
        if (nicknameChanged) {
            nickNameParam = nickName;
        }
        if (this.avatarUri != null) {
            avatar = this.user.getAvatar();
        }
        // Boxed so an unchanged gender can be sent as null.
        Integer genderParam = this.user.getGender() != this.originalGender ? Integer.valueOf(this.user.getGender()) : null;

        NetServices.getKaServerApi()
                .userUpdate(nickNameParam, avatar, genderParam)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onUpdateSuccess, this::onUpdateError);
    }

    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight();
    }

    @Override
    public void initView() {
        super.initView();
        this.user = App.instance.getUser();
        this.originalGender = this.user.getGender();
        this.refreshUi();
        binding.commonTitle.firstText.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.save();
        });
        binding.commonTitle.firstText.setText("完成");
        binding.commonTitle.secondText.setText("资料设置");
        binding.commonTitle.image.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.dismiss();
        });
        binding.commonTitle.image.setImageResource(R.drawable.ic_intro_close);
    }

    public final void refreshUi() {
        // Text already typed is kept, so refreshing after a crop does not reset the nickname. Only
        // an empty field is filled from the original nickname.
        if (TextUtils.isEmpty(binding.input.getText().toString())) {
            binding.input.setText(KakaUtils.toStringOrEmpty(user.getOriginNickName()));
        } else {
            binding.input.setText(binding.input.getText().toString());
        }

        binding.image.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            this.showAvatarActionSheet();
        });
        // A picked but unsaved avatar is shown in preference to the server avatar.
        if (this.avatarUri != null) {
            binding.image.setImageURI(this.avatarUri);
        } else {
            binding.image.setImageURI(Uri.parse(this.user.getRealUrlAvatar()));
        }

        // title is the man option and subtitle the woman option; the selected one gets
        // profile_text_active.
        if (this.user.getGender() == Gender.WOMAN.value) {
            binding.title.setTextColor(KakaUtils.getColorCompat(R.color.g400));
            binding.subtitle.setTextColor(KakaUtils.getColorCompat(R.color.profile_text_active));
        } else {
            binding.title.setTextColor(KakaUtils.getColorCompat(R.color.profile_text_active));
            binding.subtitle.setTextColor(KakaUtils.getColorCompat(R.color.g400));
        }

        // These change user's gender immediately, but the change reaches the server only through
        // save.
        KakaUtils.setClickCallback(binding.title, (view) -> {
            this.user.setGender(Gender.MAN.value);
            binding.title.setTextColor(KakaUtils.getColorCompat(R.color.profile_text_active));
            binding.subtitle.setTextColor(KakaUtils.getColorCompat(R.color.g400));
        });

        KakaUtils.setClickCallback(binding.subtitle, (view) -> {
            this.user.setGender(Gender.WOMAN.value);
            binding.title.setTextColor(KakaUtils.getColorCompat(R.color.g400));
            binding.subtitle.setTextColor(KakaUtils.getColorCompat(R.color.profile_text_active));
        });
    }

    public final boolean isNicknameChanged() {
        Editable editable = binding.input.getText();
        // Compares with the original nickname, treating null as empty. A null Editable counts as
        // unchanged.
        return editable == null ? false : !KakaUtils.toStringOrEmpty(this.user.getOriginNickName()).equals(editable.toString());
    }

    public void onUpdateSuccess(UserUpdateResponse resp) {
        this.dismissLoadingDialog();
        // A nonzero ec means failure: the em text is shown and the sheet stays open.
        if (resp.getEc() != 0) {
            ToastUtils.showLongToast(null, resp.getEm());
        } else {
            // The nickname is written from the field even when it did not change.
            this.user.setNickname(Objects.requireNonNull(binding.input.getText()).toString());
            App.instance.setUser(this.user);
            if (this.callback != null) {
                this.callback.onCall(this.user);
            }
            this.dismiss();
        }
    }

    public void onUpdateError(Throwable throwable) {
        this.dismissLoadingDialog();
        // Uses the app's current activity rather than this fragment's, and shows the message only
        // while that activity is alive.
        Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            MessageDisplayer.Holder.INSTANCE.show(activity, "更新失败:" + throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A detached fragment ignores results.
        if (this.getActivity() == null) return;
        if (requestCode == 10001) {
            if (intent == null) {
                return;
            }

            // Storage permission is checked before reading the picked image. Without it, a
            // non-cancelable dialog offers to request it, and granting reopens the album.
            String[] permissionList = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

            if (XXPermissions.isGranted(this.getActivity(), Arrays.asList(permissionList))) {
                Uri uri = intent.getData();
                if (uri == null) {
                    ToastUtils.showLongToast(null, "图片处理错误，换张图片试试~");
                    return;
                }

                String path;
                try {
                    // A path resolution failure gets the same toast as null data.
                    path = KakaUtils.getFilePathFromUri(this.getContext(), uri);
                } catch (Exception ex) {
                    ToastUtils.showLongToast(null, "图片处理错误，换张图片试试~");
                    return;
                }

                CropAvatarActivity.start(this.getActivity(), path);
            } else {
                PopupDialog.Builder builder = new PopupDialog.Builder(this.getActivity());
                builder.cancelable = false;
                builder.title = "咔咔需要您开启存储权限";
                builder.message = "以便为您提供发布或保存您选择的照片等内容";
                builder.positiveText = getString(R.string.permission_description_go_to_setting);
                builder.positiveListener = this::requestStoragePermission;
                builder.negativeText = getString(R.string.action_cancel);
                builder.negativeListener = () -> {
                };
                new PopupDialog(builder).show();
            }
            return;
        }
        if (requestCode == 69) {
            if (intent == null) {
                return;
            }

            // resultCode is not checked here. A cancel in CropAvatarActivity sets no result, so
            // intent is null above and nothing changes.
            this.avatarUri = UCrop.getOutput(intent);
            refreshUi();
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the sheet pauses, for example when the album or crop screen
        // opens.
        KakaUtils.hideKeyboard(this.requireActivity(), binding.input);
        super.onPause();
    }

    public void requestStoragePermission() {
        PermissionRequests.Builder permissionRequest = PermissionRequests.builder();
        permissionRequest.setPermissions(Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"));
        permissionRequest.showRationale = false;
        permissionRequest.messageRes = R.string.message_permission_storage;
        permissionRequest.showSettingDialog = false;
        // Granting opens the album. The denial callback does nothing.
        permissionRequest.setCallbacks(() -> GotoUtil.launchSystemAlbumSelect(requireActivity(), 10001),
                (it) -> {
                });
        permissionRequest.start(requireActivity());
    }

    public void onPhotoTaken(String path) {
        this.avatarUri = Uri.fromFile(new File(path));
        refreshUi();
    }

    public static void ignoreError(Throwable throwable) {
    }

    static {
        // Runs once when the class loads, so C can reuse the join point on every call.
        Factory factory = new Factory("ProfileEditFragment.java", ProfileEditFragment.class);
        permissionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "takePhoto", "com.lanredor.kaka.business.settings.ProfileEditFragment", "", "", "", "void"), 169);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_settings_profile_edit;
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without being declared. The
     * RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
