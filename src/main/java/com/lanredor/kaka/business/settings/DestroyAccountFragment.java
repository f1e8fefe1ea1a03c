/*
 * Bottom sheet that asks the user to confirm deleting their account. Clicking titleText opens a
 * two-button dialog whose cancel action is empty. Confirm calls the server's destroyAccount
 * endpoint on the schedulers from RxSchedulers. On success it logs out; on failure it shows a
 * toast with the error message.
 */
package com.lanredor.kaka.business.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.PopupDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.binding.CommonHeaderBinding;
import app.core.nav.GotoUtil;
import app.util3.ToastUtils;

import app.rx.RxSchedulers;

public class DestroyAccountFragment extends BaseBottomSheetFragment<CommonHeaderBinding> {

  @Override
  public int getPeekHeight() {
    // The peek height equals the full screen height.
    return KakaUtils.getScreenHeight();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_settings_account_destroy;
  }

  @Override
  public void initView() {
    super.initView();

    binding.includedHeader.secondText.setText("注销账号");
    binding.includedHeader.secondText.setTextColor(KakaUtils.getColorCompat(R.color.g500));
    binding.includedHeader.secondText.setTextSize(18);

    binding.includedHeader.image.setOnClickListener(v -> {
      VdsAgent.lambdaOnClick(v);
      dismiss();
    });
    binding.includedHeader.image.setImageResource(R.drawable.ic_intro_close);

    binding.titleText.setOnClickListener(this::onDestroyAccountClick);
  }

  public void onDestroyAccountClick(View view) {
    VdsAgent.lambdaOnClick(view);
    FragmentActivity activity = getActivity();
    // Returns when the fragment is detached, because the dialog needs an activity.
    if (activity == null) return;
    PopupDialog.Builder builder = new PopupDialog.Builder(activity);
    builder.title = KakaUtils.getStringById(R.string.destroy_account_title);
    builder.setNegativeButton(R.string.cancel, () -> {
    });
    builder.setPositiveButton(R.string.confirm, () -> {
      NetServices.getKaServerApi().destroyAccount()
          .compose(RxSchedulers.applySchedulers())
          .subscribe(r -> GotoUtil.logout(getActivity()),
              er -> ToastUtils.showToast("注销失败:" + er.getMessage()));
    });
    builder.build().show();
  }
}
