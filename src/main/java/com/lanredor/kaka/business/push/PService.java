/*
 * Started service that only reports each start to the GrowingIO agent and refuses binding.
 */
package com.lanredor.kaka.business.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class PService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }


}
