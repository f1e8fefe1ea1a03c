/*
 * A feed row that shows a horizontal strip of quick sets under a gradient title. The row owns a
 * QuickAdapter and acts as its item click listener. A click clears that item's red count, opens
 * the detail screen for its eventId and rebinds the item so the change shows. SpacingDecoration
 * gives the strip wider padding at both outer edges than between items.
 */
package com.lanredor.kaka.business.interact;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.network.quick_moment.QuickSetItem;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class TimelineBriviNoItemViewHolder extends RecyclerView.ViewHolder
        implements AdapterView.OnItemClickListener {

    public TextView titleView;
    public RecyclerView recyclerView;
    public QuickAdapter adapter;

    public TimelineBriviNoItemViewHolder(@NonNull View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.quick_moment_text);
        titleView.getPaint().measureText("快闪");

        int[] colors={Color.parseColor("#E0FF21"), Color.parseColor("#FFA011")};
        // The gradient runs from y=0 to the text size with x fixed, so it is vertical. CLAMP keeps
        // the end colour below that height.
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0, titleView.getTextSize(),
                colors, null, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(gradient);

        recyclerView = itemView.findViewById(R.id.recyclerView);
        // The holder itself is the click listener, so onItemClick below gets the adapter's clicks.
        adapter = new QuickAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Outer edges get 20dp; every inner side gets 6dp, so neighbours sit 12dp apart. With
        // three items: 20/6, 6/6, 6/20.
        recyclerView.addItemDecoration(
                new SpacingDecoration(SmartUtil.dp2px(20),
                        SmartUtil.dp2px(6), SmartUtil.dp2px(20)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the clicked child view rather than from the position argument.
        // It is negative when the view is no longer bound, in which case the click is ignored.
        int adapterPosition = recyclerView.getChildAdapterPosition(view);
        if (adapterPosition >= 0) {
            QuickSetItem quickSetItem = (QuickSetItem) adapter.items.get(adapterPosition);
            quickSetItem.resetRedCount();

            Intent intent = BriviNoDetailActivity.createIntent(view.getContext(),
                    quickSetItem.getEventId(), null, false);
            view.getContext().startActivity(intent);
            // Rebinds only the clicked item so the cleared red count is shown.
            adapter.notifyItemChanged(adapterPosition);
        }
    }

    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int startOffset;
        public int middleOffset;
        public int endOffset;

        public SpacingDecoration(int startOffset, int middleOffset, int endOffset) {
            this.startOffset = startOffset;
            this.middleOffset = middleOffset;
            this.endOffset = endOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // This is the last index, not the count. With one item, position 0 takes the first
            // branch, so that item gets start and middle padding, not the end padding.
            int itemCount = parent.getAdapter().getItemCount() - 1;
            // 第一个条目距离左边20dp, 最后一个条目距离右边20dp
            if (position == 0) {
                outRect.left = startOffset;
                outRect.right = middleOffset;
            } else if (position == itemCount) {
                outRect.right = endOffset;
                outRect.left = middleOffset;
            } else {
                outRect.left = middleOffset;
                outRect.right = middleOffset;
            }

        }
    }
}
