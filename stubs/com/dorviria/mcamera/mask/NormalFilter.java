// Stand-in for the pass-through filter of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves.
package com.dorviria.mcamera.mask;

public class NormalFilter extends q.a.a.g.b_2 {
}
