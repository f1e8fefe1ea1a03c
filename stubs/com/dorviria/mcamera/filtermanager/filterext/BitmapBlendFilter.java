// Stand-in for the bitmap blending filter of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves. Plain: frames pass through unchanged.
package com.dorviria.mcamera.filtermanager.filterext;

public class BitmapBlendFilter extends q.a.a.g.b_2 {
}
