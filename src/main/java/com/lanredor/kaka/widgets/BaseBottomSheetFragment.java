/*
 * Base class for bottom-sheet dialogs whose content is a data-binding layout named by
 * getLayoutResId. onCreateView inflates the binding and runs initView. onStart then applies the
 * dim amount, clears the sheet container's background and sets up the BottomSheetBehavior from the
 * overridable getPeekHeight, dimAmount and draggable hooks. The behavior field is only filled in
 * onStart, so setDraggable must run after the dialog has started. A separate progress dialog can
 * be shown over the sheet and is tracked in loadingDialog.
 */
package com.lanredor.kaka.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.from_genz.CommonProgressBarDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.yalantis.ucrop.R;

public abstract class BaseBottomSheetFragment<Binding extends ViewDataBinding> extends BottomSheetDialogFragment {
    public Binding binding;
    public BottomSheetBehavior<FrameLayout> behavior;
    public CommonProgressBarDialog loadingDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, because the dialog fragment
        // adds the returned root itself; initView runs after binding is set, so subclasses can use
        // it there.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart(); BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)getDialog();
        if (bottomSheetDialog == null) return;
        Window localWindow = bottomSheetDialog.getWindow();;
        if(localWindow == null) return;
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.dimAmount = dimAmount();
        localWindow.setAttributes(localLayoutParams);

        // Clearing the container's background leaves only the inflated layout's own background
        // visible.
        localWindow.findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet);
            // A positive peek height sets both the sheet's layout height and its peek height to
            // that value, so the collapsed state below shows the whole sheet at that fixed height;
            // the default 0 keeps the layout's own height.
            if (getPeekHeight() > 0) {
                ViewGroup.MarginLayoutParams mp = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                mp.height = getPeekHeight();
                bottomSheet.setLayoutParams(mp);
                behavior.setPeekHeight(getPeekHeight());
            }

            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            behavior.setDraggable(draggable());
        }
    }

    public int getPeekHeight() {
        return 0;
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is printed and swallowed, so a dismiss at an awkward
        // lifecycle moment does not crash the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void hide() {
        // Dismisses the dialog directly rather than going through the fragment's dismiss above.
        if(getDialog() != null) getDialog().dismiss();
    }

    public void initView() {}
    public float dimAmount() { return 0.3f; }
    public boolean draggable() { return true; }
    public abstract int getLayoutResId();

    public void setDraggable(Boolean draggable) {
        behavior.setDraggable(draggable);
    }

    public void showLoadingProgressDialog() {
        // Each call builds and shows a new dialog and overwrites loadingDialog, so only the latest
        // one can be closed through dismissLoadingDialog.
        CommonProgressBarDialog.Builder builder = new CommonProgressBarDialog.Builder(requireActivity());
        builder.message = "";
        builder.cancelable = true;
        builder.backgroundResId = com.lanredor.kaka.R.color.transparent_85;
        loadingDialog = builder.create();
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
    }
    public void dismissLoadingDialog(){
        if(loadingDialog == null || !loadingDialog.isShowing()) return;
        // Nothing is dismissed while the activity is finishing or destroyed; requireActivity
        // throws if the fragment is no longer attached.
        if(requireActivity().isDestroyed() || requireActivity().isFinishing()) return;
        loadingDialog.dismiss();
    }
    public boolean isShowLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }
}
