/*
 * Gson reads the JSON keys "em" and "ec" into two fields, and toString prints both for logging,
 * quoting the int value as well.
 */
package com.lanredor.kaka.network.register;

import com.google.gson.annotations.SerializedName;

public class GetVerifyCodeResponse {

    @SerializedName("em")
    public String em;

    @SerializedName("ec")
    public int ec;

    public int getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }

    @Override
    public String toString() {
        return "GetVerifyCodeResponse{" +
                ",em = '" + em + '\'' +
                ",ec = '" + ec + '\'' +
                "}";
    }
}
