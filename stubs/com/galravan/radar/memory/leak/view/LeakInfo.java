// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: a saved leak as the leak screens show it.
package com.galravan.radar.memory.leak.view;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeakInfo implements Parcelable {
    private final String pageName;
    private final String time;
    private final String[] trace;

    public LeakInfo(String pageName, String time, String[] trace) {
        this.pageName = pageName;
        this.time = time;
        this.trace = trace;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTime() {
        return time;
    }

    public String[] getTrace() {
        return trace;
    }

    JSONObject toJson() throws JSONException {
        JSONArray lines = new JSONArray();
        for (String line : trace) {
            lines.put(line);
        }
        return new JSONObject().put("pageName", pageName).put("time", time).put("trace", lines);
    }

    static LeakInfo fromJson(JSONObject json) {
        JSONArray lines = json.optJSONArray("trace");
        String[] trace = new String[lines == null ? 0 : lines.length()];
        for (int i = 0; i < trace.length; i++) {
            trace[i] = lines.optString(i);
        }
        return new LeakInfo(json.optString("pageName"), json.optString("time"), trace);
    }

    @Override
    public String toString() {
        return "LeakInfo{" + pageName + " at " + time + ", " + trace.length + " lines}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageName);
        dest.writeString(time);
        dest.writeStringArray(trace);
    }

    public static final Creator<LeakInfo> CREATOR = new Creator<LeakInfo>() {
        @Override
        public LeakInfo createFromParcel(Parcel in) {
            return new LeakInfo(in.readString(), in.readString(), in.createStringArray());
        }

        @Override
        public LeakInfo[] newArray(int size) {
            return new LeakInfo[size];
        }
    };
}
