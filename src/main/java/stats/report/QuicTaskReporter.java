/*
 * Copies a QUIC transfer's JSON end report into an MQuicTaskInfo, stamping the report time first.
 * Every key is read with the lenient opt getters, so absent keys become 0, false or an empty
 * string. The three sequence values are kept as strings.
 */
package stats.report;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MQuicTaskInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class QuicTaskReporter {
    public static final SimpleDateFormat reportTimeFormat;

    static {
        reportTimeFormat = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");
    }

    /**
     * There is no try block here, so a task info that is not an MQuicTaskInfo throws
     * ClassCastException to the caller. A null JSON object throws once the report time has been
     * set.
     */
    public static void fillQuicTaskInfo(ITaskInfo iTaskInfo, JSONObject jSONObject) {
        MQuicTaskInfo mQuicTaskInfo = (MQuicTaskInfo)iTaskInfo;
        // Unlike the other reporters, no CPU time is written here; only mReportTime is stamped.
        mQuicTaskInfo.mReportTime = reportTimeFormat.format(new Date());
        mQuicTaskInfo.mEndReasonCode = jSONObject.optInt("mEndReasonCode");
        mQuicTaskInfo.mEndReasonSubCode = jSONObject.optInt("mEndReasonSubCode");
        mQuicTaskInfo.mEndReasonStr = jSONObject.optString("mEndReasonStr");
        mQuicTaskInfo.mTransferType = jSONObject.optInt("mTransferType");
        mQuicTaskInfo.mTaskId = jSONObject.optInt("mTaskId");
        mQuicTaskInfo.mStatus = jSONObject.optInt("mStatus");
        mQuicTaskInfo.mKey = jSONObject.optString("mKey");
        mQuicTaskInfo.mPriority = jSONObject.optInt("mPriority");
        // The JSON keys say Request while the fields say Require, for start, size and duration.
        mQuicTaskInfo.mRequireStart = jSONObject.optLong("mRequestStart");
        mQuicTaskInfo.mRequireSize = jSONObject.optLong("mRequestSize");
        mQuicTaskInfo.mRequireDuration = jSONObject.optLong("mRequestDuration");
        mQuicTaskInfo.mDownloadedSize = jSONObject.optLong("mDownloadedSize");
        mQuicTaskInfo.mCurrentDownloadedSize = jSONObject.optLong("mCurrentDownloadedSize");
        mQuicTaskInfo.mUploadedSize = jSONObject.optLong("mUploadedSize");
        mQuicTaskInfo.mDownloadedDuration = jSONObject.optLong("mDownloadedDuration");
        mQuicTaskInfo.mConnectUsedTime = jSONObject.optLong("mConnectUsedTime");
        mQuicTaskInfo.mUsedTime = jSONObject.optLong("mUsedTime");
        mQuicTaskInfo.mCurrentUseTime = jSONObject.optLong("mCurrentUseTime");
        mQuicTaskInfo.mCompleteTimestamp = jSONObject.optLong("mCompleteTimestamp");
        mQuicTaskInfo.mDownloadRate = jSONObject.optLong("mDownloadRate");
        mQuicTaskInfo.mDownloadLimitRate = jSONObject.optLong("mDownloadLimitRate");
        mQuicTaskInfo.mAverageRate = jSONObject.optLong("mAverageRate");
        mQuicTaskInfo.mWaitTime = jSONObject.optLong("mWaitTime");
        mQuicTaskInfo.mAddTimestamp = jSONObject.optLong("mAddTimestamp");
        mQuicTaskInfo.mExitTimestamp = jSONObject.optLong("mExitTimestamp");
        mQuicTaskInfo.mSessionID = jSONObject.optString("mSessionID");
        mQuicTaskInfo.mFirstWriteTimestamp = jSONObject.optLong("mFirstWriteTimestamp");
        mQuicTaskInfo.mIsFirstNetworkPacket = jSONObject.optBoolean("mIsFirstNetworkPacket");
        mQuicTaskInfo.mPreloadThreadNumber = jSONObject.optInt("mPreloadThreadNumber");
        mQuicTaskInfo.mGetFileSizeCost = jSONObject.optInt("mGetFileSizeCost");
        // The sequence values are read with optString, so a numeric JSON value is stored as its
        // text form.
        mQuicTaskInfo.mRequestSequence = jSONObject.optString("mRequestSequence");
        mQuicTaskInfo.mResponseSequence = jSONObject.optString("mResponseSequence");
        mQuicTaskInfo.mLastSequence = jSONObject.optString("mLastSequence");
        mQuicTaskInfo.setBusinessType(jSONObject.optInt("mBusinessType"));
        // The explicit fallback of 0 matches what optInt returns for an absent key anyway.
        mQuicTaskInfo.mErrorCode = jSONObject.optInt("mErrorCode", 0);
    }
}
