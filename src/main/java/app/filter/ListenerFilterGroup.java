/*
 * Lets consumers register for MMCV frame info. Each frame goes to the superclass first, then to
 * every registered consumer in registration order. destroy clears the list after the superclass
 * has been torn down.
 */
package app.filter;

import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;

import app.filter.chain.dispatch.Dispatcher;
import app.filter.chain.receive.Consumer;
import app.vision.MMCVFrameInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * dispatch listeners by setting MMCV Info
 */
public class ListenerFilterGroup extends DokiSingleLineGroupFilter implements Dispatcher {
    /**
     * Copy-on-write, so setMMCVInfo iterates a snapshot. A consumer added during delivery, or a
     * clear, takes effect from the next frame.
     */
    public List<Consumer> listeners = new CopyOnWriteArrayList<>();

    public ListenerFilterGroup(List<q.a.a.g.b_2> filters) {
        super(filters);
    }

    @Override
    public void dispatch(Consumer listener) {
        //防止监听重复注册情况
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        listeners.clear();
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo mmcvFrameInfo) {
        super.setMMCVInfo(mmcvFrameInfo);
        for (Consumer l : listeners) {
            // A null consumer can be registered, since dispatch only checks for duplicates, so it
            // is skipped here.
            if (l != null) {
                l.accept(mmcvFrameInfo);
            }
        }
    }
}
