// Stand-in for China Telecom's one-click login SDK (obfuscated cn.com.chinatelecom.account.api.d.a), a
// vendor jar not on a registry: runs the SDK's background tasks.
package cn.com.chinatelecom.account.api.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void a(Runnable task) {
        EXECUTOR.execute(task);
    }
}
