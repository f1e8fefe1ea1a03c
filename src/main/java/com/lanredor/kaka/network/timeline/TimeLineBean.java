/*
 * Pairs a type string with a TimelineItem; the constants declared here name the known type
 * strings, and isMoment tests the type against TYPE_MOMENT.
 */
package com.lanredor.kaka.network.timeline;

import java.util.Objects;

public class TimeLineBean {

    public static final String TYPE_MOMENT           = "moment";
    public static final String TYPE_TIP_PUBLISH      = "remindFriends";
    public static final String NO_FRIEND_INVITE      = "noFriendInvite";
    public static final String NEW_STYLE_TIP         = "newStyleTip";
    public static final String TYPE_UNKNOWN          = "unknown";
    public static final String QUICK_TOPIC_RECOMMEND = "quickmTitleRec";
    public static final String TYPE_REC_USERS        = "recUsers";
    public static final String TYPE_SEPARATOR        = "separator";
    public static final String TYPE_INVITE_FRIENDS   = "inviteFriends";
    public static final String TYPE_AD               = "cell";

    public String type;
    public TimelineItem item;

    public TimeLineBean(String type, TimelineItem item){
        this.type = type;
        this.item = item;
    }

    public TimelineItem getItem() {
        return item;
    }

    /**
     * Objects.equals makes a null type return false instead of throwing; any type other than
     * exactly moment, including a different letter case, is not a moment.
     */
    public boolean isMoment(){
        return Objects.equals(type, TYPE_MOMENT);
    }
}
