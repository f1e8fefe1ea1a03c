/*
 * Thread that runs the given task under the given name; a null name is rejected.
 */
package thread;

public final class NamedThread extends Thread {

    public NamedThread(Runnable runnable, String threadName) {

        super(runnable, threadName);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(threadName, "threadName");
    }
}
