/*
 * Runs one IPv6 reachability probe by sending a GET to the probe URL with connection-failure retry
 * off, and records the outcome in the shared ProbeManager flags.
 */
package net.zalrorix.momo.probe;

import com.galravan.mdlog.MDLog;

import net.jalvovia.HttpClient;
import net.jalvovia.HttpRequest;
import net.jalvovia.HttpResponse;

import java.util.Random;

public final class ProbeTask implements Runnable {
    @Override
    public void run() {
        String[] url = {
                "http://ipv6.baidu.com/"
        };

        String u = url[new Random().nextInt(url.length)];

        try (HttpResponse response = new HttpClient.Builder().setRetryOnConnectionFailure(false)
                .build()
                .execute(new HttpRequest.Builder().url(u).asGet().build())) {
            // A non-successful status leaves succeeded unchanged. Only an exception marks the
            // probe as failed.
            if (response.response.isSuccessful()) {
                ProbeManager.succeeded.set(true);
                ProbeManager.failCount = 0;
            }
        } catch (Exception ex) {
            MDLog.printErrStackTrace("MOMOHttp", ex);
            ProbeManager.succeeded.set(false);
        } finally {
            // Cleared in finally so that every outcome frees the resolver to schedule another
            // probe after its 15-minute gap.
            ProbeManager.probing.set(false);
        }
    }
}
