/*
 * One-method callback that receives a single value of type T.
 */
package app.util3;

public interface Callback<T> {
    public void onCall(T t);
}
