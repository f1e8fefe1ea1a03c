/*
 * Fills an MP2PLiveTaskInfo from the JSON end report of a live peer-to-peer transfer: report
 * timestamps, the shared transfer statistics, peer IDs, per-peer connection details, and the own
 * and used peer summary. All reads are strict except mUploadedSize and the per-peer
 * mDownloadedBytes, which default to 0. Any other missing or mistyped key throws and the catch
 * ends the fill. Earlier fields stay set, and later ones stay untouched, including everything
 * after a failing peer entry.
 */
package stats.report;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MP2PLiveTaskInfo;
import com.dorviria.proxy.PeerConnectionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2PLiveTaskReporter {
    public static final SimpleDateFormat reportTimeFormat;

    static {
        reportTimeFormat = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");
    }

    public static void fillP2PLiveTaskInfo(ITaskInfo iTaskInfo, JSONObject jSONObject) {
        try {
            // A task info of another type fails the cast and is swallowed by the catch, with no
            // field written.
            MP2PLiveTaskInfo mP2PLiveTaskInfo = (MP2PLiveTaskInfo)iTaskInfo;
            mP2PLiveTaskInfo.mReportTime = reportTimeFormat.format(new Date());
            mP2PLiveTaskInfo.mReportCpuTime = System.currentTimeMillis();
            mP2PLiveTaskInfo.mEndReasonCode = jSONObject.getInt("mEndReasonCode");
            mP2PLiveTaskInfo.mEndReasonSubCode = jSONObject.getInt("mEndReasonSubCode");
            mP2PLiveTaskInfo.mEndReasonStr = jSONObject.getString("mEndReasonStr");
            mP2PLiveTaskInfo.mTransferType = jSONObject.getInt("mTransferType");
            mP2PLiveTaskInfo.mTaskId = jSONObject.getInt("mTaskId");
            mP2PLiveTaskInfo.mStatus = jSONObject.getInt("mStatus");
            mP2PLiveTaskInfo.mKey = jSONObject.getString("mKey");
            mP2PLiveTaskInfo.mPriority = jSONObject.getInt("mPriority");
            mP2PLiveTaskInfo.mRequireStart = jSONObject.getLong("mRequestStart");
            mP2PLiveTaskInfo.mRequireSize = jSONObject.getLong("mRequestSize");
            mP2PLiveTaskInfo.mRequireDuration = jSONObject.getLong("mRequestDuration");
            mP2PLiveTaskInfo.mDownloadedSize = jSONObject.getLong("mDownloadedSize");
            mP2PLiveTaskInfo.mCurrentDownloadedSize = jSONObject.getLong("mCurrentDownloadedSize");
            // optLong yields 0 when mUploadedSize is absent, instead of aborting the fill.
            mP2PLiveTaskInfo.mUploadedSize = jSONObject.optLong("mUploadedSize");
            mP2PLiveTaskInfo.mDownloadedDuration = jSONObject.getLong("mDownloadedDuration");
            mP2PLiveTaskInfo.mConnectUsedTime = jSONObject.getLong("mConnectUsedTime");
            mP2PLiveTaskInfo.mUsedTime = jSONObject.getLong("mUsedTime");
            mP2PLiveTaskInfo.mCurrentUseTime = jSONObject.getLong("mCurrentUseTime");
            mP2PLiveTaskInfo.mCompleteTimestamp = jSONObject.getLong("mCompleteTimestamp");
            mP2PLiveTaskInfo.mDownloadRate = jSONObject.getLong("mDownloadRate");
            mP2PLiveTaskInfo.mDownloadLimitRate = jSONObject.getLong("mDownloadLimitRate");
            mP2PLiveTaskInfo.mAverageRate = jSONObject.getLong("mAverageRate");
            mP2PLiveTaskInfo.mWaitTime = jSONObject.getLong("mWaitTime");
            mP2PLiveTaskInfo.mAddTimestamp = jSONObject.getLong("mAddTimestamp");
            mP2PLiveTaskInfo.mExitTimestamp = jSONObject.getLong("mExitTimestamp");
            mP2PLiveTaskInfo.mSessionID = jSONObject.getString("mSessionID");
            mP2PLiveTaskInfo.mFirstWriteTimestamp = jSONObject.getLong("mFirstWriteTimestamp");
            mP2PLiveTaskInfo.mIsFirstNetworkPacket = jSONObject.getBoolean("mIsFirstNetworkPacket");
            mP2PLiveTaskInfo.mPreloadThreadNumber = jSONObject.getInt("mPreloadThreadNumber");
            mP2PLiveTaskInfo.mGetFileSizeCost = jSONObject.getInt("mGetFileSizeCost");
            // mPeerIDArray is required only when mPeerCount is positive. Its entries are appended
            // to the existing list, which is not cleared first, and the loop follows the array
            // length rather than mPeerCount.
            mP2PLiveTaskInfo.mPeerCount = jSONObject.getInt("mPeerCount");
            if (mP2PLiveTaskInfo.mPeerCount > 0) {
                JSONArray jSONArray = jSONObject.getJSONArray("mPeerIDArray");
                int n2 = 0;
                do {
                    if (n2 >= jSONArray.length()) break;
                    mP2PLiveTaskInfo.mPeerIDArray.add(jSONArray.getString(n2));
                    ++n2;
                } while (true);
            }
            // Per-peer details need a task ID other than -1 and a present, nonzero
            // mPeerConnectionCount. A missing count key skips the block instead of throwing, and
            // the loop again runs over the array's own length.
            if (mP2PLiveTaskInfo.mTaskId != -1 && jSONObject.has("mPeerConnectionCount") && jSONObject.getInt("mPeerConnectionCount") != 0) {
                JSONArray jSONArray = jSONObject.getJSONArray("mPeerConnectionArray");
                int n3 = 0;
                do {
                    if (n3 >= jSONArray.length()) break;
                    PeerConnectionInfo peerConnectionInfo = new PeerConnectionInfo();
                    JSONObject jSONObject2 = jSONArray.getJSONObject(n3);
                    peerConnectionInfo.mTargetMomoID = jSONObject2.getString("mTargetUserID");
                    // ICE states up to 3 count as connected: for example, 2 sets mConnected, while
                    // 4 leaves it at its default.
                    if (jSONObject2.getInt("mIceConnectionState") <= 3) {
                        peerConnectionInfo.mConnected = true;
                    }
                    // setTargetPeerID is called once per peer, in array order, before the rest of
                    // that peer's fields are read.
                    mP2PLiveTaskInfo.setTargetPeerID(peerConnectionInfo.mTargetMomoID);
                    peerConnectionInfo.mConnectMessageTime = jSONObject2.getLong("mConnectMessageTime");
                    peerConnectionInfo.mState = jSONObject2.getInt("mState");
                    peerConnectionInfo.mDownloadedBytes = jSONObject2.optLong("mDownloadedBytes");
                    mP2PLiveTaskInfo.peerList.add(peerConnectionInfo);
                    ++n3;
                } while (true);
            }
            // These summary fields come after the peer loops, so a throw inside the loops leaves
            // own peer, used peer, file size and business type unset.
            mP2PLiveTaskInfo.setOwnPeerID(jSONObject.getString("mOwnPeer"));
            mP2PLiveTaskInfo.mUsedPeer = jSONObject.getString("mUsedPeer");
            mP2PLiveTaskInfo.mConnectPeers = jSONObject.getInt("mConnectPeers");
            mP2PLiveTaskInfo.mUsedPeers = jSONObject.getInt("mUsedPeers");
            mP2PLiveTaskInfo.mPeerIp = jSONObject.getString("mPeerIp");
            mP2PLiveTaskInfo.setFileSize(jSONObject.getLong("mFileSize"));
            mP2PLiveTaskInfo.setBusinessType(jSONObject.getInt("mBusinessType"));
        }
        catch (Exception exception) {
            return;
        }
    }
}
