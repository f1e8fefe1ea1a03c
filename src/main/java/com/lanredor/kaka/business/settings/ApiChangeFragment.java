/*
 * Lets the user choose which of two server base URLs the app talks to, shown in a bottom sheet.
 * initView labels both choices and highlights the one that matches the current server. A click
 * stores the chosen URL in the user store, logs out, and then ends the process so the next launch
 * uses the new server.
 */
package com.lanredor.kaka.business.settings;

import android.content.Intent;
import android.view.View;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.binding.ContainerRowBinding;
import app.core.nav.GotoUtil;

public class ApiChangeFragment extends com.lanredor.kaka.widgets.BaseBottomSheetFragment<ContainerRowBinding> {

  @Override
  public int getPeekHeight() {
    // Peek height leaves 60 dp uncovered at the top. For example, a 2000 px screen at 3x density
    // peeks 2000 - 180 = 1820 px.
    return KakaUtils.getScreenHeight() - KakaUtils.dpToPx(60);
  }

  @Override
  public void initView() {
    super.initView();

    binding.commonTitle.secondText.setText("环境切换");
    binding.commonTitle.image.setOnClickListener(v -> {
      VdsAgent.lambdaOnClick(v);
      dismiss();
    });
    binding.commonTitle.image.setImageResource(R.drawable.ic_header_back);

    String serverUrl = NetServices.server();
    binding.firstText.setText("https://api.prod.example/");
    binding.secondText.setText("http://api.beta.example/");

    // This is an exact string match, so a stored URL that differs in any character, such as a
    // missing trailing slash, leaves both labels in their default color.
    if (serverUrl.equals("https://api.prod.example/")) {
      binding.firstText.setTextColor(KakaUtils.getColorCompat(R.color.primary_blue));
    }
    else if (serverUrl.equals("http://api.beta.example/")) {
      binding.secondText.setTextColor(KakaUtils.getColorCompat(R.color.primary_blue));
    }

    binding.secondContainer.setOnClickListener(this::switchToRealServer);
    binding.thirdContainer.setOnClickListener(this::switchToBetaServer);
  }

  public void switchToRealServer(View view) {
    VdsAgent.lambdaOnClick(view);
    // The URL is stored before logout and before the process ends, so it is in place for the next
    // start.
    App.instance.getUserStore().updateServer("https://api.prod.example/");
    GotoUtil.logout(getActivity());
    restartApp();
  }

  public void switchToBetaServer(View view) {
    VdsAgent.lambdaOnClick(view);
    App.instance.getUserStore().updateServer("http://api.beta.example/");
    GotoUtil.logout(getActivity());
    restartApp();
  }

  public final void restartApp() {
    // Sends the user to the home screen just before the process is killed. This method does not
    // relaunch the app itself.
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    getActivity().startActivity(intent);

    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_settings_api_change;
  }

}
