/*
 * Shows a bottom friend-request popup. showRequestPanel stores the target uid, the tracking page
 * and the listener, and logs a panel-show event; it does not display the popup. The content view
 * wires cancel and submit buttons. Both buttons log their own event and then dismiss; submit first
 * passes the trimmed message to the stored listener. The click handlers read uid, position and the
 * listener when tapped, so these must be set before the user taps.
 */
package com.lanredor.kaka.business.contact.apply;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanredor.kaka.R;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.util3.DebounceClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup where the user writes a short message for a friend request; submit hands the
 * message to the listener, which sends the request.
 */
public class ContactSubmitApplyPopup extends BasePopupWindow {
    /**
     * Receives the trimmed message on submit; while null, submit only logs and dismisses.
     */
    public Function1<? super String, Unit> submitListener;
    /**
     * Tracking page; while null, no panel events are logged, since every track call checks it.
     */
    public TrackPage position;
    public String uid;

    public ContactSubmitApplyPopup(Context context) {
        super(context);
        init();
    }

    public ContactSubmitApplyPopup(Fragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Both constructors call this, so layout, bottom gravity and soft-keyboard adjustment are set
     * the same way whatever host built the popup.
     */
    private void init() {
        setContentView(R.layout.popup_contact_submit_apply);
        setPopupGravity(Gravity.BOTTOM);
        setAdjustInputMethod(true);
    }

    /**
     * Replaces only the listener; setup also replaces it, so whichever runs last wins.
     */
    public void setOnSubmitListener(Function1<? super String, Unit> listener) {
        this.submitListener = listener;
    }

    /**
     * Sets the user the request goes to and the page it is sent from, for tracking.
     */
    public void setup(TrackPage position, String uid, String page, Function1<? super String, Unit> listener) {
        this.position = position;
        this.uid = uid;
        this.submitListener = listener;
    }

    public void showRequestPanel(TrackPage position, String uid, String page, Function1<? super String, Unit> listener) {
        setup(position, uid, page, listener);
        if (position != null) {
            TrackEvent.request_friend_panel_show.track(position, "to_user_id", uid);
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Looked up once; the submit handler reads its text when tapped, so the message is
        // whatever is typed then.
        EditText input = findViewById(R.id.apply_input);
        findViewById(R.id.apply_cancel).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                if (position != null) {
                    TrackEvent.request_friend_panel_cancel.track(position, "to_user_id", uid);
                }
                dismiss();
            }
        });
        findViewById(R.id.apply_submit).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                if (position != null) {
                    TrackEvent.request_friend_panel_ok.track(position, "to_user_id", uid);
                }
                if (submitListener != null) {
                    // Whitespace-only input reaches the listener as an empty string, e.g. "  "
                    // becomes "".
                    submitListener.invoke(input.getText().toString().trim());
                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });
    }
}
