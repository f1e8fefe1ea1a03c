/*
 * Hosts a TorrilioView for one moment as a pager tab. The moment and whether reaction times are
 * shown live in fields. They are saved in onSaveInstanceState and restored in onCreate, then
 * handed to a new view each time onCreateView runs.
 */
package com.lanredor.kaka.business.interact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanredor.kaka.network.timeline.MomentItem;

/**
 * Reactions tab of the interaction pager: a TorrilioView over one moment.
 */
public class TorrilioFragment extends Fragment {
    public MomentItem moment;
    public boolean showTime;

    /**
     * For the fragment manager, which recreates the tab; onCreate takes both fields back from the
     * saved state.
     */
    public TorrilioFragment() {
        // Times are shown by default, the same as with the one-argument constructor.
        this(null, true);
    }

    public TorrilioFragment(MomentItem moment) {
        this(moment, true);
    }

    public TorrilioFragment(MomentItem moment, boolean showTime) {
        this.moment = moment;
        this.showTime = showTime;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            moment = savedInstanceState.getParcelable("moment");
            // Both values are restored before onCreateView runs, so the view is built from what
            // was saved.
            showTime = savedInstanceState.getBoolean("showTime");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("moment", moment);
        outState.putBoolean("showTime", showTime);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TorrilioView view = new TorrilioView(inflater.getContext());
        // The time flag is passed before setMomentItem receives the moment.
        view.setDiscoverShowKmojiTime(showTime);
        view.setMomentItem(moment);
        return view;
    }
}
