/*
 * Singleton that fetches three kinds of server data (app config, login-requirement config and
 * invite card data) and keeps each successful result in a public field for the life of the
 * instance. Every fetch answers from that field when it is set and otherwise requests through
 * NetServices; only a response with ec 0 is cached. Except in fetchInviteInfoOrFail, failures
 * reach the caller as a fresh empty data object that is not cached, so the next call hits the
 * network again. Concurrent calls made before a result is cached each start their own request.
 */
package app.remote;

import androidx.annotation.Nullable;

import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.common.AppConfigData;
import com.lanredor.kaka.network.common.AppConfigResponse;
import com.lanredor.kaka.network.common.AppNeedLoginConfigData;
import com.lanredor.kaka.network.common.AppNeedLoginConfigResponse;

import app.share3.QrResponse;
import app.util3.Callback;
import app.util3.CollectionUtil;

public class AppConfigRepository {
    public static AppConfigRepository getInstance() {
        return INSTANCE;
    }

    public void fetchInviteInfo(Callback<QrResponse.QrCardData> callback) {
        QrResponse.QrCardData info = inviteInfo;
        // A cached card is answered before this method returns; otherwise the callback runs when
        // NetServices delivers a result or an error.
        if (info != null) {
            // 内存中缓存了这条数据
            callback.onCall(info);
            return;
        }
        // 内存中没有缓存这条数据，从网络获取
        NetServices.request(NetServices.getKaServerApi().getInviteInfo(),
            qrResponse -> {
            // onInviteInfoLoaded caches the card on ec 0 and otherwise answers with an empty card.
            onInviteInfoLoaded(callback, qrResponse);
        }, throwable -> callback.onCall(new QrResponse.QrCardData()));
    }

    /**
     * Like fetchInviteInfo, except that a nonzero ec or a network error calls failCallback with
     * null instead of answering with an empty card.
     */
    public void fetchInviteInfoOrFail(Callback<QrResponse.QrCardData> callback,
        Callback<Void> failCallback) {
        QrResponse.QrCardData info = inviteInfo;
        if (info != null) {
            // 内存中缓存了这条数据
            callback.onCall(info);
            return;
        }

        // 内存中没有缓存这条数据，从网络获取
        NetServices.request(NetServices.getKaServerApi().getInviteInfo(),
            response -> {
                if (response.ec == 0) {
                    callback.onCall(inviteInfo = response.data);
                } else {
                    failCallback.onCall(null);
                }
            }, throwable -> failCallback.onCall(null));
    }

    public void fetchAppConfig(Callback<AppConfigData> callback) {
        AppConfigData cachedAppConfig = appConfig;
        if (cachedAppConfig != null) {
            callback.onCall(cachedAppConfig);
            return;
        }
        NetServices.request(
            NetServices.getKaServerApi().getAppConfig(),
            new Callback<AppConfigResponse>() {
                @Override
                public final void onCall(AppConfigResponse apiRes) {
                    if (apiRes.getEc() == 0) {
                        // The assignment caches the data and passes that same object on. If
                        // getData is null, the field stays null and the next call fetches again.
                        callback.onCall(appConfig = apiRes.getData());
                    } else {
                        // A nonzero ec answers with a new empty AppConfigData, which is not
                        // cached.
                        callback.onCall(new AppConfigData());
                    }
                }
            }, new Callback<Throwable>() {
                @Override
                public final void onCall(Throwable throwable) {
                    callback.onCall(new AppConfigData());
                }
            }
        );
    }

    public void fetchNeedLoginConfig(Callback<AppNeedLoginConfigData> callback) {
        AppNeedLoginConfigData cachedNeedLoginConfig = needLoginConfig;
        if (cachedNeedLoginConfig != null) {
            callback.onCall(cachedNeedLoginConfig);
            return;
        }

        NetServices.request(
            NetServices.getKaServerApi().getAppNeedLoginConfig(),
            new Callback<AppNeedLoginConfigResponse>() {
                @Override
                public final void onCall(AppNeedLoginConfigResponse apiRes) {
                    if (apiRes.ec == 0) {
                        // Same rule as the app config: cache and return on ec 0, otherwise return
                        // an uncached empty object.
                        callback.onCall(needLoginConfig = apiRes.data);
                    } else {
                        callback.onCall(new AppNeedLoginConfigData());
                    }
                }
            }, new Callback<Throwable>() {
                @Override
                public final void onCall(Throwable throwable) {
                    callback.onCall(new AppNeedLoginConfigData());
                }
            }
        );
    }

    /**
     * Reads only the cached login config. Before fetchNeedLoginConfig has succeeded the result is
     * false; after that it is true only when takeWay is 2.
     */
    public boolean isLoginRequiredByTakeWay() {
        AppNeedLoginConfigData configData = needLoginConfig;
        return configData != null && configData.getTakeWay() == 2;
    }

    /**
     * Answers Boolean.FALSE for a null or empty SDK list, and otherwise whether the list contains
     * the fixed SDK name. data itself must not be null.
     */
    public static void hasWechatSdk(Callback callback, QrResponse.QrCardData data) {
        if (CollectionUtil.isNullOrEmpty(data.availableSDKs)) {
            callback.onCall(Boolean.FALSE);
        } else {
            callback.onCall(data.availableSDKs.contains("wechat"));
        }
    }

    public void onInviteInfoLoaded(Callback callback, QrResponse response) {
        if (response.ec == 0) {
            callback.onCall(inviteInfo = response.data);
        } else {
            callback.onCall(new QrResponse.QrCardData());
        }
    }

    /**
     * Error-path counterpart that ignores the throwable and answers an empty card, caching
     * nothing.
     */
    public static void onInviteInfoError(Callback callback, Throwable throwable) {
        callback.onCall(new QrResponse.QrCardData());
    }

    public static final AppConfigRepository INSTANCE = new AppConfigRepository();

    /**
     * App配置信息
     * App的配置信息,是一次性拉取并且将拉取到的信息长缓存到内存中的.
     */
    @Nullable
    public AppConfigData appConfig;

    /**
     * Cached login-requirement config. It stays null until a fetch succeeds with ec 0.
     */
    @Nullable
    public AppNeedLoginConfigData needLoginConfig;

    /**
     * Cached invite card, set on ec 0 by onInviteInfoLoaded or fetchInviteInfoOrFail.
     */
    @Nullable
    public QrResponse.QrCardData inviteInfo;
}
