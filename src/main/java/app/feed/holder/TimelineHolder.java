/*
 * Fetches the latest event and opens the common share panel for a timeline row. A network request
 * runs through RxSchedulers, and its response decides the page key passed to the panel. On
 * failure, a toast shows the parsed error instead. The holder itself only keeps the text card
 * binding.
 */
package app.feed.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;

import app.analytics.TrackPage;
import app.feed.timeline.cell.TimelineType;
import app.share3.ShareUtils;
import app.ui.binding.TextCardBaseBinding;
import app.util3.ToastUtils;

import app.rx.RxSchedulers;

public class TimelineHolder extends RecyclerView.ViewHolder {
    public TextCardBaseBinding binding;

    public TimelineHolder(TextCardBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static void requestLatest(TimelineType type, View view) {
        // The request runs with RxSchedulers' schedulers, and each error becomes a toast with the
        // parsed message.
        NetServices.getKaServerApi().getLatest()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> handleLatestResponse(type, (EventResponse) response), throwable -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)));
    }

    public static void handleLatestResponse(TimelineType type, EventResponse response) {
        // The placeholder page is used only when ec is 0, data is present and joinState is not 1.
        // For example, joinState 1 or a non-zero ec both fall back to type.position.
        if (response.getEc() == 0 && response.getData() != null && response.getData().getJoinState() != 1) {
            ShareUtils.showCommonSharePanel(TrackPage.timeline_placeholder, "", "");
        } else {
            ShareUtils.showCommonSharePanel(type.position, "", "");
        }
    }
}
