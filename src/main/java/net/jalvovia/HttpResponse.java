/*
 * Wraps the OkHttp Response that HttpClient returns for 2xx codes so callers can close it with
 * try-with-resources; close logs any exception and swallows it instead of throwing.
 */
package net.jalvovia;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;

import java.io.Closeable;

import okhttp3.Response;

public final class HttpResponse implements Closeable {
    @NonNull
    public Response response;

    public HttpResponse(@NonNull Response response) {
        this.response = response;
    }

    @Override
    public void close() {
        try {
            this.response.close();
        } catch (Exception e2) {
            MDLog.printErrStackTrace("MOMOHttp", e2);
        }
    }
}
