/*
 * Copies an HTTP transfer's end-of-task JSON report into the fields of the task's MHttpTaskInfo
 * and stamps it with the current wall-clock time. Apart from the two timestamps and the DNS
 * servers, every field is read with the strict org.json getters, so the first missing or mistyped
 * key throws. The catch then ends the fill silently: fields read so far stay set and the rest are
 * left untouched.
 */
package stats.report;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MHttpTaskInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.push.util.StringDecoder;

public class HttpTaskReporter {
    /**
     * Shared by every call; the pattern gives year, month and day, then hour, minute, second and
     * millisecond separated by hyphens, in the default time zone.
     */
    public static final SimpleDateFormat reportTimeFormat;

    static {
        reportTimeFormat = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");
    }

    public static void fillHttpTaskInfo(ITaskInfo iTaskInfo, JSONObject jSONObject) {
        try {
            // A task info that is not an MHttpTaskInfo fails this cast, and the exception is
            // caught below, so nothing is written at all.
            MHttpTaskInfo mHttpTaskInfo = (MHttpTaskInfo)iTaskInfo;
            // Both timestamps are written before any JSON read, so they stay set even when parsing
            // aborts later.
            mHttpTaskInfo.mReportTime = reportTimeFormat.format(new Date());
            mHttpTaskInfo.mReportCpuTime = System.currentTimeMillis();
            mHttpTaskInfo.mEndReasonCode = jSONObject.getInt("mEndReasonCode");
            mHttpTaskInfo.mEndReasonSubCode = jSONObject.getInt("mEndReasonSubCode");
            mHttpTaskInfo.mEndReasonStr = jSONObject.getString("mEndReasonStr");
            mHttpTaskInfo.mTransferType = jSONObject.getInt("mTransferType");
            mHttpTaskInfo.mTaskId = jSONObject.getInt("mTaskId");
            mHttpTaskInfo.mStatus = jSONObject.getInt("mStatus");
            mHttpTaskInfo.mKey = jSONObject.getString("mKey");
            mHttpTaskInfo.mPriority = jSONObject.getInt("mPriority");
            // The JSON keys say Request while the fields say Require, for start, size and duration
            // alike.
            mHttpTaskInfo.mRequireStart = jSONObject.getLong("mRequestStart");
            mHttpTaskInfo.mRequireSize = jSONObject.getLong("mRequestSize");
            mHttpTaskInfo.mRequireDuration = jSONObject.getLong("mRequestDuration");
            mHttpTaskInfo.mDownloadedSize = jSONObject.getLong("mDownloadedSize");
            mHttpTaskInfo.mCurrentDownloadedSize = jSONObject.getLong("mCurrentDownloadedSize");
            mHttpTaskInfo.mDownloadedDuration = jSONObject.getLong("mDownloadedDuration");
            mHttpTaskInfo.mConnectUsedTime = jSONObject.getLong("mConnectUsedTime");
            mHttpTaskInfo.mUsedTime = jSONObject.getLong("mUsedTime");
            mHttpTaskInfo.mCurrentUseTime = jSONObject.getLong("mCurrentUseTime");
            mHttpTaskInfo.mCompleteTimestamp = jSONObject.getLong("mCompleteTimestamp");
            mHttpTaskInfo.mDownloadRate = jSONObject.getLong("mDownloadRate");
            mHttpTaskInfo.mDownloadLimitRate = jSONObject.getLong("mDownloadLimitRate");
            mHttpTaskInfo.mAverageRate = jSONObject.getLong("mAverageRate");
            mHttpTaskInfo.mWaitTime = jSONObject.getLong("mWaitTime");
            mHttpTaskInfo.mAddTimestamp = jSONObject.getLong("mAddTimestamp");
            mHttpTaskInfo.mExitTimestamp = jSONObject.getLong("mExitTimestamp");
            mHttpTaskInfo.mSessionID = jSONObject.getString("mSessionID");
            mHttpTaskInfo.mFirstWriteTimestamp = jSONObject.getLong("mFirstWriteTimestamp");
            mHttpTaskInfo.mIsFirstNetworkPacket = jSONObject.getBoolean("mIsFirstNetworkPacket");
            mHttpTaskInfo.mPreloadThreadNumber = jSONObject.getInt("mPreloadThreadNumber");
            mHttpTaskInfo.mGetFileSizeCost = jSONObject.getInt("mGetFileSizeCost");
            mHttpTaskInfo.mUrl = jSONObject.getString("mUrl");
            mHttpTaskInfo.mHttpHeader = jSONObject.getString("mHttpHeader");
            mHttpTaskInfo.mTcpConnectUsedTime = jSONObject.getLong("mTcpConnectUsedTime");
            mHttpTaskInfo.mDnsUsedTime = jSONObject.getLong("mDnsUsedTime");
            mHttpTaskInfo.mHttpHeaderTime = jSONObject.getLong("mHttpHeaderTime");
            mHttpTaskInfo.mHttpBodyTime = jSONObject.getLong("mHttpBodyTime");
            mHttpTaskInfo.mHttpCode = jSONObject.getInt("mHttpCode");
            mHttpTaskInfo.mCdnIp = jSONObject.getString("mCdnIp");
            // The DNS servers come from StringDecoder, not from the JSON.
            mHttpTaskInfo.mDNSServers = StringDecoder.getDnsServers();
            // The business type goes through its setter and is the last value read, so it is set
            // only if every earlier key parsed.
            mHttpTaskInfo.setBusinessType(jSONObject.getInt("mBusinessType"));
        }
        catch (Exception exception) {
            return;
        }
    }
}
