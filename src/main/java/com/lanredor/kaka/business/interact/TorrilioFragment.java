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
    public final MomentItem moment;
    public final boolean showTime;

    /**
     * The one-argument form shows when each reaction was made.
     */
    public TorrilioFragment(MomentItem moment) {
        this(moment, true);
    }

    public TorrilioFragment(MomentItem moment, boolean showTime) {
        this.moment = moment;
        this.showTime = showTime;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The time flag is set before the moment, in the same order the sheet uses.
        TorrilioView view = new TorrilioView(inflater.getContext());
        view.setDiscoverShowKmojiTime(showTime);
        view.setMomentItem(moment);
        return view;
    }
}
