/*
 * A binder proxy that only passes its binder, descriptor and version to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class BitmapDescriptorProxy extends BaseProxy {
    public BitmapDescriptorProxy(IBinder binder, String interfaceDescriptor, int version) {
        super(binder, interfaceDescriptor, version);
    }
}
