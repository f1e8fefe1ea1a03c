/*
 * Serializable envelope for the invitation request. It holds the InvitationInfo payload in data,
 * alongside login_id, deviceId, em, respTime and ec, each with a final getter and setter.
 */
package app.share3;

import java.io.Serializable;

/**
 *
 * 分享邀请
 */
public final class InvitationResponse implements Serializable {

    public InvitationInfo data;
    /**
     * login_id and respTime are boxed, so they may be null when unset. ec is a primitive int and
     * reads 0 until it is set.
     */
    public Integer login_id;
    public String deviceId;
    public String em;
    public Double respTime;
    public int ec;

    public final int getEc() {
        return ec;
    }

    public final void setEc(int ec) {
        this.ec = ec;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getEm() {
        return em;
    }

    public final void setEm(String em) {
        this.em = em;
    }

    public final Integer getLogin_id() {
        return login_id;
    }

    public final void setLogin_id(Integer login_id) {
        this.login_id = login_id;
    }

    public final Double getRespTime() {
        return respTime;
    }

    public final void setRespTime(Double respTime) {
        this.respTime = respTime;
    }

    public final InvitationInfo getData() {
        return data;
    }

    public final void setData(InvitationInfo data) {
        this.data = data;
    }
}
