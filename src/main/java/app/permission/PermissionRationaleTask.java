/*
 * Shows a permission rationale dialog before a permission-guarded call goes ahead, or lets the
 * call run at once. PermissionsAspect builds the state array as aspect, proceeding join point,
 * permission list and join point. The current activity comes from the app's lifecycle callbacks.
 * If the list holds a frequent permission, the call proceeds directly. Otherwise an alert
 * describes what each requested permission enables and hands the user's choice back to the aspect.
 */
package app.permission;

import android.app.Activity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.view.Alerts;

import app.util3.FrequentPermissionUtils;
import app.util2.Utils;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionRationaleTask extends AroundClosure {
    public PermissionRationaleTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PermissionsAspect permissionAspect = (PermissionsAspect) state[0];
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) state[1];
        List<String> list = (List<String>) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        Activity currentActivity = App.instance.activityLifecycleCallbacks.currentActivity;
        // With no live activity, nothing is shown and the guarded call never proceeds.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (FrequentPermissionUtils.containsFrequentPermission(list)) {
                try {
                    // Any exception from the guarded call is printed and not passed to the caller.
                    proceedingJoinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                Alerts.Builder builder = new Alerts.Builder(currentActivity);
                // The rationale cannot be dismissed by back or outside touch, so the user must
                // choose a button.
                builder.cancelable = false;
                builder.title = "设备权限使用说明";
                if (permissionAspect == null) {
                    // A null aspect throws NullPointerException before the dialog is built.
                    throw null;
                }
                // The current activity is read again here; if it is null or finishing, the message
                // is left empty.
                Activity messageActivity = App.instance.activityLifecycleCallbacks.currentActivity;
                String message;
                // Builds the rationale text from the requested permissions
                buildMessage:
                {
                    if (messageActivity != null && !messageActivity.isFinishing()) {
                        StringBuilder permissionNames = new StringBuilder();
                        StringBuilder featureNames = new StringBuilder();
                        for (String permission : list) {
                            // When write storage is also requested, read storage is skipped so it
                            // does not add a second storage label.
                            if (list.contains("android.permission.WRITE_EXTERNAL_STORAGE")
                                    && permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                                continue;
                            }
                            switch (permission) {
                                case "android.permission.READ_EXTERNAL_STORAGE":
                                case "android.permission.WRITE_EXTERNAL_STORAGE":
                                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                                    {
                                        // If the guarded call's first argument is the string
                                        // "study", a fixed storage message replaces the whole
                                        // generated text as soon as a storage permission is met.
                                        if (proceedingJoinPoint.getArgs().length > 0 && proceedingJoinPoint.getArgs()[0] instanceof String
                                                && ((String) proceedingJoinPoint.getArgs()[0]).equals("study")) {
                                            message = "咔咔需要您开启存储权限，以便为您提供发布或保存您选择的照片等内容";
                                            break buildMessage;
                                        }
                                        // Each recognised permission adds a name and a feature,
                                        // each ending in the list separator, so the entries build
                                        // up in list order.
                                        permissionNames.append("存储、");
                                        featureNames.append("发布或保存您选择的照片、");
                                        continue;
                                    }
                                case "android.permission.CAMERA":
                                    {
                                        permissionNames.append("相机、");
                                        featureNames.append("拍照、录像、视频、");
                                        continue;
                                    }
                                case "android.permission.RECORD_AUDIO":
                                    {
                                        permissionNames.append("录音、");
                                        featureNames.append("和朋友语音交流、");
                                        continue;
                                    }
                                case "android.permission.ACCESS_FINE_LOCATION":
                                case "android.permission.ACCESS_COARSE_LOCATION":
                                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                                    {
                                        permissionNames.append("定位、");
                                        featureNames.append("根据位置信息定制化、");
                                        continue;
                                    }
                                case "android.permission.READ_PHONE_STATE":
                                case "android.permission.CALL_PHONE":
                                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                                case "android.permission.USE_SIP":
                                case "android.permission.READ_PHONE_NUMBERS":
                                case "android.permission.ANSWER_PHONE_CALLS":
                                    {
                                        permissionNames.append("电话、");
                                        featureNames.append("打电话、");
                                        continue;
                                    }
                                case "android.permission.GET_ACCOUNTS":
                                case "android.permission.READ_CONTACTS":
                                case "android.permission.WRITE_CONTACTS":
                                    {
                                        permissionNames.append("访问您的通讯录联系人、");
                                        featureNames.append("快速添加好友、");
                                        continue;
                                    }
                                case "android.permission.SYSTEM_ALERT_WINDOW":
                                    {
                                        permissionNames.append("系统弹窗、");
                                        featureNames.append("弹窗、");
                                        continue;
                                    }
                                case "android.permission.WRITE_SETTINGS":
                                    {
                                        permissionNames.append("设置、");
                                        featureNames.append("更改设置、");
                                        continue;
                                    }
                                case "android.permission.REQUEST_INSTALL_PACKAGES":
                                    {
                                        permissionNames.append("安装应用、");
                                        featureNames.append("安装包更新、");
                                        continue;
                                    }
                                case "android.permission.READ_CALENDAR":
                                case "android.permission.WRITE_CALENDAR":
                                // Calendar permissions and any unrecognised permission add no
                                // text.
                                default:
                                    continue;
                            }
                        }
                        // Drop the trailing separator
                        if (permissionNames.length() > 1) {
                            // Removes the separator left after the last entry; the length check
                            // skips this when the builder is empty.
                            permissionNames.deleteCharAt(permissionNames.length() - 1);
                        }
                        if (featureNames.length() > 1) {
                            featureNames.deleteCharAt(featureNames.length() - 1);
                        }
                        // For example, CAMERA and RECORD_AUDIO give the names "相机、录音" and the
                        // features "拍照、录像、视频、和朋友语音交流" inside this sentence frame.
                        message = Utils.newBuilderString("咔咔需要开启").append(permissionNames.toString())
                                .append("权限，以便为您提供")
                                .append(featureNames.toString()).append("等功能").toString();
                    } else {
                        message = "";
                    }
                }
                builder.message = message;
                builder.negativeText = "取消";
                builder.positiveText = "开启";
                // The positive button hands the activity, list and join point back to the aspect,
                // which decides whether to request the permissions and proceed.
                builder.positiveListener = view -> permissionAspect.showPermissionRationale(currentActivity, list, proceedingJoinPoint, view);
                builder.negativeListener = view -> permissionAspect.onPermissionsClick(list, view);
                builder.build().show();
            }
        }
        return null;
    }
}
