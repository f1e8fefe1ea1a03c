/*
 * Captures one bridge call from a JSON params object. It keeps the call's text, callback name and
 * creation time, and derives keyInDb from the namespace, method and parameter names, so calls of
 * the same shape share one key.
 */
package app.bridge.model;

import android.text.TextUtils;

import app.util4.DigestUtil;

import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONObject;

public class BridgeCallModel {
    public String url;
    public String bid;
    public String namespace;
    public String method;
    public String params;
    public long timestamp;
    public String keyInDb;
    public String callback;
    public String result;
    /**
     * Sorted set of the top-level parameter names, whose ordering makes keyInDb independent of the
     * JSON's key order; when it is empty, keyInDb stays null.
     */
    public TreeSet<String> paramsKeySet;

    public BridgeCallModel(String namespace, String method, JSONObject params){
        this.namespace=namespace;
        this.method=method;
        this.timestamp=System.currentTimeMillis();
        // params must be non-null, since it is dereferenced here first.
        this.params=params.toString();
        // optString yields an empty string, not null, when there is no callback key.
        this.callback=params.optString("callback");
        paramsKeySet=new TreeSet<>();
        Iterator it=params.keys();
        while(it.hasNext()){
            String s=(String)it.next();
            paramsKeySet.add(s);
        }


        if(!paramsKeySet.isEmpty()) {
            keyInDb = null;
            if (!TextUtils.isEmpty(this.namespace)
                    && !TextUtils.isEmpty(this.method)
                    && !TextUtils.isEmpty(this.params)
                    && paramsKeySet != null
                    && !paramsKeySet.isEmpty()) {
                StringBuilder sb=new StringBuilder();
                sb.append(namespace);
                sb.append(method);
                // Names are appended in reverse sort order after namespace and method; e.g.
                // namespace "ui", method "toast" and keys callback and text give
                // "uitoasttextcallback" before hashing. Parameter values never enter the key.
                Iterator<String> iterator=paramsKeySet.descendingIterator();
                while(iterator.hasNext()){
                    sb.append(iterator.next());
                }
                keyInDb=DigestUtil.md5(sb.toString().getBytes());
            }
        }

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BridgeCallModel{url='");
        sb.append(url).append('\'').append(", bid='");
        sb.append(bid).append('\'').append(", namespace='");
        sb.append(namespace).append('\'').append(", method='");
        sb.append(method).append('\'').append(", params='");
        sb.append(params).append('\'').append(", keyInDb='");
        sb.append(keyInDb).append('\'').append(", callback='");
        sb.append(callback).append('\'').append(", result='");
        sb.append(result).append('\'').append(", paramsKeySet=");
        sb.append(paramsKeySet);
        sb.append('}');
        return sb.toString();
    }
}
