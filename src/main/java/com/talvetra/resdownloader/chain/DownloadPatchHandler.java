/*
 * Fetches a patch file for a resource item as one step of a handler chain. It builds the patch URL
 * from the item's server config, clears any earlier download file, then downloads synchronously
 * through DownloadManagerProxy while forwarding progress to the chain callback. Failures are
 * recorded with error type 4 through setErrorMsg or setException, and success stores income 2 in
 * the chain model.
 */
package com.talvetra.resdownloader.chain;

import android.text.TextUtils;

import com.talvetra.resdownloader.DownloadManagerProxy;
import com.talvetra.resdownloader.DynamicResourceFileUtil;
import com.talvetra.resdownloader.DynamicResourceItem;
import com.talvetra.resdownloader.SyncDownloadProxy;
import com.talvetra.resdownloader.config.ServerConfig;
import com.talvetra.resdownloader.log.MLog;

import java.io.File;

public class DownloadPatchHandler extends ChainHandler {

    public static final String TAG = "DownloadPatchHandler";

    public DownloadPatchHandler() {
        this(TAG);
    }

    public DownloadPatchHandler(String handlerName) {
        super(handlerName);
        setGravity(3);
    }

    @Override
    public boolean handle(DynamicResourceItem resourceItem) {
        // Starts false so each early return and the exception path report failure.
        boolean downloadSuccess = false;
        ServerConfig config = resourceItem.getServerConfig();
        File downloadFile = DynamicResourceFileUtil.getDownloadFile(resourceItem);
        String patchUrl = config.buildPatchUrl();
        if (TextUtils.isEmpty(patchUrl)) {
            setErrorMsg(4, "down url is empty");
            return downloadSuccess;
        }
        // 增量下载前先清理下载文件，失败则中断本次下载
        if (!DynamicResourceFileUtil.deleteFileOrDir(downloadFile)) {
            setErrorMsg(4, "删除downloadFile失败");
            return downloadSuccess;
        }
        try {
            DownloadManagerProxy downloadManager = new DownloadManagerProxy();
            downloadManager.setProcessCallback(new SyncDownloadProxy.ProcessCallback() {
                @Override
                public void onProcess(float progress, double speed) {
                    // The callback is looked up on every progress event, and with none set the
                    // progress is simply dropped.
                    ChainCallback cb = getChainCallback();
                    if (cb != null) {
                        cb.onProcess(progress, speed, DownloadPatchHandler.this);
                    }
                }
            });
            SyncDownloadProxy.DownloadResult downloadResult = downloadManager.download(patchUrl, downloadFile.getAbsolutePath(), resourceItem.getName());
            boolean isSuccess = downloadResult.isSuccess;
            if (isSuccess) {
                // Size is integer-divided to kilobytes, e.g. 1536000 bytes logs 1500 kb.
                MLog.d("SDKResource", "%s 下载增量文件完成，大小：%d kb  ", resourceItem.getName(), (downloadFile.length() / 1024));
                getChainModel().setIncome(2);
            } else {
                setErrorMsg(4, "download patch file error, reason: " + downloadResult.extraStr);
            }
            // Reached only if download returned; a thrown exception skips it and leaves the result
            // false.
            downloadSuccess = isSuccess;
        } catch (Exception e) {
            MLog.printErrStackTrace("SDKResource", e);
            setException(4, e);
        }

        return downloadSuccess;
    }
}
