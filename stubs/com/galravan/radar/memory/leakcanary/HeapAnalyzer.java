// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: analyses a heap dump for the leak keys.
// Parsing .hprof dumps is the SDK's engine and is not here: each key gets a result saying so.
package com.galravan.radar.memory.leakcanary;

import com.galravan.radar.memory.leak.AnalysisResult;

import java.io.File;

public class HeapAnalyzer {
    public AnalysisResult[] analyze(File heapFile, String[] keys) {
        AnalysisResult[] results = new AnalysisResult[keys.length];
        for (int i = 0; i < keys.length; i++) {
            results[i] = new AnalysisResult(false, keys[i], null,
                    "heap dump analysis not available: " + heapFile.getName(), 0, false, null);
        }
        return results;
    }
}
