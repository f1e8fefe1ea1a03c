package s;

/**
 * App-wide switch read by LifecycleRequestSubscriber: while dropAll is true, lifecycle-bound streams drop their held value and
 * both subscriptions, and ignore further requests.
 */
public class LifecycleGateSwitch {
    /**
     * Read on every request; once a stream has torn itself down, setting this back to false does
     * not restart it.
     */
    public static boolean dropAll;
}
