package net.jalvovia;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;

import java.io.Closeable;

import n.g0;

public final class HttpResponse implements Closeable {
    @NonNull
    public g0 response;

    public HttpResponse(@NonNull g0 response) {
        this.response = response;
    }

    @Override
    public void close() {
        // Close errors are logged, not thrown, so closing this response never throws.
        try {
            this.response.close();
        } catch (Exception e2) {
            MDLog.printErrStackTrace("MOMOHttp", e2);
        }
    }
}
