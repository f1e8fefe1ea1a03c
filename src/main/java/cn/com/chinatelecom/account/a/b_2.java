/*
 * Keeps a small backlog of JSON log entries in local storage and turns it into a report string,
 * gated by a stored report level. a(Context, List) stops at level -2 and otherwise passes the work
 * to the superclass's static a. b(Context, List, int) merges the stored backlog with new events
 * and trims the result to the newest ten. b(Context, Queue) packs a queue into one encoded string,
 * and a(Context, Queue, int) writes entries back for a later merge. An entry counts as an error
 * when its integer "rt" field is nonzero.
 */
package cn.com.chinatelecom.account.a;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;
import cn.com.chinatelecom.account.api.e.h_2;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class b_2 extends cn.com.chinatelecom.account.api.d.a {

    /**
     * 日志级别为关闭时直接返回，否则交给后台任务处理
     */
    public static void a(final Context context, final List<String> cachedEvents) {

        // Every level except -2 goes on, including a read that failed, which b(Context) turns into
        // 0.
        final int level = b(context);

        if (level == -2) {
            return;
        }

        // The level read above is passed, together with the context and events, into a new c_2,
        // which goes to the superclass's static a.
        cn.com.chinatelecom.account.api.d.a.a(new c_2(context, cachedEvents, level));

    }

    /**
     * Only forwards to the synchronized b, so callers share its class-wide lock.
     */
    public static Queue a(Context context, List<String> cachedEvents, int level) {
        return b(context, cachedEvents, level);
    }

    /**
     * 获取本地缓存的日志，合并
     */

    public static synchronized Queue b(Context context, List<String> cachedEvents, int level) {
        // ConcurrentLinkedQueue keeps insertion order. Stored entries come first, then new events,
        // so trimming from the head drops the oldest.
        ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<String>();
        String cache = cn.com.chinatelecom.account.api.e.c_2.a(context);
        if (!TextUtils.isEmpty(cache)) {

            // The stored text goes through api.a.c_2.a and then Helper.dneulret. The resulting
            // bytes become a String in the platform default charset.
            byte[] textBt = Helper.dneulret(cn.com.chinatelecom.account.api.a.c_2.a(cache));

            cache = new String(textBt);
            try {
                // Parsing and the store reset below share this try. If the text is not a JSON
                // array, or an element is not an object, the store is left as it was.
                JSONArray tmpJsonObjs = new JSONArray(cache);
                int objCount = tmpJsonObjs.length();
                // i runs from 0 through 10, so up to eleven stored objects are taken. The trim at
                // the end brings the total back to ten.
                for (int i = 0; i < objCount && i <= 10; i++) {
                    JSONObject obj = tmpJsonObjs.getJSONObject(i);
                    if (obj != null) {
                        queue.add(obj.toString());
                    }
                }
                // 清空过去的缓存
                cn.com.chinatelecom.account.api.e.c_2.a(context, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Level -1 keeps only events with a nonzero "rt". Events that are not JSON or lack "rt"
        // are logged and dropped. Level 0 keeps every event, and any other level adds none. For -1
        // and 0, cachedEvents must be non-null.
        if (level == -1) {
            for (String obj : cachedEvents) {
                try {
                    if (new JSONObject(obj).getInt("rt") != 0) {
                        queue.add(obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (level == 0) {
            queue.addAll(cachedEvents);
        }

        // 最多保留最后10条日志
        while (queue.size() > 10) {
            // Example: eleven stored entries plus five new events make sixteen. Six polls remove
            // stored entries 0 to 5, leaving stored 6 to 10 and the five new events.
            queue.poll();
        }

        return queue;
    }

    /**
     * 编码消息日志实体，并返回发送消息Str
     */

    public static String a(Context context, Queue queue) {
        return b(context, queue);
    }

    public static String b(Context context, Queue queue) {
        JSONArray jsonArray = new JSONArray();
        // content starts as the empty array's text "[]" and keeps that value if Helper.guulam or
        // the encoding below throws. A null queue throws on the next line.
        String content = jsonArray.toString();
        if (!queue.isEmpty()) {
            Iterator iterator = queue.iterator();

            while (iterator.hasNext()) {
                // A string that is not a JSON object is logged and left out of the array.
                String msg = (String) iterator.next();

                try {
                    JSONObject msgJo = new JSONObject(msg);
                    jsonArray.put(msgJo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no parsable entry, the method returns the empty string and a.a is never called.
        if (jsonArray.length() <= 0) {
            return "";
        }

        String jsonContent = jsonArray.toString();
        if (!TextUtils.isEmpty(jsonContent)) {
            // URLEncoder编码
            try {
                String temResult = Helper.guulam(context, jsonContent);
                // Helper.guulam's result is URL-encoded as UTF-8, so spaces become "+" and
                // reserved characters become percent escapes.
                content = URLEncoder.encode(temResult, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The returned string is whatever a.a builds from h_2.c() and content.
        return a.a(h_2.c(), content);
    }

    /**
     * Writes a queue back to the store for a later merge by b. A null or empty queue, or one with
     * nothing to keep, writes nothing and leaves the store untouched.
     */
    public static void a(Context context, Queue<String> queue, int reportLevel) {
        JSONArray jsonArray = new JSONArray();
        if (queue != null && !queue.isEmpty()) {
            Iterator iterator = queue.iterator();
            int logCount = 0;
            while (iterator.hasNext()) {
                String msg = (String) iterator.next();

                try {
                    JSONObject msgJo = new JSONObject(msg);

                    // 只保存错误日志时跳过成功的日志，且不计数
                    if (reportLevel == -1 && msgJo.getInt("rt") == 0) {
                        // Skipped successes are not counted, because continue jumps past the
                        // counter. At level 0 the "rt" field is never read, so entries without it
                        // are kept.
                        continue;
                    }
                    jsonArray.put(msgJo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The counter also advances for entries that failed to parse, and the check comes
                // after the put, so up to eleven entries are written. For example, twelve error
                // entries stop after the eleventh.
                if (++logCount > 10) {
                    break;
                }
            }
        }

        String tmpContent = "";
        if (jsonArray.length() > 0) {
            tmpContent = jsonArray.toString();
            try {
                tmpContent = Helper.eneulret(tmpContent);
            } catch (Exception ex) {
                ex.printStackTrace();
                // A null here makes the isEmpty check below skip the write, so a failed
                // Helper.eneulret stores nothing.
                tmpContent = null;
            }
        }

        if (!TextUtils.isEmpty(tmpContent)) {
            cn.com.chinatelecom.account.api.e.c_2.a(context, tmpContent);
        }
    }

    // 日志上报级别 0：上报所有日志 -1：只上报错误日志 -2：静态配置关闭日志
    public static int b(Context context) {
        int v_v = 0;
        try {
            // Any Throwable from the read, not only exceptions, leaves the default 0.
            v_v = cn.com.chinatelecom.account.api.e.c_2.b(context, "key_c_l_l_v", 0);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        return v_v;
    }

    public static void a(Context context, String level) {
        // 日志上报级别 0：上报所有日志 -1：只上报错误日志 -2：静态配置关闭日志
        int tl = 0;
        // Matching is exact and case-sensitive. A null level throws NullPointerException from the
        // switch before anything is stored.
        switch (level) {
            case "ALL":
                tl = 0;
                break;
            case "ERROR":
                tl = -1;
                break;
            case "OFF":
                tl = -2;
                break;
            // Any other text, such as "all" in lower case, falls through with tl still 0.
            default:
                break;
        }
        try {
            // Stored under the same key that b(Context) reads, so the next a(Context, List) call
            // uses this value.
            cn.com.chinatelecom.account.api.e.c_2.a(context, "key_c_l_l_v", tl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存对象中的值
     */
    public static void a(Context context) {
        cn.com.chinatelecom.account.api.e.c_2.a(context, "");
    }
}
