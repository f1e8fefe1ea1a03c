/*
 * Shows one moment's details in a bottom sheet holding a TimelineView, with pull refresh and
 * load-more turned off. The moment id lives in a static field: show stores it and refuses a second
 * show for the same id, and the data source reads it on each request. Dismissing the dialog,
 * calling dismiss and onDestroyView each reset it to an empty string, so the same moment can be
 * opened again.
 */
package com.lanredor.kaka.business.mainfeed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.TimelineBaseBinding;
import app.feed.timeline.cell.TimelineType;
import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class WonderfullMomentFrag extends BaseBottomSheetFragment<TimelineBaseBinding> {
    /**
     * Shared by all instances and read lazily by the data-source lambda, so requests use the id
     * current at request time.
     */
    public static String momentId;

    @Override
    public void initView() {
        super.initView();
        TimelineView feedView = binding.timelineView;
        feedView.setViewType(TimelineType.Moment);
        feedView.refreshLayout.setEnableNestedScroll(true);
        feedView.refreshLayout.setEnableLoadMore(false);
        feedView.refreshLayout.setEnableRefresh(false);
        // The offset is ignored, so every request fetches the same moment.
        feedView.setDataSource(offset -> NetServices.getKaServerApi().fetchMomentInfos(momentId));
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnDismissListener(dialog1 -> {
                feedView.adapter.release();
                momentId = "";
            });
        }
        feedView.setMomentDialog(dialog);
        binding.titleInclude.firstText.setText("详情");
        KakaUtils.setClickCallback(binding.titleInclude.image, view -> {
            dismiss();
        });
    }

    public static void show(Activity activity, String moment_id) {
        // moment_id must not be null, since equals is called on it.
        if (moment_id.equals(momentId)) {
            return;
        }
        momentId = moment_id;
        // Only a FragmentActivity can host the sheet. VdsAgent is told about the show with the
        // same manager and tag.
        if(activity instanceof FragmentActivity) {
            DialogFragment dialog = new WonderfullMomentFrag();
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            dialog.show(fm, "");
            VdsAgent.showDialogFragment(dialog, fm, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        momentId = "";
    }

    @Override
    public void dismiss() {
        super.dismiss();
        momentId = "";
    }

    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight() - KakaUtils.dpToPx(88.0F);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_wonder_moment_sheet;
    }
}
