package com.lanredor.kaka.business.interact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.timeline.MomentItem;

/**
 * Bottom sheet listing the photo reactions of one moment, opened from the reaction pile of a cell.
 */
public class TorrilioSheetFragment extends BottomSheetDialogFragment {
    public MomentItem myMoment;
    /**
     * Whether the rows show when each reaction was made (the discover feed may hide it).
     */
    public boolean myDiscoverShowKmojiTime = true;
    public TorrilioView torrilioView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet the fragment manager recreates has neither field set, so both come back from
        // the saved state.
        if (savedInstanceState != null) {
            myMoment = savedInstanceState.getParcelable("myMoment");
            myDiscoverShowKmojiTime = savedInstanceState.getBoolean("myDiscoverShowKmojiTime");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("myMoment", myMoment);
        outState.putBoolean("myDiscoverShowKmojiTime", myDiscoverShowKmojiTime);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moji_sheet, container, false);
        TextView titleText = view.findViewById(R.id.title);
        titleText.setText(myMoment.getRealmojiCount() + "个咔moji");
        view.findViewById(R.id.icon_image).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        torrilioView = view.findViewById(R.id.torrilio_view);
        torrilioView.setDiscoverShowKmojiTime(myDiscoverShowKmojiTime);
        torrilioView.setMomentItem(myMoment);
        return view;
    }
}
