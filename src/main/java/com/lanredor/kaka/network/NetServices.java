/*
 * Builds the app's shared Retrofit client for the server API and runs Rx requests through it. The
 * private constructor is reached through the Singleton's create(). It assembles an OkHttp client
 * with session-cookie, session-expiry and logging interceptors. It then binds Retrofit to the base
 * URL that server() returns at that moment and creates the KaServerApi proxy. The two request
 * helpers apply the shared RxSchedulers transformer and deliver results to callbacks.
 */
package com.lanredor.kaka.network;

import com.lanredor.kaka.network.timeline.TimeLineBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.prefs.AppStores;
import app.util3.Callback;
import app.shared.main.util3.Singleton;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.rx.RxSchedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class NetServices {

    public static final String mTestUrl="http://test-api.example/";
    public static final String mReleaseUrl="https://release-api.example/";
    /**
     * One value serves the connect, read and write timeouts alike, counted in seconds.
     */
    public static final int TIMEOUT_IN_SECS = 30;

    public KaServerApi mServerApi;
    public Retrofit mRetrofit;
    public OkHttpClient mHttpClient;

    public static Singleton<NetServices> mNetServices = new Singleton<NetServices>() {
        @Override
        public NetServices create() {
            return new NetServices();
        }
    };

    /**
     * Goes through the Singleton, so the first call is what runs the constructor and builds the
     * whole client stack.
     */
    public static KaServerApi getKaServerApi() {
        return mNetServices.get().mServerApi;
    }

    private NetServices() {

        SessionExpiredInterceptor sisi = new SessionExpiredInterceptor();
        sisi.addIgnoredApis(KaServerLoginIgnored.getIgnoredApis());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger("http_tag"));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added: the cookie interceptor sees the request
        // first, and the expiry check's response passes back through it. The logger is a network
        // interceptor, so at BODY level it logs the bytes actually sent and received, bodies
        // included.
        builder.addInterceptor(new AddSessionId2CookiesInterceptor());
        builder.addInterceptor(sisi);
        builder.addNetworkInterceptor(loggingInterceptor);
        builder.connectTimeout(TIMEOUT_IN_SECS, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_IN_SECS, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_IN_SECS, TimeUnit.SECONDS);
        mHttpClient = builder.build();

        final Gson gson = initGson();

        // The base URL is read from server() once, here, so this Retrofit keeps that value even if
        // the stored environment changes later.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(server())
                .client(mHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mServerApi = mRetrofit.create(KaServerApi.class);
    }

    private Gson initGson() {
        return new GsonBuilder()
                .registerTypeAdapter(TimeLineBean.class, new TimeLineBeanAdapter())
                .create();
    }

    private void addLogPrint() {

    }


    public static String server() {

        // Falls back to the release URL only when the environment store is null; otherwise the
        // store decides.
        if (AppStores.serverEnvStore == null) return mReleaseUrl;
        return AppStores.serverEnvStore.getServer();
    }




    /**
     * Errors go to an empty handler, so a failed request never reaches the caller; a null callback
     * also drops the success value.
     */
    public static <T> void request(Observable<T> observable, Callback<T> callback) {
        observable
                .compose(RxSchedulers.applySchedulers())
                .subscribe(o -> {
                    if (callback != null)
                        callback.onCall(o);
                }, throwable -> {});
    }

    /**
     * Both callbacks must be non-null, because forming callback::onCall or errorCallback::onCall
     * on a null reference throws a NullPointerException before subscribing.
     */
    public static <T> void request(Observable<T> observable, Callback<T> callback, Callback<Throwable> errorCallback) {
        observable
                .compose(RxSchedulers.applySchedulers())
                .subscribe(callback::onCall, errorCallback::onCall);
    }
}
