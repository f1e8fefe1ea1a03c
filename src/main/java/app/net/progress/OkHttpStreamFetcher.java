package app.net.progress;

import f.c.a.h_2;
import f.c.a.p.x.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import n.d0;
import n.e0;
import n.g0;
import n.h0;
import n.i_2;
import n.j_2;

/**
 * Fetches a URL with OkHttp and wraps the body so reads report progress under the URL string key.
 */
public class OkHttpStreamFetcher implements f.c.a.p.v.d<InputStream> {
    public final i_2.a callFactory;
    public final g_2 url;
    public InputStream stream;
    public h0 responseBody;
    public volatile i_2 call;

    public OkHttpStreamFetcher(i_2.a callFactory, g_2 url) {
        this.callFactory = callFactory;
        this.url = url;
    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    /**
     * Closes the wrapping stream first, then the response body; either may still be null if no
     * response arrived.
     */
    @Override
    public void b() {
        try {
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
        // Reads the volatile field once so a concurrent reassignment cannot slip between the null
        // check and the cancel.
        i_2 call = this.call;
        if (call != null) {
            ((d0) call).b.b();
        }

    }

    /**
     * Builds the request from the URL and its headers, then enqueues it; the callback runs on
     * OkHttp's thread, not the caller's.
     */
    @Override
    public void d(h_2 priority, final f.c.a.p.v.d.a<? super InputStream> callback) {
        e0.a requestBuilder = new e0.a();
        requestBuilder.f(url.e());
        Iterator<Map.Entry<String, String>> iterator = url.d().entrySet().iterator();
        // The outer loop body runs once: it always returns after enqueueing.
        while (true) {
            while (iterator.hasNext()) {
                Map.Entry<String, String> headerEntry = iterator.next();
                String key = headerEntry.getKey();
                String value = headerEntry.getValue();
                requestBuilder.c.a(key, value);
            }
            final e0 request = requestBuilder.a();
            this.call = callFactory.a(request);
            i_2 newCall = this.call;
            j_2 okCallback = new j_2() {
                @Override
                public void onFailure(i_2 call, IOException exception) {
                    callback.c(exception);
                }

                @Override
                public void onResponse(i_2 call, g0 response) throws IOException {
                    // Kept before checking success so b() can close the body on both success and
                    // failure.
                    OkHttpStreamFetcher.this.responseBody = response.g;
                    // A non-success status is reported as an error with the status message and
                    // code, and no stream is created.
                    if (response.n()) {
                        long contentLength = OkHttpStreamFetcher.this.responseBody.contentLength();
                        OkHttpStreamFetcher fetcher = OkHttpStreamFetcher.this;
                        InputStream stream = fetcher.responseBody.byteStream();
                        String urlString = OkHttpStreamFetcher.this.url.e();
                        // The URL string is the registry key, so a listener must be registered
                        // under exactly that string to get updates.
                        fetcher.stream = new ProgressInputStream(stream, contentLength, urlString, null);
                        callback.e(OkHttpStreamFetcher.this.stream);
                    } else {
                        callback.c(new f.c.a.p.e_2(response.d, response.c));
                    }
                }
            };
            ((d0) newCall).a(okCallback);
            return;
        }
    }

    @Override
    public f.c.a.p.a getDataSource() {
        return f.c.a.p.a.REMOTE;
    }
}
