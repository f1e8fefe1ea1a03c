// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: analyses a heap dump for the leak keys
// with LeakCanary's parser (shark): each key's KeyedWeakReference is looked up in the dump, and a referent still there
// is a leak, reported with its shortest path from the GC roots.
package com.galravan.radar.memory.leakcanary;

import com.galravan.radar.memory.leak.AnalysisResult;
import com.galravan.radar.memory.leak.KeyedWeakReference;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import shark.HeapAnalysis;
import shark.HeapAnalysisFailure;
import shark.HeapAnalysisSuccess;
import shark.HeapField;
import shark.HeapObject;
import shark.LeakTrace;
import shark.MetadataExtractor;
import shark.OnAnalysisProgressListener;

public class HeapAnalyzer {
    public AnalysisResult[] analyze(File heapFile, String[] keys) {
        AnalysisResult[] results = new AnalysisResult[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            long start = System.currentTimeMillis();
            HeapAnalysis analysis = new shark.HeapAnalyzer(OnAnalysisProgressListener.Companion.getNO_OP())
                    .analyze(heapFile, graph -> referentOf(graph, key), Collections.emptyList(), false,
                            Collections.emptyList(), MetadataExtractor.Companion.getNO_OP(), null);
            long duration = System.currentTimeMillis() - start;
            if (analysis instanceof HeapAnalysisFailure) {
                results[i] = new AnalysisResult(false, key, null,
                        String.valueOf(((HeapAnalysisFailure) analysis).getException()), duration, false, null);
                continue;
            }
            HeapAnalysisSuccess success = (HeapAnalysisSuccess) analysis;
            Iterator<shark.Leak> leaks = success.getAllLeaks().iterator();
            if (!leaks.hasNext()) {
                results[i] = new AnalysisResult(false, key, null, null, duration, false, null);
                continue;
            }
            shark.Leak leak = leaks.next();
            LeakTrace trace = leak.getLeakTraces().get(0);
            results[i] = new AnalysisResult(true, key, trace.toString(), null, duration,
                    leak instanceof shark.LibraryLeak, trace.getLeakingObject().getClassName());
        }
        return results;
    }

    /** The object that the KeyedWeakReference with this key still holds, if any. */
    private static Set<Long> referentOf(shark.HeapGraph graph, String key) {
        Set<Long> ids = new HashSet<>();
        HeapObject.HeapClass type = graph.findClassByName(KeyedWeakReference.class.getName());
        if (type == null) {
            return ids;
        }
        for (Iterator<HeapObject.HeapInstance> it = type.getInstances().iterator(); it.hasNext(); ) {
            HeapObject.HeapInstance ref = it.next();
            HeapField keyField = ref.get(KeyedWeakReference.class.getName(), "key");
            HeapField referent = ref.get("java.lang.ref.Reference", "referent");
            if (keyField != null && key.equals(keyField.getValue().readAsJavaString())
                    && referent != null && referent.getValue().getAsNonNullObjectId() != null) {
                ids.add(referent.getValue().getAsNonNullObjectId());
            }
        }
        return ids;
    }
}
