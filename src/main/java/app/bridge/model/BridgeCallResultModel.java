/*
 * Pairs a callback name with its result string; toString prints both quoted, showing null as the
 * text null.
 */
package app.bridge.model;

public class BridgeCallResultModel {
    public String callback;
    public String result;


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BridgeCallResultModel{callback='");
        sb.append(callback).append('\'').append(", result='");
        sb.append(result).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
