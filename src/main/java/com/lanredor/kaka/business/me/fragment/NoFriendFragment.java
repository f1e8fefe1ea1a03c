/*
 * Fragment for the empty-friends screen. It binds its title, subtitle and hint views in
 * onViewCreated. setHintVisible switches the hint between VISIBLE and GONE and reports each change
 * to VdsAgent. The lifecycle and visibility callbacks call super first and then forward the same
 * event to VdsAgent.
 */
package com.lanredor.kaka.business.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public class NoFriendFragment extends Fragment {
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintView;

    /** Shows the hint view when {@code state} is 1, hides it otherwise. */
    public void setHintVisible(int state) {
        // Until onViewCreated has bound hintView, it is null and the call does nothing. Any value
        // other than 1, including 0 or negatives, hides the hint.
        if (hintView != null) {
            if (state == 1) {
                hintView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(hintView, View.VISIBLE);
            } else {
                // GONE removes the hint from layout rather than only hiding it, so the views below
                // it move up.
                hintView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(hintView, View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_no_friends, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view fields are bound here, after inflation, so they stay null while only
        // onCreateView has run.
        titleView = view.findViewById(R.id.tv_no_friend_title);
        subtitleView = view.findViewById(R.id.tv_subtitle);
        hintView = view.findViewById(R.id.tv_hint);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these overrides forwards the event to VdsAgent only after the framework callback
        // has completed.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
