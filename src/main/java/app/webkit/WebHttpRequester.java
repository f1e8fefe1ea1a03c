/*
 * Implements HttpRequester over the app's shared OkHttp client. Each method builds an OkHttp
 * Request, applies headers through withHeaders and runs it through execute. execute turns any
 * non-2xx status into an IOException worded by getStatusText. download streams the body to a file
 * instead of returning text.
 */
package app.webkit;

import com.lanredor.kaka.network.NetServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;

import app.http2.HttpRequester;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The web kit's HTTP requests, made with the app's own client (so they carry its session).
 * upload sends a multipart form: the fields of params, each file under its key, and headers.
 */
public final class WebHttpRequester implements HttpRequester {

    /**
     * Looked up on each call rather than kept, so requests use whichever client NetServices holds
     * at that moment.
     */
    private OkHttpClient client() {
        return NetServices.mNetServices.get().mHttpClient;
    }

    private static Request.Builder withHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Entries with a null key or value are skipped. header() replaces any earlier
                // value of the same name.
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        return builder;
    }

    private String execute(Request request) throws IOException {
        try (Response response = client().newCall(request).execute()) {
            // Any status outside 200–299 throws; for example, 404 gives the message "404 Not
            // Found".
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + getStatusText(response.code()));
            }
            // The body is read whole as a string, and the try block closes the response
            // afterwards.
            return response.body() != null ? response.body().string() : "";
        }
    }

    @Override
    public String get(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        // HttpUrl.get throws IllegalArgumentException for a URL it can't parse, so bad input fails
        // before any request is sent.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Each param is appended as an encoded query parameter, after any query the URL
                // already has.
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return execute(withHeaders(new Request.Builder().url(urlBuilder.build()), headers).build());
    }

    @Override
    public String postBytes(String url, Map<String, String> headers, byte[] bodyBytes) throws Exception {
        // A null body is sent as zero bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), bodyBytes == null ? new byte[0] : bodyBytes);
        return execute(withHeaders(new Request.Builder().url(url).post(body), headers).build());
    }

    @Override
    public String post(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are sent as empty strings.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return execute(withHeaders(new Request.Builder().url(url).post(form.build()), headers).build());
    }

    @Override
    public void download(String url, File destFile, Map<String, String> headers, Map<String, String> params) throws Exception {
        Request request = withHeaders(new Request.Builder().url(url), headers).build();
        try (Response response = client().newCall(request).execute()) {
            // A missing body is treated like a failed status.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException(response.code() + " " + getStatusText(response.code()));
            }
            File parent = destFile.getParentFile();
            if (parent != null) {
                // Creates any missing parent directories; an existing destFile is overwritten.
                parent.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    @Override
    public String getStatusText(int code) {
        switch (code) {
            case 400:
                return "Bad Request";
            case 401:
                return "Unauthorized";
            case 403:
                return "Forbidden";
            case 404:
                return "Not Found";
            case 500:
                return "Internal Server Error";
            default:
                // Codes without a case fall back to a generic label; for example, 502 gives "HTTP
                // 502".
                return "HTTP " + code;
        }
    }

    @Override
    public String upload(String url, Map<String, String> params, File[] uploadFiles, String[] fileKeys, Map<String, String> headers) throws Exception {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        if (uploadFiles != null) {
            for (int i = 0; i < uploadFiles.length; i++) {
                File file = uploadFiles[i];
                // A null file is skipped, but i still advances, so keys stay matched to files by
                // position.
                if (file == null) {
                    continue;
                }
                // Falls back to the key "file" when fileKeys is null, too short, or null at i. For
                // example, three files with two keys send the third under "file".
                String key = fileKeys != null && i < fileKeys.length && fileKeys[i] != null ? fileKeys[i] : "file";
                // The content type is guessed from the file name's extension, with
                // application/octet-stream when it is unknown.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(key, file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
        }
        return execute(withHeaders(new Request.Builder().url(url).post(multipart.build()), headers).build());
    }

    @Override
    public String getErrorMessage(int code) {
        // Picks one of three messages by range: 500 and above, 400 to 499, and everything else,
        // including 0 or a 3xx code.
        return code >= 500 ? "服务器错误" : code >= 400 ? "请求错误" : "网络错误";
    }
}
