/*
 * Records each dispatched consumer once, by equals, and passes every dispatch, repeats included,
 * on to the optional downstream Dispatcher.
 */
package app.filter.merge;

import java.util.ArrayList;
import java.util.List;

import app.filter.chain.dispatch.Dispatcher;
import app.filter.chain.receive.Consumer;

public class ListenerMerger implements Dispatcher {
    public List<Consumer> collected = new ArrayList<>();
    public Dispatcher listener;

    @Override
    public void dispatch(Consumer listener) {
        if (this.listener != null) {
            this.listener.dispatch(listener);
        }
        // Forwarding happens before this duplicate check, so repeats still reach the downstream
        // listener.
        if (!collected.contains(listener)) {
            collected.add(listener);
        }
    }
}
