/*
 * Builds and shows the privacy consent dialog. It loads the privacy text and turns the 《隐私政策》
 * label inside it into a PrivacyLinkSpan. It then shows a popup that cannot be cancelled, so the
 * user must press a button. Agree runs AcceptTask and disagree runs DisagreeTask, and both report
 * to the same callback.
 */
package app.privacy;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.PopupDialog;

import app.util.KakaUtils;
import app.util.process.AppProcessUtils;

public class PrivacyDialogTask implements Runnable {
  public PrivacyDialogTask(Activity activity, PrivacyCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public final Activity activity;
  public final PrivacyCallback callback;

  @Override
  public void run() {
    Activity activity = this.activity;
    PrivacyCallback callback = this.callback;
    String privacyText = AppProcessUtils.appContext.getString(R.string.privacy_text);
    SpannableString styledText = new SpannableString(privacyText);
    String privacyLabel = "《隐私政策》";
    // The privacy text resource must contain this label. If it does not, indexOf returns -1 and
    // setSpan throws on the negative start. The label is six characters, so when it is found at 10
    // the span covers 10 to 16.
    int index = privacyText.indexOf(privacyLabel);
    PrivacyLinkSpan privacySpan = new PrivacyLinkSpan(activity);
    styledText.setSpan(privacySpan, index, index + privacyLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    PopupDialog.Builder builder = new PopupDialog.Builder(activity);
    // Back presses and outside touches cannot close the dialog without a decision.
    builder.cancelable = false;
    builder.title = AppProcessUtils.appContext.getString(R.string.privacy_title);
    builder.message = styledText;
    builder.contentColor = KakaUtils.getColorCompat(R.color.dialog_content_textColor);
    String agreeText = AppProcessUtils.appContext.getString(R.string.privacy_btn_agree);
    AcceptTask agreeTask = new AcceptTask(callback);
    builder.positiveText = agreeText;
    builder.positiveListener = agreeTask;
    String disagreeText = AppProcessUtils.appContext.getString(R.string.privacy_btn_disagree);
    DisagreeTask disagreeTask = new DisagreeTask(callback);
    builder.negativeText = disagreeText;
    builder.negativeListener = disagreeTask;
    PopupDialog dialog = new PopupDialog(builder);
    dialog.show();
  }
}
