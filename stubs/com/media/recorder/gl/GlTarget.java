// Stand-in for the recorder's GL render target (an EGL surface to draw the camera frames into) of the vendor media
// recorder SDK, which no registry serves. Plain: the camera code only passes it along.
package com.media.recorder.gl;

public class GlTarget {
}
