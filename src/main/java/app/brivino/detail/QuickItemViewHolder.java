/*
 * Holds one placeholder row and wires its action button to start a quick upload for the bound
 * item.
 */
package app.brivino.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;

import app.feed.timeline.cell.TimelineType;
import app.flash.list.FlashConfig;
import app.util.KakaUtils;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;

public class QuickItemViewHolder extends RecyclerView.ViewHolder{
    /**
     * This must be set before the button is clicked, because the click handler reads it without a
     * null check.
     */
    public QuickItem2 item;

    public QuickItemViewHolder(@NonNull View itemView){
        super(itemView);

        View button = itemView.findViewById(R.id.placeholder_action_button);
        button.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // An expired item stops here with a toast, leaving FlashConfig untouched.
                if(item.isExpired()){
                    ToastUtils.showToast("快闪已过期，不能继续参与");
                    return;
                }

                // FlashConfig fields are static, so enabled and title affect every later reader,
                // not only this row. Both are set before the upload call that follows.
                FlashConfig.enabled = true;

                FlashConfig.title = item.getEventId();

                KakaUtils.checkPermissionThenUpload(item.getEventId(), TimelineType.Quick);
            }
        });
    }
}
