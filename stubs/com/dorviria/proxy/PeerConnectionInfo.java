// Stand-in for the vendor media proxy's record of one P2P peer connection, which no registry serves: a plain holder.
package com.dorviria.proxy;

public class PeerConnectionInfo {
    public String mTargetMomoID;
    public boolean mConnected;
    public long mConnectMessageTime;
    public int mState;
    public long mDownloadedBytes;
}
