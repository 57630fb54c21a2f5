/*
 * Handles binder code 1, whose payload is one marker delegate binder. It checks that nothing else
 * is left in the parcel, asks the marker for a string reply over code 6, and answers with the int
 * 0 after the no-exception marker. Any other code returns false.
 */
package maps.delegate;

import app.route.FileNameFormatter;

import alexander.tolmachev.mycronygps.MapsGoogleFragment;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import ipc.BaseStub;

import maps.listener.MarkerClickListener;
import maps.model.MarkerDelegate;
import maps.model.MarkerProxy;
import maps.model.ParcelUtil;

public abstract class MarkerStub extends BaseStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) return false;
        String name;
        IBinder binder = data.readStrongBinder();
        MarkerDelegate marker = null;
        if (binder != null) {
            name = "com.google.android.gms.maps.model.internal.IMarkerDelegate";
            IInterface iface = binder.queryLocalInterface(name);
            // A local MarkerDelegate is reused; otherwise a MarkerProxy with version 3 wraps the
            // binder.
            if (iface instanceof MarkerDelegate) {
                marker = (MarkerDelegate) iface;
            } else {
                marker = new MarkerProxy(binder, name, 3);
            }
        }
        int flag = ParcelUtil.FLAG;
        int dataAvail = data.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(FileNameFormatter.concat("Parcel data not fully consumed, unread size: ", dataAvail));
        }
        MarkerClickListener stub = (MarkerClickListener) this;
        // A null binder arrives here as a null marker and raises a NullPointerException with the
        // message "null reference".
        if (marker == null) throw new NullPointerException("null reference");
        MapsGoogleFragment fragment = (MapsGoogleFragment) stub.target;
        fragment.getClass();
        fragment.getViewModel();
        try {
            // The cast requires the delegate to be a MarkerProxy. The code 6 response has one
            // string read from it and is then recycled, and a RemoteException is rethrown
            // unchecked.
            MarkerProxy markerProxy = (MarkerProxy) marker;
            Parcel request = markerProxy.obtainData();
            Parcel response = markerProxy.transactAndReply(request, 6);
            response.readString();
            response.recycle();
            reply.writeNoException();
            reply.writeInt(0);
            return true;
        } catch (RemoteException e2) {
            throw new RuntimeRemoteException(e2);
        }
    }

    public MarkerStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
