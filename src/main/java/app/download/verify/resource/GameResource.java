/*
 * Describes one downloadable game resource; it counts as valid only when both url and rule are
 * non-empty, and its string form shows prefix, url, type and rule but leaves out value and loaded.
 */
package app.download.verify.resource;

import android.text.TextUtils;

import app.util2.Utils;

public class GameResource {
    public String prefix;
    public String url;
    public String type;
    public String rule;
    public String value;
    public boolean loaded = false;

    public boolean isValid() {
        return !TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.rule);
    }

    @Override
    public String toString() {
        StringBuilder sb = Utils.newBuilderString("GameResource{prefix='");
        Utils.appendStringCharText(sb, this.prefix, '\'', ", url='");
        Utils.appendStringCharText(sb, this.url, '\'', ", type='");
        Utils.appendStringCharText(sb, this.type, '\'', ", rule='");
        return Utils.appendStringTwoChars(sb, this.rule, '\'', '}');
    }
}
