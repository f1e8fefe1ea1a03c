/*
 * Shows a modal loading dialog whose settings are gathered in Builder and handed over by create()
 * through the private constructor. onCreate reads those fields once, when the dialog first builds
 * its layout_progress_dialog view, so changing builder fields afterwards does not update a view
 * that is already built.
 */
package com.lanredor.kaka.widgets.from_genz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CommonProgressBarDialog extends Dialog {

    public TextView messageView;
    public Builder builder;

    private CommonProgressBarDialog(Context context, Builder builder) {
        super(context, R.style.ProgressDialogStyle);
        this.builder = builder;
    }

    public static class Builder {

        public Context context;
        public CharSequence message;
        /**
         * Both cancel flags default to false, so the dialog stays up on outside touches and back
         * presses unless the caller enables them.
         */
        public boolean canceledOnTouchOutside = false;
        public boolean cancelable = false;
        public int backgroundResId = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonProgressBarDialog create() {
            return new CommonProgressBarDialog(context, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress_dialog);
        messageView = findViewById(R.id.message);
        LinearLayout mRootLayout = findViewById(R.id.msg_ll);
        // TextUtils.isEmpty treats null and "" alike, and either one hides the message view with
        // GONE so it takes no space. Each visibility change is also reported to VdsAgent.
        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
            messageView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(messageView, View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageView, View.GONE);
        }
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
        // A backgroundResId of 0 means none was chosen and falls back to bg_progress_dialog; any
        // other id is used as given.
        mRootLayout.setBackgroundResource(
                builder.backgroundResId == 0 ? R.drawable.bg_progress_dialog : builder.backgroundResId
        );
    }
}
