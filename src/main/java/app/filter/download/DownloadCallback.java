/*
 * Handles the outcome of an OkHttp download for DownloadManager. A successful response is streamed
 * into a temporary file beside targetPath, moved onto targetPath and reported with onFinished. Any
 * failure only dismisses the listener's dialog. In every case the key is removed from
 * manager.active under manager.lock, so the same key can be downloaded again.
 */
package app.filter.download;

import android.app.Dialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//下载器回调
public class DownloadCallback implements Callback {

    public final DownloadManager manager;
    public final DownloadManager.Listener listener; //监听
    public final String key; //下载标识
    public final String targetPath; //文件路径

    public DownloadCallback(DownloadManager manager, DownloadManager.Listener listener, String key, String targetPath) {
        this.manager = manager;
        this.listener = listener;
        this.key = key;
        this.targetPath = targetPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The listener's progress dialog, if it has one, is closed.
        Dialog dialog = listener.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }

        synchronized (manager.lock) { //移除下载标识
            manager.active.remove(key);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream is = null;
        // The body is copied in 2048-byte chunks.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            // A non-2xx response is closed and turned into an IOException, which the catch below
            // handles like any other failure.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            response.body().contentLength();
            // Writing to targetPath plus "_tmp" means the file at targetPath appears only once the
            // whole body has been written.
            File file = new File(targetPath + "_tmp");
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            //下载完成
            File fileFinal = new File(targetPath);
            // An existing file is deleted first so the renamed file can take its place.
            if(fileFinal.exists()){
                fileFinal.delete();
            }
            file.renameTo(fileFinal);
            listener.onFinished();
        } catch (Exception e) {
            Dialog dialog = listener.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        } finally {
            synchronized (manager.lock) { //结束时都要移除
                manager.active.remove(key);
            }
            // The streams are closed after the key is removed, and errors from close are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
