// Stand-in for China Mobile's one-click login SDK (com.cmic.sso.sdk.auth), a vendor jar not on a registry:
// receives the SDK's JSON answers.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jsonObject);
}
