/*
 * Bottom sheet that lists expiration durations and marks the current selection with a check icon.
 * The creator passes the list, the current selection and a listener. onCreateView loads the list
 * into the adapter, and the save button closes the sheet. Each row holder gets an
 * ExpireSelectionHandler built with this fragment. When the fragment is rebuilt through the
 * no-argument constructor, durations is null and onCreate dismisses it.
 */
package com.lanredor.kaka.business.flash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.quick_moment.ExpireDurationItem;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;

import app.util3.DebounceClickListener;
import app.flash.list.ExpireDurationHolder;
import app.flash.list.ExpireSelectionHandler;

import java.util.List;

public class FlashExpirationFragment extends BaseBottomSheetFragment {

    public List<ExpireDurationItem> durations;
    public ExpireDurationItem selectedDuration;
    public ExpireDurationHolder.ExpireDurationListener listener;

    public BaseRecyclerAdapter<ExpireDurationItem, ExpireDurationHolder> adapter = new BaseRecyclerAdapter<ExpireDurationItem, ExpireDurationHolder>(R.layout.expire_duration_item) {
        @Override
        public void bindItem(ExpireDurationHolder holder, ExpireDurationItem item, int position) {
            ExpireDurationHolder itemHolder = (ExpireDurationHolder)holder;
            // Items are matched by duration value, not by identity, so any item with the same
            // duration as selectedDuration shows as checked; selectedDuration must not be null
            // here.
            Boolean isSelected = item.getDuration() == selectedDuration.getDuration();
            itemHolder.item = item;
            itemHolder.titleText.setText(item.getTitle());
            itemHolder.iconView.setImageResource(isSelected ? R.drawable.ic_round_check : R.drawable.ic_round_uncheck);
        }

        @Override
        public ExpireDurationHolder createViewHolder(View view, AdapterView.OnItemClickListener itemClickListener) {
            // Every holder shares this fragment through its handler, so a row tap can reach
            // selectedDuration and listener.
            return new ExpireDurationHolder(view, new ExpireSelectionHandler(FlashExpirationFragment.this));
        }

    };

    public RecyclerView recyclerView;

    /**
     * The fragment manager's constructor when it restores the screen: the durations and the
     * listener are gone, so the picker closes.
     */
    public FlashExpirationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (durations == null) {
            dismiss();
        }
    }

    public FlashExpirationFragment(List<ExpireDurationItem> durations, ExpireDurationItem selected, ExpireDurationHolder.ExpireDurationListener listener) {
        super();
        this.durations = durations;
        this.selectedDuration = selected;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.flash_expire_setting_fragment;
    }

    @Override
    public int getPeekHeight() {
        // Height grows with the row count but is capped at five rows: 3 items give 200 + 162 = 362
        // dp, 7 items give 200 + 270 = 470 dp, and 1 or 2 items give a fixed 344 dp.
        return durations.size() > 2 ? KakaUtils.dpToPx(200 + 54 * Math.min(durations.size(), 5)) : KakaUtils.dpToPx(344);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = inflater.inflate(getLayoutResId(), parent, false);
        root.findViewById(R.id.save_button).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });

        recyclerView = root.findViewById(R.id.expire_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Items are loaded before the adapter is attached, so the first layout already shows them.
        adapter.replaceItems(durations);
        recyclerView.setAdapter(adapter);

        return root;
    }
}
