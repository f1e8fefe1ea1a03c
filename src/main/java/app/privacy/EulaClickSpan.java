/*
 * Clickable text span for the user agreement link. A tap first reports the click to the
 * instrumentation agent, then opens the agreement web page using the activity given at
 * construction. When drawn, the span keeps the default clickable-span styling but sets the link
 * colour and removes the underline.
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
 * 用户协议
 */
public class EulaClickSpan extends ClickableSpan {
  public final Activity activity;

  public EulaClickSpan(Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(@NonNull View widget) {
    VdsAgent.onClick(this, widget);
    String link = "https://h5.app.example/agreements/protocol.html?name=eula ";
    GotoUtil.openWebPage(activity, link);
  }

  @Override
  public void updateDrawState(TextPaint textPaint) {
    super.updateDrawState(textPaint);
    textPaint.setColor(KakaUtils.getColorCompat(R.color.link_color));
    textPaint.setUnderlineText(false);
  }
}
