// Stand-in for the vendor media proxy's task record type (XEngine/ijk P2P/QUIC preload proxy), which no registry
// serves.
package com.dorviria.proxy;

public interface ITaskInfo {
    int getPriority();
}
