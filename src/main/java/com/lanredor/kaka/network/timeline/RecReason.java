/*
 * Describes a recommendation reason with text, an optional button label, a button type and a goto
 * target, and checks the button type against three known codes.
 */
package com.lanredor.kaka.network.timeline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecReason implements Serializable {
    /** 按钮跳转类型 0:不需要跳转，仅文本展示，1:跳转到特定的url， 2：加好友按钮 */
    public static final int BUTTON_TYPE_NONE = 0;
    public static final int BUTTON_TYPE_GOTO = 1;
    public static final int BUTTON_TYPE_ADD_FRIEND = 2;

    @SerializedName("text")
    public String text;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("buttonType")
    public int buttonType;
    @SerializedName("goto")
    public String gotoStr;

    public boolean isAddFriendType() {
        return buttonType == RecReason.BUTTON_TYPE_ADD_FRIEND;
    }

    /**
     * True only for 0, 1 or 2; any other code, such as 3, returns false.
     */
    public boolean isValidType() {
        return  (buttonType == BUTTON_TYPE_NONE
                || buttonType == BUTTON_TYPE_GOTO
                || buttonType == BUTTON_TYPE_ADD_FRIEND);
    }


}
