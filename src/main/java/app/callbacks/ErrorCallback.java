/*
 * Failure callback given an integer reason and the exception; DecodingRenderer passes -1.
 */
package app.callbacks;

public interface ErrorCallback {
    public void onFailure(int reason, Exception e);

}
