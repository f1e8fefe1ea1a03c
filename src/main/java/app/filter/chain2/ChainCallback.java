/*
 * An empty DetectCallback that FilterChain attaches to its face-detection group.
 */
package app.filter.chain2;

import app.filter.FaceDetectFilterGroup;

public class ChainCallback implements FaceDetectFilterGroup.DetectCallback {
}
