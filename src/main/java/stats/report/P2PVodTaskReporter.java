/*
 * Fills an MP2PVodTaskInfo from the JSON end report of an on-demand peer-to-peer transfer. Unlike
 * the HTTP and live reporters, it reads every key with the lenient opt getters, so absent keys
 * become 0, false or an empty string instead of aborting. The try block therefore mainly catches a
 * wrong task info type or malformed peer entries. Peer entries keep only the target user ID and
 * the downloaded bytes, and the own peer ID defaults to an empty string.
 */
package stats.report;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MP2PVodTaskInfo;
import com.dorviria.proxy.PeerConnectionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2PVodTaskReporter {
    public static final SimpleDateFormat reportTimeFormat;

    static {
        reportTimeFormat = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");
    }

    public static void fillP2PVodTaskInfo(ITaskInfo iTaskInfo, JSONObject jSONObject) {
        try {
            // A task info of another type fails the cast, and the catch returns before any field
            // is set.
            MP2PVodTaskInfo mP2PVodTaskInfo = (MP2PVodTaskInfo)iTaskInfo;
            mP2PVodTaskInfo.mReportTime = reportTimeFormat.format(new Date());
            mP2PVodTaskInfo.mReportCpuTime = System.currentTimeMillis();
            // The opt getters give 0 or an empty string for missing keys, so a report without
            // mTaskId leaves mTaskId at 0, which still passes the -1 check below.
            mP2PVodTaskInfo.mEndReasonCode = jSONObject.optInt("mEndReasonCode");
            mP2PVodTaskInfo.mEndReasonSubCode = jSONObject.optInt("mEndReasonSubCode");
            mP2PVodTaskInfo.mEndReasonStr = jSONObject.optString("mEndReasonStr");
            mP2PVodTaskInfo.mTransferType = jSONObject.optInt("mTransferType");
            mP2PVodTaskInfo.mTaskId = jSONObject.optInt("mTaskId");
            mP2PVodTaskInfo.mStatus = jSONObject.optInt("mStatus");
            mP2PVodTaskInfo.mKey = jSONObject.optString("mKey");
            mP2PVodTaskInfo.mUrl = jSONObject.optString("mUrl");
            mP2PVodTaskInfo.mPriority = jSONObject.optInt("mPriority");
            mP2PVodTaskInfo.mRequireStart = jSONObject.optLong("mRequestStart");
            mP2PVodTaskInfo.mRequireSize = jSONObject.optLong("mRequestSize");
            mP2PVodTaskInfo.mRequireDuration = jSONObject.optLong("mRequestDuration");
            mP2PVodTaskInfo.mDownloadedSize = jSONObject.optLong("mDownloadedSize");
            mP2PVodTaskInfo.mCurrentDownloadedSize = jSONObject.optLong("mCurrentDownloadedSize");
            mP2PVodTaskInfo.mUploadRate = jSONObject.optLong("mUploadRate");
            mP2PVodTaskInfo.mUploadedSize = jSONObject.optLong("mUploadedSize");
            mP2PVodTaskInfo.mDownloadedDuration = jSONObject.optLong("mDownloadedDuration");
            mP2PVodTaskInfo.mConnectUsedTime = jSONObject.optLong("mConnectUsedTime");
            mP2PVodTaskInfo.mUsedTime = jSONObject.optLong("mUsedTime");
            mP2PVodTaskInfo.mCurrentUseTime = jSONObject.optLong("mCurrentUseTime");
            mP2PVodTaskInfo.mCompleteTimestamp = jSONObject.optLong("mCompleteTimestamp");
            mP2PVodTaskInfo.mDownloadRate = jSONObject.optLong("mDownloadRate");
            mP2PVodTaskInfo.mDownloadLimitRate = jSONObject.optLong("mDownloadLimitRate");
            mP2PVodTaskInfo.mAverageRate = jSONObject.optLong("mAverageRate");
            mP2PVodTaskInfo.mWaitTime = jSONObject.optLong("mWaitTime");
            mP2PVodTaskInfo.mAddTimestamp = jSONObject.optLong("mAddTimestamp");
            mP2PVodTaskInfo.mExitTimestamp = jSONObject.optLong("mExitTimestamp");
            mP2PVodTaskInfo.mSessionID = jSONObject.optString("mSessionID");
            mP2PVodTaskInfo.mFirstWriteTimestamp = jSONObject.optLong("mFirstWriteTimestamp");
            mP2PVodTaskInfo.mIsFirstNetworkPacket = jSONObject.optBoolean("mIsFirstNetworkPacket");
            mP2PVodTaskInfo.mPreloadThreadNumber = jSONObject.optInt("mPreloadThreadNumber");
            mP2PVodTaskInfo.mGetFileSizeCost = jSONObject.optInt("mGetFileSizeCost");
            // Peer entries are parsed only for a task ID other than -1 and a nonzero connection
            // count; a missing count reads as 0 and skips them.
            if (mP2PVodTaskInfo.mTaskId != -1 && jSONObject.optInt("mPeerConnectionCount") != 0) {
                // If the count is nonzero but mPeerConnectionArray is absent, optJSONArray gives
                // null and the length call throws into the catch, so the file size and own peer ID
                // stay unset.
                JSONArray jSONArray = jSONObject.optJSONArray("mPeerConnectionArray");
                int n2 = 0;
                do {
                    if (n2 >= jSONArray.length()) {
                        break;
                    }
                    PeerConnectionInfo peerConnectionInfo = new PeerConnectionInfo();
                    // Each array element must be an object; getJSONObject throws for anything
                    // else, which ends the fill at that entry.
                    JSONObject jSONObject2 = jSONArray.getJSONObject(n2);
                    peerConnectionInfo.mTargetMomoID = jSONObject2.optString("mTargetUserID");
                    peerConnectionInfo.mDownloadedBytes = jSONObject2.optLong("mDownloadedBytes");
                    // Entries are appended to peerList without clearing it first.
                    mP2PVodTaskInfo.peerList.add(peerConnectionInfo);
                    ++n2;
                } while (true);
            }
            mP2PVodTaskInfo.setFileSize(jSONObject.optLong("mFileSize"));
            mP2PVodTaskInfo.setOwnPeerID(jSONObject.optString("mOwnPeer", ""));
        }
        catch (Exception exception) {
            return;
        }
    }
}
