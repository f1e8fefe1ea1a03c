/*
 * Builds JSON event records about the crash-reporting pipeline (upload results, native stack
 * errors, aborted uploads, cleared crash directories) and sends them to the server through
 * RifleApi. createEvent stamps each record with app, user and device fields. Some events are sent
 * at once; others are buffered in sEventArray under the instance lock. onCrashHandleFinish sends
 * the buffer as one JSON array string and saves that string to shared preferences if the send
 * fails. The first onEnterApp call sends any saved string on a background thread and then clears
 * it.
 */
package com.mm.rifle.log;

import android.text.TextUtils;

import com.mm.rifle.CommonInfo;
import com.mm.rifle.CrashLog;
import com.mm.rifle.Global;
import com.mm.rifle.PageManager;
import com.mm.rifle.RifleApi;
import com.mm.rifle.RifleSharePreference;
import com.mm.rifle.ThreadUtils;
import com.mm.rifle.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashEventManager implements PageManager.IAppEventListener {
    /**
     * Buffer of cached events; popCacheData swaps in a fresh array instead of clearing this one,
     * so the caller owns the returned array while new events go into the new one.
     */
    public JSONArray sEventArray = new JSONArray();
    /**
     * These values become appLogType in createEvent; abort also uses TYPE_UPLOAD_RESULT and tells
     * itself apart through its uploaded and logType fields.
     */
    public static final int TYPE_UPLOAD_RESULT = 1; // 上传结果
    public static final int TYPE_NATIVE_STACK_DUMP_ERROR = 2; // native stack dump 出错
    public static final int TYPE_NATIVE_STACK_HANDLE_ERROR = 3; // native crash 处理出错
    public static final int TYPE_CRASH_EMPTY_DIR = 4; // 清空 crash 目录

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that single construction thread-safe.
     */
    public static class Holder {
        public static final CrashEventManager INSTANCE = new CrashEventManager();
    }

    public static CrashEventManager getInstance() {
        return Holder.INSTANCE;
    }

    private CrashEventManager() {
    }

    /**
     * Lets onEnterApp schedule the upload of saved events at most once per process, since later
     * calls return early.
     */
    public boolean uploadedEvent = false;

    /**
     * Reading and resetting under the same lock as cacheToMemory means a concurrently cached event
     * lands either in the returned array or in the new one, never in between.
     */
    private synchronized JSONArray popCacheData() {
        JSONArray array = sEventArray;
        sEventArray = new JSONArray();
        return array;
    }

    private synchronized void cacheToMemory(JSONObject data) {
        sEventArray.put(data);
    }

    /**
     * Expects Global.commonInfo to be set before it is called; a JSONException stops filling at
     * that point, but the partly filled event is still returned.
     */
    public static JSONObject createEvent(int eventType) {
        JSONObject event = new JSONObject();
        CommonInfo commonInfo = Global.commonInfo;
        try {
            event.put("appId", Global.appId);
            event.put("platform", 1);
            event.put("appLogType", eventType);
            event.put("userId", commonInfo.getUserId());
            event.put("startTimeMillis", commonInfo.getStartTimeMillis());
            // Set to the time this event is built, not a time read from a crash record.
            event.put("crashTimeMillis", System.currentTimeMillis());
            event.put("appVersion", commonInfo.getBasicInfo().getVersionName());
            event.put("sdkVersion", commonInfo.getBasicInfo().getSDKVersionNumber());
            event.put("sysCode", commonInfo.getBasicInfo().getSystemVersionCode());
            event.put("model", commonInfo.getBasicInfo().getModel());
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        return event;
    }

    /**
     * @param nativeStackFileSize native crash 的堆栈文件大小
     */
    public void onNativeCrashStackDumpError(long nativeStackFileSize) {
        JSONObject event = createEvent(TYPE_NATIVE_STACK_DUMP_ERROR);
        try {
            event.put("stackFileSize", nativeStackFileSize);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        // Sent immediately instead of buffered, so it does not wait for onCrashHandleFinish.
        RifleApi.event(event);
    }

    public void onNativeCrashHandleError() {
        // Buffered only; it reaches the server when onCrashHandleFinish flushes the buffer.
        cacheToMemory(createEvent(TYPE_NATIVE_STACK_HANDLE_ERROR));
    }

    /**
     * 上传成功
     */
    public void uploadSuccess(boolean useClientKey, long crcCode) {
        JSONObject event = createEvent(TYPE_UPLOAD_RESULT);
        try {
            event.put("uploaded", 1);
            // 1 when the client key was used for the upload, otherwise 2.
            event.put("uploadType", useClientKey ? 1 : 2);
            event.put("crcCode", crcCode);
            cacheToMemory(event);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void uploadFailed(Response response, boolean useClientKey, long crcCode, String zipContent) {
        JSONObject event = createEvent(TYPE_UPLOAD_RESULT);
        try {
            event.put("uploaded", 0);
            event.put("uploadType", useClientKey ? 1 : 2);
            event.put("crcCode", crcCode);
            event.put("zipContent", zipContent);
            // The body is parsed only for successful HTTP responses with a non-empty body; if code
            // or message is missing, the inner catch logs it and the event is still cached with
            // the fields already set.
            if (response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr())) {
                try {
                    JSONObject obj = new JSONObject(response.getResponseStr());
                    event.put("responseCode", obj.getInt("code"));
                    event.put("responseMessage", obj.getString("message"));
                } catch (JSONException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
            cacheToMemory(event);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Marks an aborted upload with uploaded = 2 and logType = 1; msg is omitted when null.
     */
    public void abort(int reason, String msg) {
        JSONObject event = createEvent(TYPE_UPLOAD_RESULT);
        try {
            event.put("logType", 1);
            event.put("abortType", reason);
            event.put("uploaded", 2);
            if (msg != null) {
                event.put("msg", msg);
            }
            cacheToMemory(event);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void emptyCrashDir(int emptyDirType) {
        JSONObject event = createEvent(TYPE_CRASH_EMPTY_DIR);
        try {
            event.put("emptyDirType", emptyDirType);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        // Like the stack-dump error, this event is sent at once rather than cached.
        RifleApi.event(event);
    }

    @Override
    public void onEnterApp() {
        if (uploadedEvent) {
            return;
        }
        uploadedEvent = true;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; a null or empty stored string means nothing is pending,
                // and the stored value is reset to "" after the send call, whatever that call
                // returns.
                String eventData = RifleSharePreference.getEvent();
                if (eventData != null && !eventData.equals("")) {
                    CrashLog.d("upload local event data: %s", eventData);
                    RifleApi.event(eventData);
                    RifleSharePreference.saveEvent("");
                }
            }
        });
    }

    public void onCrashHandleFinish() {
        // Runs even when nothing was cached, in which case the string sent is "[]".
        JSONArray array = popCacheData();
        String jsonStr = array.toString();
        if (!RifleApi.event(jsonStr)) {
            CrashLog.d("upload event failed, save to local");
            RifleSharePreference.saveEvent(jsonStr);
        }
    }

    /**
     * Leaving the app does not flush or change any event state.
     */
    @Override
    public void onExitApp() {
    }
}
