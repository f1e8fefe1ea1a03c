// Stand-in for the vendor media proxy's report record of a P2P video-on-demand task (XEngine/ijk P2P/QUIC proxy), which no
// registry serves: a plain holder of the values the app's reporter fills in.
package com.dorviria.proxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The same kind of plain record for a P2P on-demand task, with a URL and an upload rate but no
 * peer-ID list; getPriority reads mPriority.
 */
public class MP2PVodTaskInfo implements ITaskInfo {
    public String mReportTime;
    public long mReportCpuTime;
    public int mEndReasonCode;
    public int mEndReasonSubCode;
    public String mEndReasonStr;
    public int mTransferType;
    public int mTaskId;
    public int mStatus;
    public String mKey;
    public String mUrl;
    public int mPriority;
    public long mRequireStart;
    public long mRequireSize;
    public long mRequireDuration;
    public long mDownloadedSize;
    public long mCurrentDownloadedSize;
    public long mUploadRate;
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
    public long mFileSize;
    public String mOwnPeerID;
    public final List<PeerConnectionInfo> peerList = new ArrayList<>();

    @Override
    public int getPriority() {
        return mPriority;
    }

    public void setFileSize(long value) {
        this.mFileSize = value;
    }

    public void setOwnPeerID(String value) {
        this.mOwnPeerID = value;
    }
}
