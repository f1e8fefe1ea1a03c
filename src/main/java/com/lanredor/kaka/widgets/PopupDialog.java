/*
 * Builds a modal dialog from a mutable Builder. The caller sets public fields or uses the chained
 * setters, then build() passes the Builder to the constructor. The constructor inflates the popup
 * layout and shows or hides each part according to which Builder values are set: an icon or a
 * custom view, the title, the message, up to three buttons and a close control. Each visibility
 * change is also reported to VdsAgent. Button and close handlers read the Builder when clicked,
 * not when built, so later changes to its listener fields or dismissOnClick affect a dialog that
 * is already built.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.VButton;
import com.lanredor.kaka.widgets.v.VCheckBox;
import com.lanredor.kaka.widgets.v.VFrame;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VText;
import com.growingio.android.sdk.autoburry.VdsAgent;

import f.b.a.camera.ManagedDialog;
import app.util3.ActivityUtils;
import app.util3.DensityUtils;
import app.web.style.TextStyleHelper;

public class PopupDialog extends ManagedDialog {
    /**
     * These views are looked up from the inflated layout in the constructor and stay public so
     * callers can restyle them after build().
     */
    public VText titleView;
    public VText messageView;

    public VButton positiveButton;
    public VButton negativeButton;
    public VText neutralButton;

    public VCheckBox checkBox;
    public VText subText;

    public PopupDialog(@NonNull PopupDialog.Builder builder) {
        // A screen width of 1080 or more picks the full-HD animation style; for example, 1080
        // gives style_dialog_animation_full_hd and 720 gives style_dialog_animation.
        super(builder.context, true, ActivityUtils.getScreenWidth() >= 1080 ? R.style.style_dialog_animation_full_hd : R.style.style_dialog_animation);

        View view = View.inflate(builder.context, R.layout.popup, null);
        View container = view.findViewById(R.id.dialog_container);
        container.setBackground(builder.background);

        View topArea = view.findViewById(R.id.dialog_title_area);
        View contentArea = view.findViewById(R.id.dialog_content_area);

        // The layout's title area is always hidden and its content area always shown, whatever the
        // Builder holds.
        topArea.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(topArea, View.GONE);
        contentArea.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentArea, View.VISIBLE);

        VImage iconImageView;
        Space space;
        // An iconRes of -1 means no icon. The icon takes precedence over customView: when both are
        // set, the custom view is never added.
        if (builder.iconRes != -1) {
            iconImageView = view.findViewById(R.id.dialog_icon);
            space = view.findViewById(R.id.message_spacer);

            titleView = view.findViewById(R.id.dialog_title);
            messageView = view.findViewById(R.id.dialog_message_text);


            iconImageView.setImageResource(builder.iconRes);
            iconImageView.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(space, View.GONE);
        } else if (builder.customView != null) {
            space = view.findViewById(R.id.message_spacer);
            iconImageView = view.findViewById(R.id.dialog_icon);
            VFrame imgFrame = view.findViewById(R.id.dialog_frame);
            // The custom view fills the frame's width and keeps its own height; the icon and
            // spacer are hidden so nothing else takes that space.
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgFrame.addView(builder.customView, imgParams);

            titleView = view.findViewById(R.id.dialog_title);
            messageView = view.findViewById(R.id.dialog_message_text);

            space.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(space, View.GONE);
            iconImageView.setVisibility(View.GONE);
        } else {
            // In a plain text dialog the spacer stays visible where the icon would be.
            space = view.findViewById(R.id.message_spacer);

            titleView = view.findViewById(R.id.dialog_title);
            messageView = view.findViewById(R.id.dialog_message_text);

            space.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(space, View.VISIBLE);
            iconImageView = view.findViewById(R.id.dialog_icon);
            iconImageView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setTypeface(TextStyleHelper.getTypeface(3), Typeface.BOLD);
            titleView.setText(builder.title);
            titleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(titleView, View.GONE);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            // Custom margins apply only when there is no icon. Any value of -1 or less selects the
            // DensityUtils default, so 0 means no margin; for example, topMargin 12 sets 12 px and
            // -1 sets defaultTopMargin.
            if (builder.iconRes == -1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                layoutParams.topMargin = builder.topMargin <= -1 ? DensityUtils.defaultTopMargin : builder.topMargin;
                layoutParams.bottomMargin = builder.bottomMargin <= -1 ? DensityUtils.defaultBottomMargin : builder.bottomMargin;
                messageView.setLayoutParams(layoutParams);
            }
            messageView.setText(builder.message);
            // Only a SpannableString gets LinkMovementMethod, which lets its clickable spans react
            // to taps; other Spanned types, such as SpannableStringBuilder, fail this instanceof
            // check.
            if (builder.message instanceof SpannableString) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            messageView.setGravity(builder.gravity);
            // A value of 0 keeps the layout's text color, so the color int 0 (fully transparent)
            // cannot be requested.
            if (builder.contentColor != 0) {
                messageView.setTextColor(builder.contentColor);
            }
            messageView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(messageView, View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageView, View.GONE);
            // With no message, the title takes the default top and bottom margins instead.
            if (!TextUtils.isEmpty(builder.title)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = DensityUtils.defaultTopMargin;
                layoutParams.bottomMargin = DensityUtils.defaultBottomMargin;
                titleView.setLayoutParams(layoutParams);
            }
        }
        if (!TextUtils.isEmpty(null)) {
            checkBox = view.findViewById(R.id.check_box);
            ViewGroup checkboxLayout = view.findViewById(com.welnotec.R.id.checkbox);
            ActivityUtils.setViewEnabled(checkboxLayout, true);
            TextView checkboxLabel = view.findViewById(R.id.checkbox_label);
            checkboxLabel.setText(null);
            checkboxLayout.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                checkBox.setChecked(!checkBox.isChecked());
            });
        }

        positiveButton = view.findViewById(R.id.positive_button);
        negativeButton = view.findViewById(R.id.negative_button);
        neutralButton = view.findViewById(R.id.neutral_button);

        Space neutralSpace = view.findViewById(R.id.neutral_space);
        subText = view.findViewById(R.id.sub_text);

        // A background of -1 and a text color of 0 both mean the layout's own values are kept.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            positiveButton.setText(builder.positiveText);
            if (builder.positiveBackgroundRes != -1) {
                positiveButton.setBackgroundResource(builder.positiveBackgroundRes);
            }
            if (builder.positiveTextColor != 0) {
                positiveButton.setTextColor(builder.positiveTextColor);
            }
            // On click, the Runnable runs first, then the View listener, then the dialog is
            // dismissed if dismissOnClick is set. Both listeners can be present at once through
            // the two positivePrimary overloads.
            positiveButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (builder.positiveListener != null) {
                    builder.positiveListener.run();
                }
                if (builder.positiveClickListener != null) {
                    builder.positiveClickListener.onClick(v);
                }
                if (builder.dismissOnClick) {
                    dismiss();
                }
            });
            positiveButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(positiveButton, View.VISIBLE);
        } else {
            positiveButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(positiveButton, View.GONE);
        }
        // The negative button works like the positive one but has no text color option and only a
        // Runnable. A button set through negative(text) alone just dismisses the dialog, or does
        // nothing when dismissOnClick is false.
        if (!TextUtils.isEmpty(builder.negativeText)) {
            negativeButton.setText(builder.negativeText);
            if (builder.negativeBackgroundRes != -1) {
                negativeButton.setBackgroundResource(builder.negativeBackgroundRes);
            }
            negativeButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (builder.negativeListener != null) {
                    builder.negativeListener.run();
                }

                if (builder.dismissOnClick) {
                    dismiss();
                }
            });
            negativeButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(negativeButton, View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(negativeButton, View.GONE);
        }
        if (!TextUtils.isEmpty(builder.neutralText)) {
            neutralButton.setText(builder.neutralText);
            neutralButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (builder.neutralListener != null) {
                    builder.neutralListener.run();
                }

                if (builder.dismissOnClick) {
                    dismiss();
                }
            });
            // The Builder's default neutral color is black_transparent_50_percent, so this branch
            // runs unless the caller sets 0.
            if (builder.neutralTextColor != 0) {
                neutralButton.setTextColor(builder.neutralTextColor);
            }

            neutralButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(neutralButton, View.VISIBLE);
            // neutral_space is shown together with the neutral button.
            neutralSpace.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(neutralSpace, View.VISIBLE);
        } else if (builder.customView != null &&
                TextUtils.isEmpty(builder.positiveText) &&
                TextUtils.isEmpty(builder.negativeText) &&
                TextUtils.isEmpty(builder.neutralText)) {
            // 이미지 넣었을 때 하단 누르는 것 없을때
            neutralButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(neutralButton, View.GONE);
            neutralSpace.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(neutralSpace, View.GONE);

        } else {
            // The neutral button is hidden but neutral_space stays visible. Only a custom-view
            // dialog with no button text at all (the branch above) hides the space as well.
            neutralButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(neutralButton, View.GONE);
            neutralSpace.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(neutralSpace, View.VISIBLE);
        }

        if (!TextUtils.isEmpty(null)) {
            subText.setText(null);
            subText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(subText, View.VISIBLE);
        } else {
            subText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(subText, View.GONE);
        }

        // The close control appears only when closeListener is set. Clicking it runs the listener
        // but does not dismiss the dialog itself.
        if (builder.closeListener != null) {
            View close = view.findViewById(R.id.close);
            close.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(close, View.VISIBLE);
            close.setOnClickListener(view1 -> {
                VdsAgent.lambdaOnClick(view1);
                builder.closeListener.run();
            });
        }

        registerShowListener();
        registerDismissListener();
        // The cancel listener is installed only when non-null.
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
        // When cancelable is false, the back key does not cancel the dialog, so cancelListener is
        // not triggered that way.
        setCancelable(builder.cancelable);
        setView(view);
    }

    @Override
    public void show() {
        // Calls from any thread other than the main one throw IllegalStateException before any
        // window work is done.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Dialogs can only be shown from the UI thread.");
        }

        // PopupAnimation is set on the window on every show, just before the superclass shows it.
        getWindow().setWindowAnimations(R.style.PopupAnimation);
        super.show();
    }

    /**
     * Holds every setting as a public field with a sentinel for "unset": -1 for drawable resources
     * and margins, 0 for colors, and null or empty text for parts that should stay hidden.
     */
    public static class Builder {
        public final Context context;
        public Drawable background;
        public CharSequence title;
        public CharSequence message;

        @DrawableRes
        public int iconRes = -1;

        public int gravity = Gravity.CENTER;
        public int contentColor;

        public CharSequence positiveText;
        public CharSequence negativeText;
        public int positiveTextColor;
        public View.OnClickListener positiveClickListener;
        public CharSequence neutralText;

        public boolean cancelable = true;
        public boolean dismissOnClick = true;

        @DrawableRes
        public int positiveBackgroundRes = -1;
        @DrawableRes
        public int negativeBackgroundRes = -1;

        public Runnable positiveListener;
        public Runnable negativeListener;
        public Runnable neutralListener;
        public Runnable closeListener;
        public View customView;
        public DialogInterface.OnCancelListener cancelListener;
        public PopupDialog dialog;

        public int topMargin = -1;
        public int bottomMargin = -1;

        /**
         * Resolved once, when the Builder is constructed.
         */
        public int neutralTextColor = KakaUtils.getColorCompat(R.color.black_transparent_50_percent);

        public Builder(@NonNull Context context) {
            this.context = context;
            // Callers may replace this default background; a null value leaves the dialog
            // container with no background.
            this.background = context.getDrawable(R.drawable.bg_diallog_white);
        }

        /**
         * The resource-based setters resolve the string immediately through context, so the text
         * is fixed at the time of this call.
         */
        public PopupDialog.Builder setPositiveButton(@StringRes int textResId, Runnable listener) {
            this.positiveText = context.getString(textResId);
            this.positiveListener = listener;
            return this;
        }

        public PopupDialog.Builder setNegativeButton(@StringRes int textResId, Runnable listener) {
            this.negativeText = context.getString(textResId);
            this.negativeListener = listener;
            return this;
        }

        public PopupDialog.Builder setNeutralButton(@StringRes int textResId, Runnable listener) {
            this.neutralText = context.getString(textResId);
            this.neutralListener = listener;
            return this;
        }

        public PopupDialog.Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Sets only the text; any earlier negativeListener is kept.
         */
        public PopupDialog.Builder negative(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Each overload sets only its own listener field, so calling both keeps both listeners
         * while the text from the later call wins.
         */
        public PopupDialog.Builder positivePrimary(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveClickListener = listener;
            return this;
        }

        public PopupDialog.Builder positivePrimary(CharSequence text, Runnable listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Takes a color resource ID and resolves it to a color int right away.
         */
        public PopupDialog.Builder positivePrimaryColorRes(int colorRes) {
            this.positiveTextColor = KakaUtils.getColorCompat(colorRes);
            return this;
        }

        /**
         * Each call creates a new dialog from the current fields, and that dialog's click handlers
         * keep reading this Builder.
         */
        public PopupDialog build() {
            return new PopupDialog(this);
        }
    }
}
