/*
 * Serializable holder for invitation share content: the invitation text, the title and subtitle,
 * the title of the share overlay, and a nested MiniProgram that describes the shared target. Every
 * field is public and also has a final getter and setter, so callers may read or write either way.
 * It arrives as the data of InvitationResponse.
 */
package app.share3;

import java.io.Serializable;

/**
 * 邀请信息
 *
 */
public final class InvitationInfo implements Serializable {

    public String invitationText;

    public String title;

    public String subtitle;
    /**
     * 分享浮层标题
     */
    public String shareActionTitle;

    /**
     * Created at construction, so getMiniProgram returns a usable object unless setMiniProgram was
     * given null.
     */
    public MiniProgram miniProgram = new MiniProgram();

    public final String getInvitationText() {
        return invitationText;
    }

    public final void setInvitationText(String invitationText) {
        this.invitationText = invitationText;
    }

    public final MiniProgram getMiniProgram() {
        return miniProgram;
    }

    /**
     * Accepts null; after that, getMiniProgram returns null as well.
     */
    public final void setMiniProgram(MiniProgram miniProgram) {
        this.miniProgram = miniProgram;
    }

    public final String getShareActionTitle() {
        return shareActionTitle;
    }

    public final void setShareActionTitle(String shareActionTitle) {
        this.shareActionTitle = shareActionTitle;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getTitle() {
        return title;
    }
    public final void setTitle(String title) {
        this.title = title;
    }


    /**
     * Serializable description of the shared mini program. It holds a share type, a type, an id, a
     * page path, a webpage, display titles and slogan, and code fields. Each has a getter and a
     * setter. It must remain Serializable because the Serializable outer class holds it in a
     * field. Otherwise, serializing an InvitationInfo would throw NotSerializableException.
     */
    public final static class MiniProgram implements Serializable {
        /**
         * Not initialised, so it reads 0 until setShareType is called.
         */
        public int shareType;

        /**
         * Starts at 1 instead of the int default 0, so a fresh instance reports type 1 until
         * setType changes it.
         */
        public int type = 1;

        /**
         * 小程序ID
         */
        public String id;

        /**
         * 小程序页面地址
         */
        public String path;

        public String webpage;

        /**
         * 小程序标题
         */
        public String title;

        /**
         * 简介
         */
        public String slogan;

        public String code;

        public String codeTitle;

        public String imageTitle;

        public final int getShareType() {
            return shareType;
        }
        public final int getType() {
            return type;
        }
        public final String getId() {
            return id;
        }
        public final String getPath() {
            return path;
        }

        public final String getWebpage() {
            return webpage;
        }

        public final String getTitle() {
            return title;
        }

        public final String getSlogan() {
            return slogan;
        }

        public final String getCode() {
            return code;
        }

        public final String getCodeTitle() {
            return codeTitle;
        }

        public final String getImageTitle() {
            return imageTitle;
        }

        public final void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setPath(String path) {
          this.path = path;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setWebpage(String webpage) {
            this.webpage = webpage;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setCodeTitle(String codeTitle) {
            this.codeTitle = codeTitle;
        }

        public final void setImageTitle(String imageTitle) {
            this.imageTitle = imageTitle;
        }
    }
}
