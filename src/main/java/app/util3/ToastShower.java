/*
 * Interface with no methods; SafeToast implements it and adds show.
 */
package app.util3;

public interface ToastShower {
}
