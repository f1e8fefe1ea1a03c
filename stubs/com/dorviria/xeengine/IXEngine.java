// Stand-in for the engine handle type of the vendor AR/3D engine ("XEngine", renamed "dorviria"), which no registry
// serves.
package com.dorviria.xeengine;

public interface IXEngine {
}
