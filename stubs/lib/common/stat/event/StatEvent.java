// Stand-in for the vendor statistics library (lib.common.stat), not on a registry: an event of a
// business (bid) and action; submit writes it to logcat.
package lib.common.stat.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import lib.common.stat.event.param.EventParam;

public class StatEvent {
    public final String category;
    public String bid;
    public String action;
    public final List<EventParam> params = new ArrayList<>();

    public StatEvent(String category) {
        this.category = category;
    }

    public static StatEvent create(String category) {
        return new StatEvent(category);
    }

    public StatEvent addParam(EventParam param) {
        params.add(param);
        return this;
    }

    public void submit() {
        StringBuilder sb = new StringBuilder(category).append(' ').append(bid).append(' ').append(action);
        for (EventParam p : params) {
            sb.append(' ').append(p.key).append('=').append(p.value);
        }
        Log.i("StatEvent", sb.toString());
    }
}
