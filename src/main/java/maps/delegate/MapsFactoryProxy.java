/*
 * Client-side calls into a remote maps factory. Each method marshals its arguments, sends a fixed
 * transaction code (4, 3 or 5), reads one strong binder from the reply and returns it as a typed
 * proxy. A same-process object is reused when queryLocalInterface yields one of the expected type.
 * A null binder yields a null result, and the reply parcel is recycled before returning, so it
 * cannot be read afterwards.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.BaseProxy;

import maps.model.BitmapDescriptorFactoryDelegate;
import maps.model.BitmapDescriptorFactoryProxy;
import maps.model.BitmapDescriptorFactoryStub;
import maps.model.ParcelUtil;

public final class MapsFactoryProxy extends BaseProxy {
    public final CameraUpdateFactoryProxy getCameraUpdateFactory() throws RemoteException {
        Parcel request = this.obtainData();
        Parcel reply = this.transactAndReply(request, 4);
        IBinder binder = reply.readStrongBinder();
        CameraUpdateFactoryProxy cameraUpdateFactory = null;
        if (binder != null) {
            String descriptor = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";
            IInterface iface = binder.queryLocalInterface(descriptor);
            cameraUpdateFactory = iface instanceof CameraUpdateFactoryProxy ?
                    (CameraUpdateFactoryProxy) iface : new CameraUpdateFactoryProxy(binder, descriptor, 3);
        }
        reply.recycle();
        return cameraUpdateFactory;
    }

    /**
     * The wrapper is written as a strong interface before the options as a typed object; the
     * remote side reads code 3's arguments in that order.
     */
    public final MapViewProxy newMapView(IObjectWrapper wrapper, GoogleMapOptions options) throws RemoteException {
        Parcel request = this.obtainData();
        ParcelUtil.writeStrongInterface(request, wrapper);
        ParcelUtil.writeTypedObject(request, options);
        Parcel reply = this.transactAndReply(request, 3);
        IBinder binder = reply.readStrongBinder();
        MapViewProxy mapView = null;
        if (binder != null) {
            String descriptor = "com.google.android.gms.maps.internal.IMapViewDelegate";
            IInterface iface = binder.queryLocalInterface(descriptor);
            mapView = iface instanceof MapViewProxy ?
                    (MapViewProxy) iface : new MapViewProxy(binder, descriptor, 3);
        }
        reply.recycle();
        return mapView;
    }

    /**
     * This call sends an empty request under code 5. Unlike the other methods, it reuses any local
     * BitmapDescriptorFactoryDelegate, not only one proxy class, and otherwise wraps the binder in
     * a BitmapDescriptorFactoryProxy.
     */
    public final BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() throws RemoteException {
        Parcel reply = this.transactAndReply(obtainData(), 5);
        IBinder binder = reply.readStrongBinder();
        int flag = BitmapDescriptorFactoryStub.FLAG;
        BitmapDescriptorFactoryDelegate bitmapDescriptorFactory = null;
        if (binder != null) {
            String descriptor = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";
            IInterface iface = binder.queryLocalInterface(descriptor);
            bitmapDescriptorFactory = iface instanceof BitmapDescriptorFactoryDelegate ?
                    (BitmapDescriptorFactoryDelegate) iface : new BitmapDescriptorFactoryProxy(binder, descriptor, 3);
        }
        reply.recycle();
        return bitmapDescriptorFactory;
    }

    public MapsFactoryProxy(IBinder binder, String interfaceDescriptor, int version) {
        super(binder, interfaceDescriptor, version);
    }
}
