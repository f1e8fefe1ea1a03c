// Stand-in for the vendor media proxy's report record of a P2P live task (XEngine/ijk P2P/QUIC proxy), which no
// registry serves: a plain holder of the values the app's reporter fills in.
package com.dorviria.proxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain record of a P2P live task's timing, size, peer and end-reason values; only getPriority and
 * four setters carry code, and the two final lists are made once and filled in place.
 */
public class MP2PLiveTaskInfo implements ITaskInfo {
    public String mReportTime;
    public long mReportCpuTime;
    public int mEndReasonCode;
    public int mEndReasonSubCode;
    public String mEndReasonStr;
    public int mTransferType;
    public int mTaskId;
    public int mStatus;
    public String mKey;
    public int mPriority;
    public long mRequireStart;
    public long mRequireSize;
    public long mRequireDuration;
    public long mDownloadedSize;
    public long mCurrentDownloadedSize;
    public long mUploadedSize;
    public long mDownloadedDuration;
    public long mConnectUsedTime;
    public long mUsedTime;
    public long mCurrentUseTime;
    public long mCompleteTimestamp;
    public long mDownloadRate;
    public long mDownloadLimitRate;
    public long mAverageRate;
    public long mWaitTime;
    public long mAddTimestamp;
    public long mExitTimestamp;
    public String mSessionID;
    public long mFirstWriteTimestamp;
    public boolean mIsFirstNetworkPacket;
    public int mPreloadThreadNumber;
    public int mGetFileSizeCost;
    public int mPeerCount;
    public String mUsedPeer;
    public int mConnectPeers;
    public int mUsedPeers;
    public String mPeerIp;
    public final List<String> mPeerIDArray = new ArrayList<>();
    public final List<PeerConnectionInfo> peerList = new ArrayList<>();
    public String mTargetPeerID;
    public int mBusinessType;
    public long mFileSize;
    public String mOwnPeerID;

    @Override
    public int getPriority() {
        return mPriority;
    }

    public void setBusinessType(int value) {
        this.mBusinessType = value;
    }

    public void setFileSize(long value) {
        this.mFileSize = value;
    }

    public void setOwnPeerID(String value) {
        this.mOwnPeerID = value;
    }

    public void setTargetPeerID(String value) {
        this.mTargetPeerID = value;
    }
}
