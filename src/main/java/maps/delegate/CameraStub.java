/*
 * Handles binder transaction code 1 by moving the map camera to the fragment's last known location
 * at the view model's zoom level. It then replies with the int 1 after the no-exception marker.
 * Any other code returns false.
 */
package maps.delegate;

import app.route.MultiRoleHolder;

import alexander.tolmachev.mycronygps.MapsGoogleFragment;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import ipc.BaseStub;

import maps.listener.CameraCallback;
import maps.model.ParcelUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class CameraStub extends BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) return false;
        // The cast requires this stub to be a CameraCallback whose target is a MapsGoogleFragment;
        // otherwise a ClassCastException is thrown.
        MapsGoogleFragment fragment = (MapsGoogleFragment) ((CameraCallback) this).target;
        MultiRoleHolder mapController = fragment.mapController;
        Intrinsics.checkNotNull(mapController);
        // lastLocation is read twice, once for latitude and once for longitude, and each read must
        // be non-null or checkNotNull throws.
        LatLng latitudeSource = fragment.getViewModel().lastLocation;
        Intrinsics.checkNotNull(latitudeSource);
        LatLng longitudeSource = fragment.getViewModel().lastLocation;
        Intrinsics.checkNotNull(longitudeSource);
        double longitude = longitudeSource.longitude;
        double latitude = latitudeSource.latitude;
        LatLng position = new LatLng(latitude, longitude);
        float f = fragment.getViewModel().zoomLevel;
        mapController.setLocationSource(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, f));
        reply.writeNoException();
        int flag = ParcelUtil.FLAG;
        reply.writeInt(1);
        return true;
    }

    public CameraStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
