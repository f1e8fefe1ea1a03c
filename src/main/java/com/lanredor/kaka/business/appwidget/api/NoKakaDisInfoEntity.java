/*
 * Holds the disGuid and click route of the break info; Lombok @Data generates the getGotoString
 * that the response beans call.
 */
package com.lanredor.kaka.business.appwidget.api;

import java.io.Serializable;

import lombok.Data;

@Data
public class NoKakaDisInfoEntity implements Serializable {
    //断签信息（无断签信息时，为null）

    //断签分享GUID
    public String disGuid;

    //点击跳转路由
    public String gotoString;
}
