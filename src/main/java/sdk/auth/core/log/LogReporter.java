/*
 * Sends log entries to a fixed endpoint as form-encoded POSTs through the shared INSTANCE. Each
 * report call starts a new thread, which builds the parameter map and encodes it with
 * LogClientImpl.encodeParams. That thread then runs the request synchronously on the client's HTTP
 * client. Failures are only printed and the response body is read and discarded, so the caller
 * never learns the outcome.
 */
package sdk.auth.core.log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogReporter {

    public static final LogReporter INSTANCE = new LogReporter();

    public LogClient delegate = new LogClientImpl();

    /**
     * Returns at once, because each call spawns its own thread. Many calls in quick succession
     * therefore create as many threads, and their requests may finish in any order.
     */
    public void report(int stage, String appId, String sourceName, boolean status, String log, long interval) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>(4);
                params.put("appid", appId);
                params.put("source", sourceName);
                params.put("client", "android");
                params.put("log", log);
                // status is sent as 1 or 0, not as true or false.
                params.put("status", String.valueOf(status ? 1 : 0));
                params.put("stage", String.valueOf(stage));
                params.put("interval", String.valueOf(interval));
                // The cast holds as long as delegate is still the LogClientImpl assigned at
                // construction.
                LogClientImpl client = (LogClientImpl) delegate;
                // encoded form names and values
                List<String> names = new ArrayList<>();
                List<String> values = new ArrayList<>();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://open-api.example//login/index/logs");
                if (!params.isEmpty()) {
                    // Each non-null entry is encoded alone through FormBody to get its encoded
                    // name and value. A null value, such as an appId that was never set, is
                    // skipped here.
                    for (String name : params.keySet()) {
                        if (params.get(name) != null) {
                            String value = params.get(name);
                            if (name == null) {
                                throw new NullPointerException("name == null");
                            }
                            if (value == null) {
                                throw new NullPointerException("value == null");
                            }
                            FormBody encoded = new FormBody.Builder().add(name, value).build();
                            names.add(encoded.encodedName(0));
                            values.add(encoded.encodedValue(0));
                        }
                    }
                    try {
                        // The body encodes the full map and is converted to UTF-8 bytes to match
                        // the declared charset. If that conversion threw, no method or body would
                        // be set on the builder.
                        requestBuilder.method("POST",
                                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                                        LogClientImpl.encodeParams(params).toString().getBytes("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Request request = requestBuilder.build();
                try {
                    // execute blocks this background thread until a response arrives or the call
                    // fails, and the body is read to the end and dropped.
                    Response response = client.httpClient.newCall(request).execute();
                    if (response.body() != null) {
                        response.body().string();
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
