/*
 * A Gson model that pairs a project name with version entries keyed by string. Only fields marked
 * with Expose are mapped, and the Keep annotation protects the class from code shrinking.
 */
package talvetra.com.mklibrary.fep;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.ConcurrentHashMap;

@Keep
public final class FepStrategyInfo {

    @Expose
    @SerializedName("project")
    public String project;

    /**
     * Filled from the JSON key "versions" and left null when that key is absent; the concurrent
     * map allows lookups and updates from several threads without an outside lock.
     */
    @Expose
    @SerializedName("versions")
    public ConcurrentHashMap<String, FepVersion> versionInfos;

    public final String getProject() {
        return this.project;
    }

    public final ConcurrentHashMap<String, FepVersion> getVersionInfos() {
        return this.versionInfos;
    }

    public final void setProject(String value) {
        this.project = value;
    }

    public final void setVersionInfos(ConcurrentHashMap<String, FepVersion> value) {
        this.versionInfos = value;
    }
}
