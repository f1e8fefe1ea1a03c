/*
 * Serves as the base fragment for feed tabs, holding an AutoPlayTarget that subclasses assign.
 * scrollToTop releases that target; subclasses call it first and then reload. The visibility,
 * hidden and pause or resume callbacks each call super and then report the event to the VdsAgent
 * analytics SDK.
 */
package com.lanredor.kaka.business.mainfeed;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.feed.timeline.cell.AutoPlayTarget;

@Instrumented
public class ScrollToTopFragment extends Fragment {
    public AutoPlayTarget scrollListener;


    public void scrollToTop() {
        if (scrollListener != null) {
            // With no target assigned the call does nothing.
            scrollListener.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
}
