// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: the leak-analysis service's binder
// interface (an AIDL interface in the SDK; here for callers in the same process).
package com.galravan.radar.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface IRadarService extends IInterface {
    String analyzeLeak(List<String> keys, String heapFilePath);

    abstract class Stub extends Binder implements IRadarService {
        private static final String DESCRIPTOR = "com.galravan.radar.core.IRadarService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRadarService asInterface(IBinder binder) {
            return binder == null ? null : (IRadarService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
