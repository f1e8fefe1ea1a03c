/*
 * Base for handlers that turn a scheme URI into a page launch. doJumpWhenCanHandle accepts a
 * config only when its URI is non-empty, the subclass's canHandle agrees and the scheme, passed
 * through RR.checkValue, equals TAG. It then runs the doThingsBeforeJump hook and hands the URI to
 * the subclass's doJumpWhenDataPrepared, together with the shared dataPreparedListener. The
 * subclass reports back through that listener, which either shows an optional toast or starts the
 * target page, and both paths clear the stored context.
 */
package com.lanredor.kaka.util.gotox.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanredor.kaka.util.RR;
import com.lanredor.kaka.util.Toast;

import java.util.Set;

public abstract class BaseGotoHandler implements GotoHandlerInterface {


    private final static String TAG = "genz";

    /**
     * Returns the value of the query parameter named keyUrl, or an empty string when the URI has
     * no such parameter.
     */
    public static String getParameterValueByKey(Uri uri, String keyUrl) {
        String resultValue = "";
        Set<String> keySet = uri.getQueryParameterNames();
        for (String key : keySet) {
            if (keyUrl.equals(key)) {
                resultValue = uri.getQueryParameter(key);
            }
        }
        return resultValue;
    }

    /**
     * Set by each doJumpWhenCanHandle call and cleared on rejection or on either listener
     * callback; onDataPrepared launches nothing once it is null.
     */
    private Context context;

    @Override
    public boolean doJumpWhenCanHandle(Context context, GotoJumpConfig gotoJumpConfig) {
        this.context = context;
        if (TextUtils.isEmpty(gotoJumpConfig.getUri())) {
            return false;
        }
        Uri uri = Uri.parse(gotoJumpConfig.getUri());
        if (uri == null || !canHandle(uri) || !TextUtils.equals(TAG, RR.checkValue(uri.getScheme()))) {
            resetContext();
            return false;
        }
        doThingsBeforeJump(gotoJumpConfig);
        doJumpWhenDataPrepared(uri, dataPreparedListener, gotoJumpConfig);
        // Returns true as soon as the work is handed off, before the subclass has reported success
        // or failure.
        return true;
    }

    /**
     * Hook that runs once per accepted config, just before doJumpWhenDataPrepared; it does nothing
     * by default.
     */
    public void doThingsBeforeJump(GotoJumpConfig gotoJumpConfig) {

    }

    /**
     * Returns RR.getContext(), not the context stored by doJumpWhenCanHandle.
     */
    public Context getContext() {
        return RR.getContext();
    }

    public void resetContext() {
        this.context = null;
    }

    private final GotoDataPreparedListener dataPreparedListener = new GotoDataPreparedListener() {
        @Override
        public void onDataPrepareFail(boolean shouldToast, String message) {
            if (shouldToast) {
                Toast.message(message);
            }
            resetContext();
        }

        @Override
        public void onDataPrepared(@NonNull Class pageClass, Bundle bundle) {
            if (context != null) {
                Intent intent = new Intent(context, pageClass);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // NEW_TASK is needed because the launch goes through RR.getContext() rather than
                // through the stored context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RR.getContext().startActivity(intent);
                resetContext();
            }
        }
    };

    public abstract void doJumpWhenDataPrepared(
            final Uri uri,
            final GotoDataPreparedListener dataPreparedListener,
            GotoJumpConfig gotoJumpConfig);

    public interface GotoDataPreparedListener {
        void onDataPrepareFail(boolean shouldToast, String message);

        void onDataPrepared(@NonNull Class pageClass, Bundle bundle);
    }
}
