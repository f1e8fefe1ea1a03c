/*
 * Handles taps in the friend-request list. A tap on the dismiss view opens a confirmation dialog.
 * Confirming removes the row from the adapter at once and asks the server to ignore that request.
 * A server error code or a thrown error only shows a toast. Success posts to the
 * contactApplyChange bus channel.
 */
package com.lanredor.kaka.business.contact.apply;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.util.Toast;
import com.lanredor.kaka.widgets.PopupDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.rx.RxSchedulers;

class ApplyItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * This fragment's adapter supplies the tapped User by position and loses the row when it is
     * deleted. Its activity also hosts the dialog.
     */
    public final ContactUserApplyFragment fragment;

    public ApplyItemClickListener(ContactUserApplyFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the dismiss view's id opens the dialog. Clicks reported for any other view in the
        // row do nothing here.
        if (view.getId() == R.id.contact_user_list_dismiss) {
            // The position indexes adapter.items directly, so it must match the list the adapter
            // currently shows.
            User item = fragment.adapter.items.get(position);
            new PopupDialog.Builder(fragment.getActivity())
                    .title("确定删除来自" + item.getNickname() + "的好友请求吗？")
                    .negative("取消")
                    .positivePrimary("删除", view1 -> {
                        //删除
                        removeAndIgnoreApply(position, item);

                    })
                    .positivePrimaryColorRes(R.color.common_red)
                    .build()
                    .show();
        }
    }

    @SuppressLint("CheckResult")
    void removeAndIgnoreApply(int position, User item) {
        // The row leaves the adapter before the request is sent. Neither the error branch nor
        // showDeleteError puts it back.
        fragment.adapter.remove(position);
        NetServices.getKaServerApi().contactIgnoreApply(item.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(contactPureResponse -> {
                    if (contactPureResponse.getEc() != 0) {
                        // Shows the server's em message when it is present; otherwise shows the
                        // fixed network-error text.
                        Toast.alert(!TextUtils.isEmpty(contactPureResponse.getEm()) ? contactPureResponse.getEm() : "网络错误");
                    } else {
                        //成功了也不再刷新数据
                        LiveEventBus.get(ContactContainerActivity.contactApplyChange).post("");
                    }
                }, ApplyItemClickListener::showDeleteError);
    }

    /**
     * This is the shared handler for thrown request failures. It shows the text that ExceptionUtil
     * derives from the throwable.
     */
    static void showDeleteError(Throwable throwable) {
        Toast.alert(ExceptionUtil.parseException(throwable));
    }
}
