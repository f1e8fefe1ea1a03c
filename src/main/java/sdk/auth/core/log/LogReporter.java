package sdk.auth.core.log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n.d0;
import n.e0;
import n.f0;
import n.g0;
import n.x;
import n.z;

/**
 * Sends each stage log as a form POST. Failures are only printed and never reach the caller.
 */
public class LogReporter {

    public static final LogReporter INSTANCE = new LogReporter();

    public LogClient delegate = new LogClientImpl();

    /**
     * Every call starts its own thread, with no queue or limit. status is sent as 1 or 0, and
     * interval is in ms.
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
                params.put("status", String.valueOf(status ? 1 : 0));
                params.put("stage", String.valueOf(stage));
                params.put("interval", String.valueOf(interval));
                // Throws ClassCastException if delegate is set to any other LogClient type.
                LogClientImpl client = (LogClientImpl) delegate;
                // encoded form names and values
                List<String> names = new ArrayList<>();
                List<String> values = new ArrayList<>();
                e0.a requestBuilder = new e0.a();
                requestBuilder.f("https://open-api.example//login/index/logs");
                if (!params.isEmpty()) {
                    for (String name : params.keySet()) {
                        // Entries with a null value, such as a null appId, are left out of names
                        // and values.
                        if (params.get(name) != null) {
                            String value = params.get(name);
                            if (name == null) {
                                throw new NullPointerException("name == null");
                            }
                            if (value == null) {
                                throw new NullPointerException("value == null");
                            }
                            names.add(x.c(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                            values.add(x.c(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                        }
                    }
                    try {
                        // The body is built from the whole params map. UTF-8 is a charset every
                        // Java runtime must support, so the catch cannot trigger.
                        requestBuilder.e("POST",
                                f0.create(z.c("application/x-www-form-urlencoded; charset=utf-8"),
                                        LogClientImpl.encodeParams(params).toString().getBytes("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                e0 request = requestBuilder.a();
                try {
                    // This runs on the worker thread, so blocking here does not stall the caller
                    // of report.
                    g0 response = ((d0) client.httpClient.a(request)).b();
                    if (response.g != null) {
                        // The body is read, but its content is not used.
                        response.g.string();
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
