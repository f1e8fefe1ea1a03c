package app.logging.event;

import log.Logger;

import java.util.ArrayList;

public class FlushTask implements Runnable {
    public final LogCollector owner;

    public FlushTask(LogCollector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Copies and clears the shared list before writing so new events can queue during the file
        // write.
        ArrayList<BaseEvent> temp = new ArrayList<BaseEvent>();
        synchronized (owner) {
            temp.addAll(owner.pendingEvents);
            // Holds the collector's lock, so add cannot touch the list at the same time.
            owner.pendingEvents.clear();
        }

        try {
            LogCollector.writeLogs(owner, temp);
            temp.clear();
        } catch (Exception e) {
            Logger.getInstance().error(e);
        }
    }
}
