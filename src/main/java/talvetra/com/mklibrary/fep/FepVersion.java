/*
 * A Gson model for one version entry, holding a version string, an integer type and a numeric
 * version, with checks for a positive version and for membership of the type in a given set.
 */
package talvetra.com.mklibrary.fep;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class FepVersion {

    @Expose
    @SerializedName("versionStr")
    public String tag;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("version")
    public long version;

    public final String getTag() {
        return this.tag;
    }

    public final int getType() {
        return this.type;
    }

    public final long getVersion() {
        return this.version;
    }

    /**
     * True only for versions above zero, so the default 0 left by a missing field counts as not
     * safe.
     */
    public final boolean isSafe() {
        return this.version > 0;
    }

    /**
     * Scans the arguments for the entry's type; type 2 against (1, 2) matches at index 1 and
     * returns true, and an empty argument list returns false.
     */
    public final boolean isSupportType(int... types) {
        int parameter = this.type;
        int length = types.length;
        int firstIndex = -1;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            if (parameter == types[i]) {
                firstIndex = i;
                break;
            }
            i++;
        }
        return firstIndex >= 0;
    }

    public final void setTag(String value) {
        this.tag = value;
    }

    public final void setType(int value) {
        this.type = value;
    }

    public final void setVersion(long value) {
        this.version = value;
    }
}
