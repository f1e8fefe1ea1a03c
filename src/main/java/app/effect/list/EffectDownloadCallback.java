package app.effect.list;

import app.util.KakaUtils;
import app.util.process.AppProcessUtils;
import app.util3.FileDownloader;
import app.util6.ZipUtils;

import com.galravan.mdlog.MDLog;

import java.io.File;

/**
 * Handles the end of an effect download. It unzips the archive into a temporary cache folder, then
 * renames that folder to the effect's final location. It reports the outcome by setting the
 * effect's download status and posting the effect as the selected one.
 */
public final class EffectDownloadCallback implements FileDownloader.DownloadListener {
    public final EffectModel effect;
    public final File file;
    public final EffectViewModel viewModel;

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onDownloadSuccess() {
        // The temporary folder is named after the effect id, so id "42" unpacks into "42_temp"
        // inside the cache directory.
        File outputDir = new File(AppProcessUtils.appContext.getCacheDir(), effect.id + "_temp");
        outputDir.mkdirs();
        String inputPath = file.getAbsolutePath();
        String outputPath = outputDir.getAbsolutePath();
        boolean unzipped = false;

        boolean success;
        try {
            // Any exception from unzipping is logged and leaves unzipped false, so the effect is
            // marked failed instead of the exception escaping.
            ZipUtils.unzip(inputPath, outputPath, false);
            unzipped = true;
        } catch (Exception e) {

            MDLog.printErrStackTrace("momo FileUtil", e);
        }

        success = unzipped;
        if (success) {
            File targetFile = KakaUtils.getEffectFile(effect.id);
            // renameTo reports failure by returning false, and that also marks the download as
            // failed.
            success = outputDir.renameTo(targetFile);
        }

        // Status 1 marks the effect as unpacked, the same value loadEffects gives to effects
        // already on disk. Status 3 marks a failure.
        if (success) {
            effect.downloadStatus = 1;
            viewModel.selectedEffect.postValue(effect);
        } else {
            effect.downloadStatus = 3;
            viewModel.selectedEffect.postValue(effect);
        }

    }

    @Override
    public void onDownloadError(Exception e) {
        EffectModel effect = this.effect;
        // Download errors use the same failure status and posting as a failed unzip or rename.
        effect.downloadStatus = 3;
        viewModel.selectedEffect.postValue(effect);
    }

    public EffectDownloadCallback(EffectModel effect, File file, EffectViewModel viewModel) {
        this.effect = effect;
        this.file = file;
        this.viewModel = viewModel;
    }
}
