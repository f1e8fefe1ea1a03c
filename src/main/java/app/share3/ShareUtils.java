/*
 * Static helpers for sharing images and posters. Views become bitmaps in one of two ways: by
 * drawing at their current laid-out size, or by re-measuring them and reading the drawing cache.
 * Bitmaps are saved as JPEG files named by timestamp in the cache directory, then either handed to
 * the common share panel or sent through the system chooser. In the poster flow, showPosterDialog
 * inflates and binds the poster and requests caption text and invite card data, and showSharePanel
 * fills in the QR code and icon, captures and saves the poster, and opens the panel. Several entry
 * points read the current activity from the app's lifecycle callbacks instead of taking one as a
 * parameter.
 */
package app.share3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.share.CommonSharePanel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.feed.timeline.cell.TimelineType;
import app.remote.AppConfigRepository;
import app.ui.binding.ImageItemBinding;
import app.util.KakaUtils;
import app.util3.AppHolder;
import app.util3.Callback;
import app.util3.CollectionUtil;
import app.util3.FileUtils2;
import app.util3.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShareUtils {

  /**
   * Measures the view with unspecified specs so it takes its content size, lays it out at the
   * origin, and builds a bitmap from its drawing cache. This lets a view that was only inflated,
   * never laid out, still be captured. Returns null when the cache is unavailable or memory runs
   * out.
   */
  public static Bitmap captureViewCache(View view) {
    Bitmap bitmap = null;
    try {
      // Drops any earlier cache so the capture reflects the layout computed below.
      view.destroyDrawingCache();
      view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      view.setDrawingCacheEnabled(true);
      Bitmap cacheBitmap = view.getDrawingCache();
      if (cacheBitmap == null) {
        return null;
      }
      bitmap = Bitmap.createBitmap(cacheBitmap);
    } catch (OutOfMemoryError ignore) {

    }
    return bitmap;
  }

  /**
   * Draws the view at its current size into a new ARGB_8888 bitmap. The view must already be laid
   * out, because createBitmap throws for a zero width or height.
   */
  public static Bitmap captureViewBitmap(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    view.draw(canvas);
    return bitmap;
  }


  /**
   * Chooses one text at random from the app config, either the friend-notice list or the share
   * list. For three texts, nextInt(3) gives an index from 0 to 2. If the list is null or empty,
   * the callback is never called. A null isFriendNotice throws when it is unboxed.
   */
  public static void fetchRandomShareText(Boolean isFriendNotice, Callback<String> callback) {
    AppConfigRepository.INSTANCE.fetchAppConfig(AppConfigData -> {
      List<String> texts;
      if (isFriendNotice) {
        texts = AppConfigData.getFriendNoticeTexts();
      } else {
        texts = AppConfigData.getShareTexts();
      }
      if (CollectionUtil.isNullOrEmpty(texts)) {
        return;
      }
      int select = new Random().nextInt(texts.size());
      String caption = texts.get(select);
      callback.onCall(caption);
    });
  }

  /**
   * Scans every installed package and returns true at the first case-insensitive match with either
   * of the two package names; a null list gives false.
   */
  public static boolean isQqInstalled(Context context) {
    PackageManager packageManager = context.getPackageManager();
    List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
    if (packageInfos != null) {
      for (int i = 0; i < packageInfos.size(); i++) {
        String packName = packageInfos.get(i).packageName;
        if (packName.equalsIgnoreCase("com.tencent.qqlite") || packName.equalsIgnoreCase("com.tencent.mobileqq")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Same scan as isQqInstalled, but it checks a single package name with a case-sensitive
   * comparison.
   */
  public static boolean isWeChatInstalled(Context context) {
    PackageManager packageManager = context.getPackageManager();
    List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
    if (packageInfos != null) {
      for (int i = 0; i < packageInfos.size(); i++) {
        String packName = packageInfos.get(i).packageName;
        if (packName.equals("com.tencent.mm")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Renders a 64dp QR code of the card link and a snapshot of shareView into the poster binding.
   * It then captures the poster, saves it as a timestamped JPEG, and opens the share panel with
   * two channels, in that order. The QR code and icon must be set before captureViewCache runs, so
   * the saved poster includes them.
   */
  public static void showSharePanel(ImageItemBinding binding, View shareView, View posterView,
                                    TimelineType position, QrResponse.QrCardData cardData) {
    Bitmap qrcode = KakaUtils.createQrCode(cardData.link, KakaUtils.dpToPx(64.0F), KakaUtils.dpToPx(64.0F));
    binding.photoImage.setImageBitmap(qrcode);
    Bitmap bitmapView = captureViewBitmap(shareView);
    binding.iconImage.setImageBitmap(bitmapView);
    Bitmap bitmap = captureViewCache(posterView);
    File file = new File(FileUtils2.getCacheDir2() + "/" + System.currentTimeMillis() + ".jpg");
    saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
    ShareMenu menu = ShareMenu.WECHAT;
    List<ShareMenu> channels = new ArrayList<>();
    channels.add(menu);
    channels.add(ShareMenu.MORE);
    ShareConfig shareConfig = new ShareConfig();
    shareConfig.title = "分享到";
    shareConfig.channels = channels;
    shareConfig.position = position.position;
    shareConfig.action = TrackEvent.FEED_SHARE;
    shareConfig.url = file.getAbsolutePath();
    shareConfig.bitmap = bitmap;
    // The current activity must be a FragmentActivity. A null activity or another kind fails at
    // this cast or at the getSupportFragmentManager call.
    FragmentActivity activity = (FragmentActivity) App.instance.activityLifecycleCallbacks.currentActivity;
    DialogFragment shareSheet = new CommonSharePanel();
    // The config goes through a static field, so it must be set before show and is shared by every
    // panel instance.
    CommonSharePanel.shareConfig = shareConfig;
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    shareSheet.show(fragmentManager, "");
    // Reports the shown dialog to the instrumentation agent after it is shown.
    VdsAgent.showDialogFragment(shareSheet, fragmentManager, "");
  }

  /**
   * Writes the bitmap at quality 100 and returns the file's absolute path. A null or recycled
   * bitmap writes nothing and returns an empty string. An IOException is only printed, and the
   * path is still returned, so a non-empty result does not by itself show that the file was
   * written.
   */
  public static String saveBitmap(Bitmap bitq, File targetFile, Bitmap.CompressFormat bitmapFormat) {
    if (bitq != null && !bitq.isRecycled()) {
      BufferedOutputStream bos;
      try {
        bos = new BufferedOutputStream(new FileOutputStream(targetFile.getAbsoluteFile()));
        if (bitq.compress(bitmapFormat, 100, bos)) {
          bos.flush();
        }
        bos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      return targetFile.getAbsolutePath();
    } else {
      return "";
    }
  }


  /**
   * Inflates and binds the poster layout and returns early if binding fails. It then starts two
   * callbacks through AppConfigRepository: one writes a random share text into the caption, and
   * the other opens the share panel with the invite card data.
   */
  public static void showPosterDialog(View sharePoster, TimelineType position) {
    View posterContent = KakaUtils.inflateLayout(R.layout.item_image);
    Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
    if (activity == null) {
      AppHolder.getApplication();
    }
    ImageItemBinding binding = DataBindingUtil.bind(posterContent);
    if (binding == null) {
      return;
    }

    // Puts the separator in front of the fetched text before it reaches the caption view.
    Callback<String> textCallback = text ->
        binding.captionText.setText(KakaUtils.toStringOrEmpty(" ｜ " + text));

    fetchRandomShareText(false, textCallback);

    AppConfigRepository.INSTANCE.fetchInviteInfo(cardData ->
        showSharePanel(binding, sharePoster, posterContent, position, cardData));
  }

  /**
   * Shares an existing local image through the system chooser, using a FileProvider content URI
   * with read permission granted. A null path, a missing file, or any exception while building or
   * launching the intent shows a toast instead. Each case has its own message.
   */
  public static void shareImage(Context context, String imageUrl) {
    if (imageUrl == null) {
      ToastUtils.showLongToast(null, context.getString(R.string.share_error));
      return;
    }

    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());
    builder.detectFileUriExposure();

    boolean isFile = false;
    try {
      // Any failure while checking the path counts as the file not existing.
      File file = new File(imageUrl);
      isFile = file.exists();
    } catch (Exception e) {
      // ignore
    }

    try {
      if (!isFile) {
        ToastUtils.showLongToast(null, context.getString(R.string.share_error_no_image));
        return;
      }

      Intent share = new Intent();
      share.setAction(Intent.ACTION_SEND);
      // The authority comes from KakaUtils.getPackageName2. It must match a FileProvider authority
      // declared for the app, or getUriForFile throws and the unknown-error toast is shown.
      Uri uri = FileProvider.getUriForFile(context,
          KakaUtils.getPackageName2(), new File(imageUrl));
      share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      share.setType("image/*");
      share.putExtra(Intent.EXTRA_STREAM, uri);
      context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
    } catch (Exception e) {
      ToastUtils.showLongToast(null, context.getString(R.string.share_error_unknown));
    }
  }

  /**
   * Saves the bitmap as a timestamped JPEG in the cache and shares it from the current activity.
   * With a null or recycled bitmap nothing is written, so shareImage finds no file and shows the
   * no-image toast.
   */
  public static void shareBitmap(Bitmap bitmap) {
    File file = new File(FileUtils2.getCacheDir2() + "/" + System.currentTimeMillis() + ".jpg");
    saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
    Activity context = App.instance.activityLifecycleCallbacks.currentActivity;
    ShareUtils.shareImage(context, file.getAbsolutePath());
  }

  /**
   * Opens the common share panel only when the current activity is a FragmentActivity; for null or
   * any other activity it does nothing.
   */
  public static void showCommonSharePanel(TrackPage page, String title, String description) {
    Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
    if (activity instanceof FragmentActivity) {
      CommonSharePanel.show(page, (FragmentActivity) activity, title, description);
    }
  }

}
