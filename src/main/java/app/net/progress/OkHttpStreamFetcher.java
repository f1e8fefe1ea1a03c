/*
 * Glide DataFetcher that downloads a GlideUrl through OkHttp and hands Glide a stream that reports
 * progress. loadData copies the URL and its headers into a request and enqueues it asynchronously.
 * On success, the OkHttp callback wraps the body in a ProgressInputStream keyed by the URL string.
 * Glide may call cancel to abort the stored call, and cleanup afterwards to close the stream and
 * body. The callback thread sets these fields and Glide reads them, so they are state shared
 * between threads.
 */
package app.net.progress;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    public final Call.Factory callFactory;
    public final GlideUrl url;
    public InputStream stream;
    public ResponseBody responseBody;
    /**
     * Volatile so that cancel, which may run on another thread, sees the call set in loadData.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl url) {
        this.callFactory = callFactory;
        this.url = url;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            // Close errors are ignored, and the body is still closed even if closing the stream
            // failed.
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException ignored) {
        }

        if (this.responseBody != null) {
            this.responseBody.close();
        }

    }

    @Override
    public void cancel() {
        // The field is read once, so the null check and cancel act on the same call.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }

    }

    @Override
    public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url.toStringUrl());
        Iterator<Map.Entry<String, String>> iterator = url.getHeaders().entrySet().iterator();
        // The loop body runs exactly once: it copies the headers, enqueues the call and returns.
        while (true) {
            while (iterator.hasNext()) {
                Map.Entry<String, String> headerEntry = iterator.next();
                String key = headerEntry.getKey();
                String value = headerEntry.getValue();
                requestBuilder.addHeader(key, value);
            }
            final Request request = requestBuilder.build();
            // The call is stored before it is enqueued, so cancel can reach it as soon as the
            // request is in flight.
            this.call = callFactory.newCall(request);
            Call newCall = this.call;
            Callback okCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    // Network errors and cancellations both reach Glide as this IOException.
                    callback.onLoadFailed(exception);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Kept before checking success so cleanup() can close the body on both success and
                    // failure.
                    OkHttpStreamFetcher.this.responseBody = response.body();
                    if (response.isSuccessful()) {
                        // OkHttp reports -1 here when the response has no known length.
                        long contentLength = OkHttpStreamFetcher.this.responseBody.contentLength();
                        OkHttpStreamFetcher fetcher = OkHttpStreamFetcher.this;
                        InputStream stream = fetcher.responseBody.byteStream();
                        String urlString = OkHttpStreamFetcher.this.url.toStringUrl();
                        // The URL string is the lookup key, so a listener must be registered in
                        // ProgressRegistry under exactly this string to get updates.
                        fetcher.stream = new ProgressInputStream(stream, contentLength, urlString, null);
                        callback.onDataReady(OkHttpStreamFetcher.this.stream);
                    } else {
                        // A non-2xx status becomes an HttpException carrying the message and
                        // status code, while the kept body is still closed by cleanup.
                        callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    }
                }
            };
            newCall.enqueue(okCallback);
            return;
        }
    }

    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network, and Glide's disk-cache strategy
        // takes that into account.
        return DataSource.REMOTE;
    }
}
