/*
 * Carries one array of MMBox detection results through a getter and setter, and implements
 * Serializable.
 */
package app.vision;

import com.welnotec.MMBox;

import java.io.Serializable;

public class DetectResultHolder implements Serializable {
    public MMBox[] detectResult;

    public MMBox[] getDetectResult() {
        return detectResult;
    }

    /**
     * Stores the reference it is given, without copying it.
     */
    public void setDetectResult(MMBox[] detectResult) {
        this.detectResult = detectResult;
    }
}
