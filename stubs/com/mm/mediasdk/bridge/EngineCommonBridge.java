// Stand-in for the engine bridge of the vendor media/recorder SDK ("mediasdk"), which no registry serves: it holds
// the cartoon video processor the recorder shares with the engine.
package com.mm.mediasdk.bridge;

import app.cartoon.video.CartoonVideoProcessor;

public class EngineCommonBridge {
    public CartoonVideoProcessor processor;
}
