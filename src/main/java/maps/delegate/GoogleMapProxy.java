/*
 * A binder proxy that only passes binder, descriptor and version to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class GoogleMapProxy extends BaseProxy {
    public GoogleMapProxy(IBinder binder, String interfaceDescriptor, int version) {
        super(binder, interfaceDescriptor, version);
    }
}
