// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: downloads a URL into a file, blocking, reporting progress (0..1) and speed (bytes/s).
package com.talvetra.resdownloader;

import com.talvetra.resdownloader.dns.DNSUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManagerProxy {
    private SyncDownloadProxy.ProcessCallback processCallback;

    public void setProcessCallback(SyncDownloadProxy.ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    public SyncDownloadProxy.DownloadResult download(String url, String path, String name) {
        OkHttpClient client = new OkHttpClient.Builder().dns(DNSUtil.getDNS()).build();
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return new SyncDownloadProxy.DownloadResult(false, "cannot create " + dir);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return new SyncDownloadProxy.DownloadResult(false, name + ": http " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            long start = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (processCallback != null && total > 0) {
                        double seconds = Math.max(1, System.currentTimeMillis() - start) / 1000.0;
                        processCallback.onProcess((float) done / total, done / seconds);
                    }
                }
            }
            return new SyncDownloadProxy.DownloadResult(true, null);
        } catch (Exception e) {
            return new SyncDownloadProxy.DownloadResult(false, String.valueOf(e));
        }
    }
}
