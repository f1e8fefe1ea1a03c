/*
 * Bottom sheet that explains the on-time rules for a post. Its view shows a late note taken from
 * lateText, or a built-in default when that is null or empty, plus a close button. On each start
 * it fetches the app config and fills the success and failure tips with the allowed time, or
 * toasts the server or network error.
 */
package com.lanredor.kaka.business.flash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;

import app.util2.Utils;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;

import app.rx.RxSchedulers;

public class FeedLateTipsFragment extends BaseBottomSheetFragment {
    public TextView successTipView;
    public TextView failTipView;
    public TextView lateTipView;

    /**
     * Set before the sheet is shown; null or empty falls back to the default text.
     */
    public String lateText;

    @Override
    public int getLayoutResId() {
        return R.layout.feed_late_popup;
    }

    @Override
    public int getPeekHeight() {
        // Fixed peek height of 576 dp converted to pixels.
        return KakaUtils.dpToPx(576);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = inflater.inflate(getLayoutResId(), parent, false);
        successTipView = root.findViewById(R.id.tv_tips_success);
        failTipView = root.findViewById(R.id.tv_tips_failed);
        lateTipView = root.findViewById(R.id.tv_part_success);
        lateTipView.setText(TextUtils.isEmpty(lateText) ? "迟到了5分钟" : lateText);

        root.findViewById(R.id.iv_close).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                hide();
            }
        });

        return root;
    }

    @Override
    public void onStart() {
        // Runs on every start, so the config request repeats each time the sheet becomes visible,
        // and the views from onCreateView already exist.
        super.onStart();
        NetServices.getKaServerApi()
                .getAppConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0) {
                        // Integer division by 60 comes before the minutes label, so 300 shows as 5
                        // and 330 also shows as 5.
                        long time = response.getData().getKakaLateTime();
                        successTipView.setText(Utils.newBuilderString("在收到咔咔通知").append(time / 60).append("分钟内完成拍摄并发布即可获得\"准时\"认证").toString());
                        failTipView.setText("未在收到咔咔通知" + (time / 60) + "分钟内完成拍摄");
                    } else {
                        ToastUtils.showToast(TextUtils.isEmpty(response.getEm()) ? KakaUtils.getStringById(R.string.ka_failed) : response.getEm());
                    }
                }, throwable -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                });
    }
}
