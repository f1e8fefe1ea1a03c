/*
 * Receives one MMCVFrameInfo per call through its single accept method.
 */
package app.filter.chain.receive;

import app.vision.MMCVFrameInfo;

public interface Consumer {
    void accept(MMCVFrameInfo frameInfo);
}
