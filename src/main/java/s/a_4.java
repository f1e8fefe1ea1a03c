package s;

/**
 * App-wide switch read by m_2: while b is true, lifecycle-bound streams drop their held value and
 * both subscriptions, and ignore further requests.
 */
public class a_4 {
    public static boolean b;
}
