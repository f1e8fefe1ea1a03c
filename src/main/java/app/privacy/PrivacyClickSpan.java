/*
 * Clickable span for the privacy policy link. A tap reports the click to the instrumentation
 * agent, then opens the privacy web page in the held activity. updateDrawState applies the default
 * span style first, then overrides it with the link colour and turns off the underline.
 */
package app.privacy;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.nav.GotoUtil;
import app.util.KakaUtils;

/**
 * 隐私政策
 */
public class PrivacyClickSpan extends ClickableSpan {
  public final Activity activity;

  public PrivacyClickSpan(Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(@NonNull View view) {
    VdsAgent.onClick(this, view);
    String link = "https://h5.app.example/agreements/protocol.html?name=privacy";
    GotoUtil.openWebPage(activity, link);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setColor(KakaUtils.getColorCompat(R.color.link_color));
    ds.setUnderlineText(false);
  }
}
