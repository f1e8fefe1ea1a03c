package thread;

public final class NamedThread extends Thread {

    /**
     * Name is passed straight to Thread; the check after super runs only once the thread exists.
     */
    public NamedThread(Runnable runnable, String threadName) {

        super(runnable, threadName);
        l.s.c.k_2.g(threadName, "threadName");
    }
}
