/*
 * Builds and shows a custom alert dialog from the common_alert_dialog layout. Builder gathers the
 * settings, and build() passes them to the private constructor with null cancel, show and dismiss
 * listeners and a negative color of 0. show() inflates the layout, binds the texts, sets
 * visibility, wires the buttons, and then shows and sizes the window. Each visibility change is
 * mirrored to VdsAgent. The actionTaken flag is shared by both buttons, so only the first click
 * does anything.
 */
package com.lanredor.kaka.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanredor.kaka.widgets.v.VText;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huawei.updatesdk.R;

import app.util3.ActivityUtils;
import app.util3.DensityUtils;
import app.web.style.TextStyleHelper;

public class Alerts {

    public VText titleView;
    public VText messageView;
    public VText positiveView;
    public VText negativeView;
    public View divider;

    /**
     * Set by the first button click. show() never clears it, so once either button has been
     * clicked, both ignore all later clicks on this instance.
     */
    public boolean actionTaken;

    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;

    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    /**
     * Color resource ids. 0 or below means the layout's own color is kept.
     */
    public int positiveTextColor;
    public int negativeTextColor;

    /**
     * When false, a positive click leaves the dialog open, but later clicks are still ignored
     * because of actionTaken.
     */
    public boolean dismissOnPositive;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;

    public Context context;
    public AlertDialog dialog;
    public int theme;
    public boolean multiLine;

    private Alerts(CharSequence title, CharSequence message, CharSequence positiveText,
                   CharSequence negativeText, boolean cancelable, boolean canceledOnTouchOutside,
                   View.OnClickListener positiveListener, View.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener,
                   DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener, int positiveTextColor, int negativeTextColor, int theme, boolean dismissOnPositive, boolean multiLine, Context context) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelListener = cancelListener;
        this.showListener = showListener;
        this.dismissListener = dismissListener;
        this.positiveTextColor = positiveTextColor;
        this.negativeTextColor = negativeTextColor;
        this.theme = theme;
        this.dismissOnPositive = dismissOnPositive;
        this.multiLine = multiLine;
        this.context = context;
    }

    public void show() {
        // The view is inflated without a parent and attached to the dialog through setView.
        View view = LayoutInflater.from(context).inflate(com.lanredor.kaka.R.layout.common_alert_dialog, null);
        dialog = new AlertDialog.Builder(context, theme)
                .setView(view)
                .create();
        Window window = dialog.getWindow();
        // 0.3 means the screen behind the dialog is dimmed to 30%.
        window.setDimAmount(0.3f);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        titleView = view.findViewById(com.lanredor.kaka.R.id.alert_title);
        titleView.setTypeface(TextStyleHelper.getTypeface(3));
        messageView = view.findViewById(com.lanredor.kaka.R.id.alert_message);
        // Keeps the current font family and resets its style to normal.
        messageView.setTypeface(messageView.getTypeface(),Typeface.NORMAL);
        positiveView = view.findViewById(com.lanredor.kaka.R.id.alert_positive);
        positiveView.setTypeface(TextStyleHelper.getTypeface(3));
        negativeView = view.findViewById(com.lanredor.kaka.R.id.alert_negative);
        negativeView.setTypeface(TextStyleHelper.getTypeface(3));
        divider = view.findViewById(R.id.divider);
        boolean hasTitle = false;
        boolean hasMessage = false;
        // multiLine gives the title unlimited lines; otherwise it is cut to one line.
        if(multiLine){
            titleView.setMaxLines(Integer.MAX_VALUE);
        }else{
            titleView.setMaxLines(1);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
            titleView.setText(title);
            hasTitle = true;
        } else {
            titleView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(titleView, View.GONE);
            hasTitle = false;
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(messageView, View.VISIBLE);
            messageView.setText(message);
            hasMessage = true;
        } else {
            messageView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageView, View.GONE);
            hasMessage = false;
        }
        
        // Title plus message is valid, and message alone gets the DensityUtils margins. Title
        // alone throws, and so does neither. Both throws happen before dialog.show(), so no dialog
        // appears.
        if(hasTitle){
            if(!hasMessage){
                throw new RuntimeException("Title and Content must be set simultaneously");
            }
        }else{
            if(hasMessage){
                // These margins replace the layout's own margins on the message when there is no
                // title above it.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) messageView.getLayoutParams();
                lp.topMargin = DensityUtils.marginTop;
                lp.bottomMargin = DensityUtils.marginBottom;
            }else{
                throw new RuntimeException("Title and Content are empty");
            }
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(positiveView, View.VISIBLE);
            positiveView.setText(positiveText);
        } else {
            positiveView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(positiveView, View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(negativeView, View.VISIBLE);
            negativeView.setText(negativeText);
        } else {
            negativeView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(negativeView, View.GONE);
        }

        // The divider separates the two buttons, so it is shown only when both have text.
        if(!TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(negativeText)){
            divider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(divider, View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(divider, View.GONE);
        }

        // Builder always passes 0 for the negative color, so a dialog from build() never recolors
        // the negative button.
        if (positiveTextColor > 0) {
            ColorStateList colors = context.getResources().getColorStateList(positiveTextColor);
            if (colors != null) {
                positiveView.setTextColor(colors);
            }
        }

        if (negativeTextColor > 0) {
            ColorStateList colors = context.getResources().getColorStateList(negativeTextColor);
            if (colors != null) {
                negativeView.setTextColor(colors);
            }
        }

        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        if (showListener != null) {
            dialog.setOnShowListener(showListener);
        }

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // Order on positive: guard, mark the action taken, optionally dismiss, then call the
        // listener. The dismiss listener can therefore run before the positive listener.
        positiveView.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            if (actionTaken) {
                return;
            }
            actionTaken = true;
            if (dismissOnPositive) {
                dialog.dismiss();
            }
            View.OnClickListener positiveClickListener = positiveListener;
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
        });

        // The negative button always dismisses, whatever dismissOnPositive says, and dismisses
        // before its listener runs.
        negativeView.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            if (actionTaken) {
                return;
            }
            actionTaken = true;

                dialog.dismiss();

            View.OnClickListener negativeClickListener = negativeListener;
            if (negativeClickListener != null) {
                negativeClickListener.onClick(v);
            }
        });

        dialog.show();
        VdsAgent.showDialog(dialog);
        // The width is set after show(). It is the screen width minus both horizontal margins,
        // e.g. 1080 px - 2 * 48 px = 984 px, and the height wraps the content.
        window.setLayout(ActivityUtils.getScreenWidth() - 2 * DensityUtils.marginHorizontal, ViewGroup.LayoutParams.WRAP_CONTENT);
    }




    /**
     * Holds the same settings as public fields with defaults: cancelable and outside-cancelable
     * true, AppDialog theme, dismissOnPositive true, single-line title. Apart from
     * setNegativeText, callers assign the fields directly.
     */
    public static class  Builder{

        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;

        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public  int positiveTextColor;

        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;

        public Context context;
        public int theme = com.lanredor.kaka.R.style.AppDialog;

        public boolean dismissOnPositive = true;
        public boolean multiLine = false;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setNegativeText(@StringRes int resId) {
            // The string is resolved right away from the builder's context.
            this.negativeText = context.getResources().getString(resId);
            return this;
        }

        /**
         * Cancel, show and dismiss listeners are passed as null and the negative color as 0, so
         * dialogs built here never get them.
         */
        public Alerts build() {
            return new Alerts(title, message, positiveText, negativeText, cancelable, canceledOnTouchOutside,
                    positiveListener, negativeListener, null, null, null, positiveTextColor, 0, theme, dismissOnPositive, multiLine
                    , context);
        }
    }
}
