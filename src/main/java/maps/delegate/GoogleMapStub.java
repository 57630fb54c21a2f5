/*
 * Receives the map-ready callback over binder: transaction code 1 carries the map delegate binder,
 * which is wrapped in a MultiRoleHolder and stored on the fragment that the MapReadyListener's
 * holder points to. If neither fine nor coarse location is granted, it requests them. Otherwise it
 * configures UI settings, two map calls and the map type from the view model's flags. Either way
 * it then registers a MarkerClickListener and, when the controller is present, a CameraCallback,
 * and writes an empty success reply.
 */
package maps.delegate;

import app.route.FileNameFormatter;
import app.route.MapsFragmentHolder;
import app.route.MultiRoleHolder;

import alexander.tolmachev.mycronygps.MapsGoogleFragment;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import ipc.BaseStub;

import maps.listener.CameraCallback;
import maps.listener.MapReadyListener;
import maps.listener.MarkerClickListener;
import maps.model.ParcelUtil;
import com.google.android.gms.maps.UiSettings;

import kotlin.jvm.internal.Intrinsics;

public abstract class GoogleMapStub extends BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only code 1 is handled; any other code returns false without reading data or writing a
        // reply.
        if (code != 1) return false;
        String name;
        // A null binder leaves proxy null, and that null still goes into the MultiRoleHolder
        // below. A binder whose local interface is already a GoogleMapProxy is reused; any other
        // binder is wrapped in a new GoogleMapProxy with version 3.
        IBinder binder = data.readStrongBinder();
        GoogleMapProxy proxy = null;
        if (binder != null) {
            name = "com.google.android.gms.maps.internal.IGoogleMapDelegate";
            IInterface iface = binder.queryLocalInterface(name);
            if (iface instanceof GoogleMapProxy) {
                proxy = (GoogleMapProxy) iface;
            } else {
                proxy = new GoogleMapProxy(binder, name, 3);
            }
        }
        int flag = ParcelUtil.FLAG;
        // The binder must be the whole payload: if 4 bytes remain unread, a BadParcelableException
        // is thrown that reports the unread size 4.
        int dataAvail = data.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(FileNameFormatter.concat("Parcel data not fully consumed, unread size: ", dataAvail));
        }
        // The cast requires this stub to be a MapReadyListener; its holder supplies the fragment
        // that owns all the state used below.
        MapReadyListener stub = (MapReadyListener) this;
        MultiRoleHolder mapController = new MultiRoleHolder(proxy);
        MapsFragmentHolder holder = stub.holder;
        holder.getClass();
        String[] permissions = MapsGoogleFragment.LOCATION_PERMISSIONS;
        MapsGoogleFragment fragment = holder.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The controller is stored before the permission branch, because every later step reads it
        // back from fragment.mapController.
        fragment.mapController = mapController;
        // checkSelfPermission returns 0 when granted, so the request runs only when both are
        // refused. With fine refused and coarse granted the condition is false, so the
        // configuration branch runs.
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 &&
            androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            String[] permissions2 = MapsGoogleFragment.LOCATION_PERMISSIONS;
            // This branch skips the UI settings and map type steps, but the listeners below are
            // still registered.
            fragment.permissionLauncher.launch(permissions2);
        } else {
            MultiRoleHolder mapController2 = fragment.mapController;
            Intrinsics.checkNotNull(mapController2);
            UiSettings uiSettings = mapController2.getUiSettings();
            uiSettings.getClass();
            // Each call writes one argument and sends it under its own transaction code, in this
            // order. A RemoteException becomes the unchecked RuntimeRemoteException because
            // dispatchTransaction declares no checked exceptions.
            try {
                if (uiSettings == null) {
                    throw (RemoteException) null;
                }
                UiSettingsProxy uiSettingsProxy = (UiSettingsProxy) uiSettings.delegate;
                Parcel parcel = uiSettingsProxy.obtainData();
                // The UiSettings delegate gets int 1 under code 1 here and under code 3 next. The
                // GoogleMap delegate then gets int 1 under code 22 and float 4.0 under code 92.
                parcel.writeInt(1);
                uiSettingsProxy.transactAndRecycle(parcel, 1);
                MultiRoleHolder mapController3 = fragment.mapController;
                Intrinsics.checkNotNull(mapController3);
                UiSettings uiSettings2 = mapController3.getUiSettings();
                uiSettings2.getClass();
                try {
                    if (uiSettings2 == null) { throw (RemoteException) null; }
                    UiSettingsProxy uiSettingsProxy2 = (UiSettingsProxy) uiSettings2.delegate;
                    Parcel parcel2 = uiSettingsProxy2.obtainData();
                    parcel2.writeInt(1);
                    uiSettingsProxy2.transactAndRecycle(parcel2, 3);
                    MultiRoleHolder mapController4 = fragment.mapController;
                    Intrinsics.checkNotNull(mapController4);
                    GoogleMapProxy googleMapProxy = (GoogleMapProxy) mapController4.delegate;
                    try {
                        if (googleMapProxy == null) { throw (RemoteException) null; }
                        Parcel parcel3 = googleMapProxy.obtainData();
                        parcel3.writeInt(1);
                        googleMapProxy.transactAndRecycle(parcel3, 22);
                        MultiRoleHolder mapController5 = fragment.mapController;
                        Intrinsics.checkNotNull(mapController5);
                        GoogleMapProxy googleMapProxy2 = (GoogleMapProxy) mapController5.delegate;
                        try {
                            if (googleMapProxy2 == null) { throw (RemoteException) null; }
                            Parcel parcel4 = googleMapProxy2.obtainData();
                            parcel4.writeFloat(4.0f);
                            googleMapProxy2.transactAndRecycle(parcel4, 92);
                            // Bit 32 of mapFlags picks the map type: flags 33 give 33 & 32 = 32,
                            // so type 4; flags 31 give 0, so type 1.
                            if ((fragment.getViewModel().mapFlags & 32) > 0) {
                                MultiRoleHolder mapController6 = fragment.mapController;
                                Intrinsics.checkNotNull(mapController6);
                                mapController6.setMapType(4);
                            } else {
                                MultiRoleHolder mapController7 = fragment.mapController;
                                Intrinsics.checkNotNull(mapController7);
                                mapController7.setMapType(1);
                            }
                        } catch (RemoteException e2) {
                            throw new RuntimeRemoteException(e2);
                        }
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        // This runs after either branch, so the marker listener is sent as a binder under code 30
        // whether or not location access was granted.
        MultiRoleHolder mapController8 = fragment.mapController;
        Intrinsics.checkNotNull(mapController8);
        GoogleMapProxy googleMapProxy3 = (GoogleMapProxy) mapController8.delegate;
        MarkerClickListener markerClickListener = new MarkerClickListener(fragment);
        try {
            if (googleMapProxy3 == null) { throw (RemoteException) null; }
            Parcel parcel5 = googleMapProxy3.obtainData();
            ParcelUtil.writeStrongInterface(parcel5, markerClickListener);
            googleMapProxy3.transactAndRecycle(parcel5, 30);
            MultiRoleHolder mapController9 = fragment.mapController;
            // The camera callback is sent under code 37 only when fragment.mapController is
            // non-null; otherwise this step is skipped without error.
            if (mapController9 != null) {
                GoogleMapProxy googleMapProxy4 = (GoogleMapProxy) mapController9.delegate;
                CameraCallback cameraCallback = new CameraCallback(fragment);
                try {
                    if (googleMapProxy4 == null) { throw (RemoteException) null; }
                    Parcel parcel6 = googleMapProxy4.obtainData();
                    ParcelUtil.writeStrongInterface(parcel6, cameraCallback);
                    googleMapProxy4.transactAndRecycle(parcel6, 37);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            // Unlike CameraStub, this reply holds only the no-exception marker and no value after
            // it.
            reply.writeNoException();
            return true;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public GoogleMapStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
