/*
 * Holds one expiration-duration row; tapping it passes the row's item to the listener given at
 * construction. The click goes through DebounceClickListener's onSingleClick. The adapter must set
 * item before a tap, since the listener receives whatever the field holds at that moment.
 */
package app.flash.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.quick_moment.ExpireDurationItem;

import app.util3.DebounceClickListener;

public class ExpireDurationHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView iconView;
    public ExpireDurationItem item;

    public ExpireDurationHolder(View itemView, ExpireDurationListener listener) {
        super(itemView);
        titleText = itemView.findViewById(R.id.action_sheet_item_title);
        iconView = itemView.findViewById(R.id.action_sheet_item_icon);
        itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                listener.onItemSelected(item);
            }
        });
    }

    public interface ExpireDurationListener {
        void onItemSelected(ExpireDurationItem item);
    }
}
