// Stand-in for the vendor media proxy's report record of an HTTP download task (XEngine/ijk P2P/QUIC proxy), which no
// registry serves: a plain holder of the values the app's reporter fills in.
package com.dorviria.proxy;

public class MHttpTaskInfo implements ITaskInfo {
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
    public String mUrl;
    public String mHttpHeader;
    public long mTcpConnectUsedTime;
    public long mDnsUsedTime;
    public long mHttpHeaderTime;
    public long mHttpBodyTime;
    public int mHttpCode;
    public String mCdnIp;
    public String mDNSServers;
    public int mBusinessType;

    @Override
    public int getPriority() {
        return mPriority;
    }

    public void setBusinessType(int value) {
        this.mBusinessType = value;
    }
}
