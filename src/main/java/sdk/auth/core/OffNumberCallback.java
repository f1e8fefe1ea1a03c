/*
 * Receives one phone lookup result, delivered on the main thread by the base manager's handler.
 */
package sdk.auth.core;

public interface OffNumberCallback {
    void onOffNumber(OffNumberResult result);
}
