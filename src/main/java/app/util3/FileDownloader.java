/*
 * Downloads a URL to a file asynchronously with one shared OkHttp client, which has a 5 s connect
 * timeout and 10 s read and write timeouts. download() marks the URL in downloadingUrls, reports
 * start on the calling thread, then enqueues the call. The body is streamed into a sibling "_tmp"
 * file with percentage progress, and that file then replaces the target. Progress, success and
 * error callbacks arrive on OkHttp's callback thread, and the URL is unmarked when the call fails
 * or its response has been handled.
 */
package app.util3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FileDownloader {

    public final static okhttp3.OkHttpClient httpClient;
    public static FileDownloader instance;

    static {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    /**
     * Written from the caller's thread and from OkHttp threads, so every access goes through lock.
     */
    public Set<String> downloadingUrls = new HashSet<>();
    public final Object lock = new Object();

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadError(Exception exception);

        void onDownloading(int progress);

        void onDownloadSuccess();
    }

    public static FileDownloader getInstance() {
        // Created lazily on the first call and reused afterwards.
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(String url, String savePath, DownloadListener listener) {
        synchronized (lock) {
            downloadingUrls.add(url);
        }
        // Called before the request is built, so listeners see a start even if building then
        // fails.
        listener.onDownloadStart();
        try {
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            okhttp3.Request request = requestBuilder.build();

            okhttp3.Call newCall = httpClient.newCall(request);
            okhttp3.Call realCall = newCall;
            realCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    listener.onDownloadError(e);
                    synchronized (lock) {
                        downloadingUrls.remove(url);
                    }
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // A non-2xx status closes the response and throws; the catch below turns
                        // that into onDownloadError.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected HTTP status " + response.code());
                        }
                        inputStream = response.body().byteStream();
                        long contentLength = response.body().contentLength();
                        // 先写入临时文件，完成后再替换目标文件
                        File file = new File(savePath + "_tmp");
                        fileOutputStream = new FileOutputStream(file);
                        long total = 0;
                        // Bytes are copied in 20480-byte chunks; a read may return fewer bytes,
                        // and -1 marks the end of the stream.
                        byte[] buffer = new byte[20480];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            total += (long) read;
                            // Percentage of contentLength copied so far; for example, 10240 of
                            // 40960 bytes gives 25.
                            int progress = (int) (((((float) total) * 1.0f) / ((float) contentLength)) * 100.0f);
                            listener.onDownloading(progress);
                        }
                        fileOutputStream.flush();
                        File targetFile = new File(savePath);
                        // The old file is deleted first so that the finished download can take its
                        // name.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        file.renameTo(targetFile);
                        listener.onDownloadSuccess();
                    } catch (Exception e) {
                        listener.onDownloadError(e);
                    } finally {
                        // Runs on success and on error alike, so the URL is unmarked before the
                        // streams are closed.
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
