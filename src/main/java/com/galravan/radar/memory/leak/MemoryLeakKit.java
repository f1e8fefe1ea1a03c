/*
 * Plugs leak detection into the Kit lifecycle. innerStart builds one LeakWatcher the first time it
 * runs, wires its progress listener and leak callback, then starts it; stop stops it. When the
 * watcher reports a snapshot with leaking references, the callback records it through recordLog.
 * If foreground analysis is enabled in the Radar config, the callback also shows the leak, and the
 * listener shows check progress, through LeakViewManager. analyzeInForeground stays false until
 * the first innerStart reads the config.
 */
package com.galravan.radar.memory.leak;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.pagepath.PagePathManager;
import com.galravan.radar.memory.leak.bean.LeakEvent;
import com.galravan.radar.memory.leak.bean.LeakEventType;
import com.galravan.radar.memory.leak.view.LeakViewManager;
import com.galravan.radar.memory.leakcanary.HeapSnapshot;
import com.galravan.radar.memory.leakcanary.LeakingRef;

public class MemoryLeakKit extends Kit {

    public LeakWatcher analyzer;
    public boolean analyzeInForeground;
    /**
     * Snapshots with a null or empty leakingRefs list are dropped without a record.
     */
    public LeakCallbacks.Callback listener = new LeakCallbacks.Callback() {
        @Override
        public void onLeak(HeapSnapshot snapshot, LeakEvent leakEvent) {
            if (snapshot != null && snapshot.leakingRefs != null && !snapshot.leakingRefs.isEmpty()) {
                String pageName = leakEvent.getPageName();
                if (LeakEventType.ACTIVITY.equals(leakEvent.getType())) {
                    // Only the last leaking reference is renamed. For example, a ref named Foo on
                    // page Home becomes Foo(Home), unless PagePathManager ignores the page or the
                    // name already equals the page name.
                    LeakingRef leakingRef = snapshot.leakingRefs.get(snapshot.leakingRefs.size() - 1);
                    if (!PagePathManager.getInstance().isIgnored(pageName) && !pageName.equals(leakingRef.name)) {
                        leakingRef.name = leakingRef.name + "(" + pageName + ")";
                    }
                }
                LeakRecord leakRecord = new LeakRecord();
                leakRecord.setSnapshot(snapshot);
                leakRecord.setTrace(leakEvent.getTrace());
                leakRecord.setPageName(pageName);
                recordLog(leakRecord);
                if (analyzeInForeground) {
                    LeakViewManager.getInstance().showLeak(snapshot, leakEvent.getTrace(), pageName);
                }
            }
        }
    };

    @Override
    public int getType() {
        // type id of the memory leak kit
        return 5;
    }

    public MemoryLeakKit() {
        analyzeInForeground = false;
    }

    @Override
    public void innerStart() {
        if (analyzer == null) {
            LeakWatcher analyzerTemp = new LeakWatcher();
            // The action reads the analyzer field when it runs, not when it is created. So it
            // depends on the assignment below having happened before LeakViewManager runs it.
            LeakViewManager.getInstance().setStartAction(new Runnable() {
                @Override
                public void run() {
                    analyzer.prepare();
                }
            });
            analyzerTemp.setListener(new WatchListeners.Listener() {
                @Override
                public boolean onCheck(int count, boolean leaked) {
                    // give up after five checks without a leak
                    boolean giveUp = count >= 5 && !leaked;
                    if (analyzeInForeground) {
                        if (!giveUp) {
                            LeakViewManager.getInstance().showProgress(count);
                        } else {
                            LeakViewManager.getInstance().hideProgress();
                        }
                    }
                    return giveUp;
                }

                @Override
                public void onFinish() {
                    if (analyzeInForeground) {
                        LeakViewManager.getInstance().hideProgress();
                    }
                }
            });
            analyzer = analyzerTemp;
            analyzer.setCallback(listener);
            // The config is read only when the watcher is first built; later innerStart calls
            // reuse the stored value.
            analyzeInForeground = Radar.getConfig().isAnalyzeLeakForeground();
        }
        // Runs on every innerStart, including a restart after stop, and reuses the same watcher.
        analyzer.start();
    }

    @Override
    public void stop() {
        super.stop();
        if (analyzer != null) {
            analyzer.stop();
        }
    }
}
