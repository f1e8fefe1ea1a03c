/*
 * Turns a Throwable from a network call into a message for the user: each exception type is given
 * a category code from 10000 to 10003 and a display text inside an HttpException, and only that
 * text is returned. serviceException feeds server error codes into the same path by wrapping them
 * in a ServerException first.
 */
package com.lanredor.kaka.network.exception;

import android.net.ParseException;

import com.lanredor.kaka.App;
import com.google.gson.JsonParseException;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import app.core.nav.GotoUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ExceptionUtil {

    /**
     * A code of 0 returns at once; any other code runs through parseException, and the returned
     * text is not used here, so only that path's side effects, such as the logout on 403, take
     * effect.
     */
    public static void serviceException(int code, String message) {
        if (code == 0) {
            return;
        }
        ServerException serverException = new ServerException();
        serverException.setCode(code);
        serverException.setMessage(message);
        ExceptionUtil.parseException(serverException);
    }

    /**
     * 转换错误数据
     *
     * @param e Throwable
     * @return 错误信息
     */
    public static String parseException(Throwable e) {
        HttpException httpException;
        if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            int code = resultException.getCode();
            String apiDisplayMessage = resultException.getMessage();
            // Every server error gets category 10002 whatever its code; the switch only chooses
            // the display text.
            httpException = new HttpException(resultException, 10002);
            switch (code) {
                case 400:
                    httpException.setDisplayMessage("其他情况");
                    break;
                case 403:
                    httpException.setDisplayMessage("重新登录");
                    // On 403 the event api_logout is tracked and the user is logged out through
                    // GotoUtil from the activity the app holds as current.
                    AbstractGrowingIO.getInstance().track("api_logout");
                    GotoUtil.logout(App.instance.activityLifecycleCallbacks.currentActivity);
                    break;
                case 400000:
                    httpException.setDisplayMessage("吐司");

                    break;
                case 400400:
                    httpException.setDisplayMessage("缺少参数");
                    break;
                // Codes not listed, for example 500, show the server's own message unchanged.
                default:
                    httpException.setDisplayMessage(apiDisplayMessage);
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            httpException = new HttpException(e, 10001);
            httpException.setDisplayMessage("解析错误");
            e.getMessage(); // 错误的信息
        } else if (e instanceof ConnectException) {
            httpException = new HttpException(e, 10003);
            httpException.setDisplayMessage("网络异常，请检查网络");
        } else if (e instanceof UnknownHostException) {
            httpException = new HttpException(e, 10003);
            httpException.setDisplayMessage("网络异常，请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            httpException = new HttpException(e, 10003);
            httpException.setDisplayMessage("服务器响应超时");
        } else {
            httpException = new HttpException(e, 10000);
            httpException.setDisplayMessage("服务异常，请重试");
            e.getMessage();
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                stackTraceElement.toString();
            }
        }
        return httpException.getDisplayMessage();
    }

}
