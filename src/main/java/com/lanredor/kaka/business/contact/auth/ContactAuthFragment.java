/*
 * Asks the user to allow reading the phone's contacts during a guide flow, in a full-height bottom
 * sheet. Skip pushes true to ContactContainerActivity.guideSubject, hides the sheet, logs a skip
 * event and calls callback.onDone when a callback exists. Allow pushes false and requests
 * READ_CONTACTS, with ContactPermissionCallback handling the result.
 */
package com.lanredor.kaka.business.contact.auth;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.analytics.Tracker;
import app.util.KakaUtils;
import app.client.core.feature.contact.auth.ContactPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;

public class ContactAuthFragment extends BaseBottomSheetFragment {

    /**
     * Notifies the owner that this guide step has finished; the skip path calls it.
     */
    public interface ContactAuthCallback {
        void onDone();
    }

    /**
     * Set only by the two-argument constructor; the no-argument one leaves it null, and skip then
     * does not call onDone().
     */
    public ContactAuthFragment.ContactAuthCallback callback;
    public Boolean guideFlag;

    public ContactAuthFragment() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contact_auth;
    }

    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_auth, container, false);
        view.findViewById(R.id.tv_skip_action).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The skip choice is published before the sheet hides, so guideSubject subscribers see
            // it even if the sheet is gone.
            ContactContainerActivity.guideSubject.onNext(true);
            hide();
            // Logs the skip with an empty parameter map.
            Tracker.getInstance().logEvent("default.guide_contact_skip", "default.guide_contact", "click", new HashMap<>());
            if (callback != null) {
                callback.onDone();
            }
        });
        view.findViewById(R.id.tv_jump_action).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Publishes false before the permission dialog appears, whether or not the user then
            // grants access.
            ContactContainerActivity.guideSubject.onNext(false);
            // The request is tied to this fragment, and ContactPermissionCallback receives the
            // fragment so it can react to the grant or denial.
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_CONTACTS)
                    .request(new ContactPermissionCallback(this));
        });
        return view;
    }

    public ContactAuthFragment(ContactAuthCallback contactAuthCallback, Boolean guideFlag) {
        this.callback = contactAuthCallback;
        this.guideFlag = guideFlag;
    }
}
