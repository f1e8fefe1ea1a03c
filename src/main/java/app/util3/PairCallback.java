/*
 * Callback receiving two values, typed T1 and T2, in one call.
 */
package app.util3;

public interface PairCallback<T1,T2> {
    public void accept(T1 t1, T2 t2);
}
