// Stand-in for the conference SDK host (not rebuilt): the SDK's bound service interface (AIDL).
package com.belrozo.videobox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IPTService extends IInterface {

    /** The service's side; in this one-process host the binder is the service itself. */
    abstract class Stub extends Binder implements IPTService {
        public static IPTService asInterface(IBinder binder) {
            // A binder from another process gives null here, where an AIDL-generated Stub would
            // wrap it in a proxy.
            return binder instanceof IPTService ? (IPTService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
