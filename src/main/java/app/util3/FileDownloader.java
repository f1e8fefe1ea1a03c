package app.util3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FileDownloader {

    /**
     * Shared client: 5s connect timeout and two 10s timeouts.
     */
    public final static n.b0 httpClient;
    public static FileDownloader instance;

    static {
        n.b0.b_2 builder = new n.b0.b_2();
        builder.c(5, TimeUnit.SECONDS);
        builder.h(10, TimeUnit.SECONDS);
        builder.k(10, TimeUnit.SECONDS);
        httpClient = new n.b0(builder);
    }

    public Set<String> downloadingUrls = new HashSet<>();
    public final Object lock = new Object();

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadError(Exception exception);

        void onDownloading(int progress);

        void onDownloadSuccess();
    }

    /**
     * Lazy singleton without synchronization, so concurrent first calls can each create an
     * instance.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * The URL stays in downloadingUrls until the request completes or fails.
     */
    public void download(String url, String savePath, DownloadListener listener) {
        synchronized (lock) {
            downloadingUrls.add(url);
        }
        // onDownloadStart runs on the caller's thread; the other callbacks run on the client's
        // callback thread.
        listener.onDownloadStart();
        try {
            n.e0.a requestBuilder = new n.e0.a();
            requestBuilder.f(url);
            n.e0 request = requestBuilder.a();

            n.i_2 newCall = httpClient.a(request);
            n.d0 realCall = (n.d0) newCall;
            realCall.a(new n.j_2() {
                @Override
                public void onFailure(n.i_2 call, IOException e) {
                    listener.onDownloadError(e);
                    synchronized (lock) {
                        downloadingUrls.remove(url);
                    }
                }

                @Override
                public void onResponse(n.i_2 call, n.g0 response) throws IOException {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        inputStream = response.g.byteStream();
                        long contentLength = response.g.contentLength();
                        // 先写入临时文件，完成后再替换目标文件
                        File file = new File(savePath + "_tmp");
                        fileOutputStream = new FileOutputStream(file);
                        long total = 0;
                        byte[] buffer = new byte[20480];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            total += (long) read;
                            // Progress is a percentage, e.g. 5120 of 20480 bytes → 25. With an
                            // unknown length of -1 the value is negative.
                            int progress = (int) (((((float) total) * 1.0f) / ((float) contentLength)) * 100.0f);
                            listener.onDownloading(progress);
                        }
                        fileOutputStream.flush();
                        File targetFile = new File(savePath);
                        // Deletes the target first because renameTo may fail when the destination
                        // already exists.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        file.renameTo(targetFile);
                        listener.onDownloadSuccess();
                    } catch (Exception e) {
                        listener.onDownloadError(e);
                    } finally {
                        // The URL is removed in both the success and error paths.
                        synchronized (lock) {
                            downloadingUrls.remove(url);
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException closeError) {
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException closeError) {
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logException(e);
            listener.onDownloadError(e);
        }
    }
}
