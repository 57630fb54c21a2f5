/*
 * One class that plays several unrelated roles, chosen by the constructor used. Each constructor
 * sets the type tag and puts role-specific objects into four untyped slots, and each method casts
 * those slots to what its role needs. The roles shown include a fragment store (active map, added
 * list, saved states) and a wrapper that forwards Google Map calls as binder transactions. Others
 * are a crop-region digital zoom, an action-mode adapter with wrapper caches, a dependency-graph
 * sorter and a surface consumer linker. Calling a method meant for another role makes its casts
 * fail or uses null slots.
 */
package app.route;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import app.camera.CameraCaptureConfig;
import maps.delegate.BitmapDescriptorProxy;
import maps.delegate.GoogleMapProxy;
import maps.delegate.UiSettingsProxy;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class MultiRoleHolder implements capture.CaptureResultListener, actionmode.ActionModeCallbackHost, camera2.ZoomSource {
    /**
     * Role tag set by every constructor. Only clearAll reads it, taking the dependency-graph
     * branch for 7 and the map branch for any other value.
     */
    public int type;
    /**
     * The four slots below hold different objects per role. For example, delegate is the
     * added-fragment list for type 11, the map proxy for type 13 and the camera characteristics
     * for type 3.
     */
    public Object delegate;
    public Object holder;
    public Object store;
    public Object context;

    /**
     * Only types 6, 7, 11 and 12 get collections here; for any other value every slot stays null
     * and type is the only state.
     */
    public MultiRoleHolder(int type) {
        this.type = type;
        if (type != 6) {
            if (type != 7) {
                if (type != 11) {
                    if (type != 12) {
                        return;
                    }
                    this.delegate = new collection.IndexedArrayMap();
                    this.holder = new SparseArray();
                    this.store = new collection.LongKeyArray();
                    this.context = new collection.IndexedArrayMap();
                    return;
                }
                // Fragment-store layout: delegate is the added list used by addFragment and
                // removeFragment, holder maps each who to its state holder, and store maps who to
                // saved bundles. context is left null, and makeInactive reads it as the
                // retained-state model when a retained fragment is deactivated, so it has to be
                // set first for that case.
                this.delegate = new ArrayList();
                this.holder = new HashMap();
                this.store = new HashMap();
                return;
            }
            // Dependency-graph layout: delegate is the pool that clearAll returns emptied
            // dependency lists to, and holder maps each node to the list of its dependencies, as
            // read by visitDependencies.
            this.delegate = new solver.ObjectPool(10, 1);
            this.holder = new collection.CompactArrayMap();
            this.store = new ArrayList();
            this.context = new HashSet();
            return;
        }
        this.delegate = new solver.ObjectPool(256, 0);
        this.holder = new solver.ObjectPool(256, 0);
        this.store = new solver.ObjectPool(256, 0);
        this.context = new solver.VariableSlot[32];
    }

    /**
     * Map-wrapper role, in which every map call transacts through this proxy. The two maps are
     * created before the null check, so a null proxy throws NullPointerException and leaves
     * delegate unset. context later caches the UI settings handle.
     */
    public MultiRoleHolder(GoogleMapProxy googleMapProxy) {
        this.type = 13;
        this.holder = new HashMap();
        this.store = new HashMap();
        if (googleMapProxy == null) {
            throw new NullPointerException("null reference");
        }
        this.delegate = googleMapProxy;
    }

    /**
     * Actor role: the scope, the consumer and a channel built with capacity argument
     * Integer.MAX_VALUE are kept, with an atomic counter in context. The completion handler is
     * registered only when the scope's context holds a Job; without one, onComplete is never wired
     * up here.
     */
    public MultiRoleHolder(coroutines.CoroutineScope scope, ScopeCompletion onComplete, actor.MessageConsumer consumer) {
        actor.UndeliveredHandler undeliveredHandler = actor.UndeliveredHandler.INSTANCE;
        this.type = 8;
        this.delegate = scope;
        this.holder = consumer;
        this.store = async.CoroutineBuilders.channel(Integer.MAX_VALUE, null, 6);
        this.context = new atomic.AtomicCounter();
        coroutines.Job job = (coroutines.Job) ((coroutines.CoroutineScope) this.delegate).getCoroutineContext().get(coroutines.JobKey.INSTANCE);
        if (job != null) {
            actor.CompletionHandler completionHandler = new actor.CompletionHandler(onComplete, this, undeliveredHandler, 0);
            ((coroutines.JobSupport) job).invokeOnCompletion(false, true, completionHandler);
        }
    }

    /**
     * Zoom role: holder will hold the current crop rect, store the pending zoom completer, and
     * context the rect that completer waits for; all three start null.
     */
    public MultiRoleHolder(cameracompat.CharacteristicsCompat characteristics) {
        this.type = 3;
        this.holder = null;
        this.context = null;
        this.delegate = characteristics;
    }

    public MultiRoleHolder(androidx.datastore.preferences.protobuf.y1_2 protoInfo, androidx.datastore.preferences.protobuf.a2_2 protoSchema,
            schema.MessageSchemaSource schemaSource) {
        this.type = 9;
        this.delegate = protoInfo;
        this.holder = "";
        this.store = protoSchema;
        this.context = schemaSource;
    }

    /**
     * Emoji metadata role. holder gets two chars per metadata entry because Character.toChars
     * writes one char for a BMP code point and a surrogate pair otherwise. With three entries the
     * array has six chars, and entry 1 starts at index 2.
     */
    public MultiRoleHolder(Typeface typeface, emojimeta.EmojiMetadataTable metadataTable) {
        this.type = 10;
        this.context = typeface;
        this.delegate = metadataTable;
        this.store = new emoji.MetadataNode(1024);
        this.holder = new char[((emojimeta.EmojiMetadataTable) this.delegate).listLength() * 2];
        int c = ((emojimeta.EmojiMetadataTable) this.delegate).listLength();
        for (int i = 0; i < c; i++) {
            emoji.CodepointMetadata metadata = new emoji.CodepointMetadata(this, i);
            Character.toChars(metadata.getId(), (char[]) this.holder, i * 2);
            // Each entry must have at least one codepoint, or checkArgument throws; it is then
            // added to the root node with start 0 and end at its codepoint count minus 1.
            checks.ArgChecks.checkArgument(metadata.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((emoji.MetadataNode) this.store).put(metadata, 0, metadata.getCodepointsLength() - 1);
        }
    }

    /**
     * Surface-processor role: holder is the camera that linkConsumer may pass on, and delegate is
     * the processor that release shuts down.
     */
    public MultiRoleHolder(camerabase.CameraHandle camera, processing.SurfaceProcessorHandle processor) {
        this.type = 4;
        this.holder = camera;
        this.delegate = processor;
    }

    /**
     * Action-mode role: store caches ActionMode wrappers and context caches Menu wrappers, both
     * built with the context kept in holder.
     */
    public MultiRoleHolder(Context context, ActionMode.Callback callback) {
        this.type = 2;
        this.holder = context;
        this.delegate = callback;
        this.store = new ArrayList();
        this.context = new collection.CompactArrayMap();
    }

    /**
     * The int argument is ignored; this simply delegates to the two-argument constructor.
     */
    public MultiRoleHolder(AppComponent appComponent, ConfigHolder configHolder, int i) {
        this(appComponent, configHolder);
    }

    public MultiRoleHolder(AppComponent appComponent, ConfigHolder configHolder) {
        this.type = 1;
        this.delegate = appComponent;
        this.holder = configHolder;
    }

    /**
     * Releases the processor first, then hands a task that refers to this holder to a helper.
     */
    public final void release() {
        processing.SurfaceProcessorHandle processor = (processing.SurfaceProcessorHandle) this.delegate;
        processor.release();
        com.bumptech.glide.f_2.r(new RunnableDispatcher(24, this));
    }

    /**
     * The removal happens under the list's lock, and the added flag is cleared afterwards even
     * when the fragment was not in the list.
     */
    public final void removeFragment(fragment.HostedFragment hostedFragment) {
        synchronized ((ArrayList) this.delegate) {
            ((ArrayList) this.delegate).remove(hostedFragment);
        }
        hostedFragment.added = false;
    }

    /**
     * All map calls share one pattern. Each gets a parcel from the proxy, writes the arguments and
     * transacts with a method code (16 here), and RemoteException is rethrown as the unchecked
     * RemoteCallException.
     */
    public final void setMapType(int mapType) {
        try {
            GoogleMapProxy googleMapProxy = (GoogleMapProxy) this.delegate;
            Parcel data = googleMapProxy.obtainData();
            data.writeInt(mapType);
            googleMapProxy.transact(data, 16);
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }
    }

    /**
     * A non-null bundle is stored under who and a null one removes the entry; either way the
     * previous bundle for who, or null, is returned.
     */
    public final Bundle setSavedState(String who, Bundle bundle) {
        if (bundle != null) {
            return (Bundle) ((HashMap) this.store).put(who, bundle);
        }
        return (Bundle) ((HashMap) this.store).remove(who);
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
        // store is null when no zoom is pending, so capture results are ignored then.
        if (this.store != null) {
            CaptureRequest request = result.getRequest();
            Rect rect = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect pendingRect = (Rect) this.context;
            // The zoom completes only when a capture request carries exactly the awaited crop
            // rect. Clearing store and context afterwards stops later frames from completing it
            // twice. Results with another crop region or none leave it pending.
            if (pendingRect != null && pendingRect.equals(rect)) {
                ((concurrent.FutureCompleter) this.store).set(null);
                this.store = null;
                this.context = null;
            }
        }
    }

    @Override
    public final void applyCropRegion(CameraCaptureConfig cameraCaptureConfig) {
        // Null before any setZoomRatio and after resetZoom, in which case the config is left
        // unchanged.
        Rect rect = (Rect) this.holder;
        if (rect != null) {
            cameraCaptureConfig.setCaptureRequestOptionWithPriority(CaptureRequest.SCALER_CROP_REGION, rect, camerabase.OptionPriority.REQUIRED);
        }
    }

    @Override
    public final boolean createActionMode(actionmode.CompatActionMode actionMode, menus.MenuModel menuModel) {
        // Compat objects are turned into framework ActionMode and Menu wrappers through caches, so
        // repeated callbacks for the same mode or menu receive the same wrapper objects.
        return ((ActionMode.Callback) this.delegate).onCreateActionMode(getActionModeWrapper(actionMode), getMenuWrapper(menuModel));
    }

    @Override
    public final void destroyActionMode(actionmode.CompatActionMode actionMode) {
        ((ActionMode.Callback) this.delegate).onDestroyActionMode(getActionModeWrapper(actionMode));
    }

    @Override
    public final void setZoomRatio(float f, concurrent.FutureCompleter completer) {
        // Assumes the sensor's active array size is present; a missing value makes rect null, and
        // the next line throws NullPointerException.
        Rect rect = (Rect) ((cameracompat.CharacteristicsCompat) this.delegate).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        float width = rect.width() / f;
        float height = rect.height() / f;
        // Centres a crop whose size is the array size divided by the ratio. Example: a 4000 by
        // 3000 array at ratio 2 gives a 2000 by 1500 crop offset by 1000 and 750, so Rect(1000,
        // 750, 3000, 2250). Ratio 1 gives the full array.
        float width2 = (rect.width() - width) / 2.0f;
        float height2 = (rect.height() - height) / 2.0f;
        this.holder = new Rect((int) width2, (int) height2, (int) (width2 + width), (int) (height2 + height));
        concurrent.FutureCompleter previousCompleter = (concurrent.FutureCompleter) this.store;
        // Only one zoom request is pending at a time: the older completer fails with a
        // cancellation before the new one replaces it.
        if (previousCompleter != null) {
            previousCompleter.setException(new cameraapi.CameraOperationCanceledException("There is a new zoomRatio being set"));
        }
        // context records the rect so onCaptureResult can tell when a frame using this crop
        // arrives.
        this.context = (Rect) this.holder;
        this.store = completer;
    }

    @Override
    public final boolean prepareActionMode(actionmode.CompatActionMode actionMode, menus.MenuModel menuModel) {
        return ((ActionMode.Callback) this.delegate).onPrepareActionMode(getActionModeWrapper(actionMode), getMenuWrapper(menuModel));
    }

    @Override
    public final boolean actionItemClicked(actionmode.CompatActionMode actionMode, MenuItem menuItem) {
        Object obj = this.delegate;
        return ((ActionMode.Callback) obj).onActionItemClicked(getActionModeWrapper(actionMode), new menus.MenuItemWrapper((Context) this.holder, (menuitem.CompatMenuItem) menuItem));
    }

    @Override
    public final float getMaxZoom() {
        // Missing values and values below 1 both report 1, so the maximum never falls below the
        // fixed minimum of 1.
        Float f = (Float) ((cameracompat.CharacteristicsCompat) this.delegate).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0f;
        }
        if (f.floatValue() < 1.0f) {
            return 1.0f;
        }
        return f.floatValue();
    }

    @Override
    public final float getMinZoom() {
        return 1.0f;
    }

    @Override
    public final void resetZoom() {
        // Clears both rects so applyCropRegion stops adding a crop, then fails any pending zoom
        // request as cancelled.
        this.context = null;
        this.holder = null;
        concurrent.FutureCompleter completer = (concurrent.FutureCompleter) this.store;
        if (completer != null) {
            completer.setException(new cameraapi.CameraOperationCanceledException("Camera is not active."));
            this.store = null;
        }
    }

    public final void addFragment(fragment.HostedFragment hostedFragment) {
        ArrayList arrayList = (ArrayList) this.delegate;
        // The duplicate check runs outside the lock and throws IllegalStateException before
        // anything changes. The add itself is synchronized, and added is set after it.
        if (arrayList.contains(hostedFragment)) {
            throw new IllegalStateException("Fragment already added: " + hostedFragment);
        }
        synchronized (arrayList) {
            ((ArrayList) this.delegate).add(hostedFragment);
        }
        hostedFragment.added = true;
    }

    public final void addMarker(marker.MarkerSpec markerSpec) {
        try {
            GoogleMapProxy googleMapProxy = (GoogleMapProxy) this.delegate;
            Parcel data = googleMapProxy.obtainData();
            // Sends the marker spec with method code 11; the reply is recycled and nothing from it
            // is returned to the caller.
            parceling.ParcelCodec.writeParcelable(data, markerSpec);
            Parcel reply = googleMapProxy.transactAndRead(data, 11);
            IBinder readStrongBinder = reply.readStrongBinder();
            int init = parceling.MarkerDelegateStub.INIT;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (queryLocalInterface instanceof parceling.MarkerDelegate) {
                    parceling.MarkerDelegate markerDelegate = (parceling.MarkerDelegate) queryLocalInterface;
                }
            }
            reply.recycle();
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }
    }

    public final void clearAll() {
        // Type 7 empties each dependency list, returns it to the pool in delegate and then clears
        // the map. Any other type is handled as the map wrapper and sends clear code 14.
        int i = this.type;
        Object obj = this.delegate;
        switch (i) {
            case 7:
                int i2 = ((collection.CompactArrayMap) this.holder).count;
                for (int i3 = 0; i3 < i2; i3++) {
                    ArrayList arrayList = (ArrayList) ((collection.CompactArrayMap) this.holder).valueAt(i3);
                    if (arrayList != null) {
                        arrayList.clear();
                        ((pool.ReleasablePool) obj).release(arrayList);
                    }
                }
                ((collection.CompactArrayMap) this.holder).clear();
                return;
            default:
                try {
                    GoogleMapProxy googleMapProxy = (GoogleMapProxy) obj;
                    googleMapProxy.transact(googleMapProxy.obtainData(), 14);
                    return;
                } catch (RemoteException e) {
                    throw new errors.RemoteCallException(e);
                }
        }
    }

    public final void linkConsumer(processing.SurfaceEdgeState surfaceEdge, Map.Entry entry) {
        processing.SurfaceEdgeState value = (processing.SurfaceEdgeState) entry.getValue();
        Size size = surfaceEdge.streamSpec.resolution;
        Rect rect = ((nodeconfig.OutputConfig) entry.getKey()).cropRect;
        // The camera is passed only when the input edge applies the camera transform; otherwise
        // the input info gets null.
        camerabase.CameraHandle camera = surfaceEdge.hasCameraTransform ? (camerabase.CameraHandle) this.holder : null;
        int rotationDegrees = ((nodeconfig.OutputConfig) entry.getKey()).rotationDegrees;
        boolean mirroring = ((nodeconfig.OutputConfig) entry.getKey()).mirroring;
        cameraapi.CameraInputInfo inputInfo = new cameraapi.CameraInputInfo(size, rect, camera, rotationDegrees, mirroring);
        int format = ((nodeconfig.OutputConfig) entry.getKey()).format;
        com.bumptech.glide.f_2.b();
        value.checkNotClosed();
        // An output edge accepts one consumer. hasConsumer is set before the asynchronous work
        // starts, so a second call fails at once on this state check.
        checks.ArgChecks.checkState("Consumer can only be linked once.", !value.hasConsumer);
        value.hasConsumer = true;
        processing.SettableSurfaceHandle settableSurface = value.settableSurface;
        // Once the output's surface future resolves, the surface output function runs on the
        // main-thread executor with the captured format and input info, and LinkCallback receives
        // the outcome.
        futures.FutureHelper.addCallback(futures.FutureHelper.transformAsync(settableSurface.surfaceFuture(), new processing.SurfaceOutputFunction(value, settableSurface, format, inputInfo, null), checks.ArgChecks.mainThreadExecutor()), new camera2.LinkCallback(this, 4, value), checks.ArgChecks.mainThreadExecutor());
    }

    /**
     * Depth-first walk that appends a node only after all its dependencies, giving a
     * dependency-first order in arrayList, while hashSet holds the nodes on the current path.
     * Example: if A needs B and B needs C, visiting A yields C, B, A. If C also needed A, A would
     * still be on the path and the walk would throw.
     */
    public final void visitDependencies(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        List<Object> list = (ArrayList) ((collection.CompactArrayMap) this.holder).get(obj);
        if (list != null) {
            for (Object obj2 : list) {
                visitDependencies(obj2, arrayList, hashSet);
            }
        }
        // Leaving the path before appending lets a node reached again through another branch
        // return early at the first check instead of looking like a cycle.
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    /**
     * Returns null both for a who that was never made active and for one left as a null
     * placeholder by makeInactive.
     */
    public final fragment.HostedFragment findActiveFragment(String who) {
        fragment.FragmentStateHolder stateHolder = (fragment.FragmentStateHolder) ((HashMap) this.holder).get(who);
        if (stateHolder != null) {
            return stateHolder.hostedFragment;
        }
        return null;
    }

    public final fragment.HostedFragment findFragmentByWho(String who) {
        // Checks active fragments in HashMap iteration order, recursing into each one's child
        // fragment store, and returns the first hit; null placeholders are skipped.
        for (fragment.FragmentStateHolder stateHolder : (Collection<fragment.FragmentStateHolder>) ((HashMap) this.holder).values()) {
            if (stateHolder != null) {
                fragment.HostedFragment found = stateHolder.hostedFragment;
                // Not this fragment: search its child fragments.
                if (!who.equals(found.who)) {
                    found = found.childManager.fragmentStore.findFragmentByWho(who);
                }
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public final actionmode.ActionModeWrapper getActionModeWrapper(actionmode.CompatActionMode actionMode) {
        // Looks up by identity with a linear scan; an unseen mode gets a new wrapper that stays
        // cached in store.
        int size = ((ArrayList) this.store).size();
        for (int i = 0; i < size; i++) {
            actionmode.ActionModeWrapper wrapper = (actionmode.ActionModeWrapper) ((ArrayList) this.store).get(i);
            if (wrapper != null && wrapper.wrappedMode == actionMode) {
                return wrapper;
            }
        }
        actionmode.ActionModeWrapper newWrapper = new actionmode.ActionModeWrapper((Context) this.holder, actionMode);
        ((ArrayList) this.store).add(newWrapper);
        return newWrapper;
    }

    /**
     * Returns a fresh list of the non-null state holders, skipping placeholders.
     */
    public final ArrayList getActiveFragmentStates() {
        ArrayList arrayList = new ArrayList();
        for (fragment.FragmentStateHolder stateHolder : (Collection<fragment.FragmentStateHolder>) ((HashMap) this.holder).values()) {
            if (stateHolder != null) {
                arrayList.add(stateHolder);
            }
        }
        return arrayList;
    }

    /**
     * Unlike getActiveFragmentStates, null placeholders stay in as null entries, so the list has
     * one element per key in the active map.
     */
    public final ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (fragment.FragmentStateHolder stateHolder : (Collection<fragment.FragmentStateHolder>) ((HashMap) this.holder).values()) {
            if (stateHolder != null) {
                arrayList.add(stateHolder.hostedFragment);
                continue;
            }
            arrayList.add(null);
        }
        return arrayList;
    }

    public final CameraPosition getCameraPosition() {
        try {
            GoogleMapProxy googleMapProxy = (GoogleMapProxy) this.delegate;
            Parcel reply = googleMapProxy.transactAndRead(googleMapProxy.obtainData(), 1);
            Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
            int init = parceling.ParcelCodec.INIT;
            // The reply starts with an int flag: 0 means there is no position and null is
            // returned, and any other value is followed by the parcelled CameraPosition.
            CameraPosition position = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
            reply.recycle();
            return position;
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }
    }

    public final List getAddedFragments() {
        // The emptiness check runs without the lock and returns the shared immutable empty list.
        // Otherwise a copy is taken under the lock, so callers can iterate it without holding it.
        if (((ArrayList) this.delegate).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList) this.delegate) {
            return new ArrayList((ArrayList) this.delegate);
        }
    }

    public final Menu getMenuWrapper(menus.MenuModel menuModel) {
        // Menu wrappers are cached per menu model, so the same model always maps to the same
        // wrapper.
        Menu menu = (Menu) ((collection.CompactArrayMap) this.context).get(menuModel);
        if (menu == null) {
            menu = new menus.MenuWrapper((Context) this.holder, menuModel);
            ((collection.CompactArrayMap) this.context).put(menuModel, menu);
        }
        return menu;
    }

    public final mapapi.DelegateHandle getProjection() {
        try {
            GoogleMapProxy googleMapProxy = (GoogleMapProxy) this.delegate;
            // Uses method code 26. An in-process binder is used as is, a remote one gets a new
            // proxy, and a null binder gives a handle around null. Unlike getUiSettings, nothing
            // is cached, so every call transacts.
            Parcel reply = googleMapProxy.transactAndRead(googleMapProxy.obtainData(), 26);
            IBinder readStrongBinder = reply.readStrongBinder();
            BitmapDescriptorProxy bitmapDescriptorProxy = null;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if (queryLocalInterface instanceof BitmapDescriptorProxy) {
                    bitmapDescriptorProxy = (BitmapDescriptorProxy) queryLocalInterface;
                } else {
                    bitmapDescriptorProxy = new BitmapDescriptorProxy(readStrongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
                }
            }
            reply.recycle();
            return new mapapi.DelegateHandle(2, bitmapDescriptorProxy);
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }
    }

    public final mapapi.DelegateHandle getUiSettings() {
        try {
            // The UI settings handle is fetched with code 25 on the first call and cached in
            // context; later calls return it without a transaction.
            if (this.context == null) {
                GoogleMapProxy googleMapProxy = (GoogleMapProxy) this.delegate;
                Parcel reply = googleMapProxy.transactAndRead(googleMapProxy.obtainData(), 25);
                IBinder readStrongBinder = reply.readStrongBinder();
                UiSettingsProxy uiSettingsProxy = null;
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (queryLocalInterface instanceof UiSettingsProxy) {
                        uiSettingsProxy = (UiSettingsProxy) queryLocalInterface;
                    } else {
                        uiSettingsProxy = new UiSettingsProxy(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
                    }
                }
                reply.recycle();
                this.context = new mapapi.DelegateHandle(3, uiSettingsProxy);
            }
            return (mapapi.DelegateHandle) this.context;
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }
    }

    public final void makeActive(fragment.FragmentStateHolder stateHolder) {
        fragment.HostedFragment hostedFragment = stateHolder.hostedFragment;
        String who = hostedFragment.who;
        // Does nothing when who already maps to a non-null state; a null placeholder left by
        // makeInactive is replaced.
        if (((HashMap) this.holder).get(who) != null) {
            return;
        }
        ((HashMap) this.holder).put(hostedFragment.who, stateHolder);
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set " + hostedFragment);
        }
    }

    public final void makeInactive(fragment.FragmentStateHolder stateHolder) {
        fragment.HostedFragment hostedFragment = stateHolder.hostedFragment;
        // Retained fragments leave the retained-state model first, even when the holder passed in
        // is not the one currently active.
        if (hostedFragment.retainInstance) {
            ((fragment.RetainedStateModel) this.context).removeRetainedFragment(hostedFragment);
        }
        // Acts only when the map holds this exact holder. The key is kept with a null value rather
        // than removed, and findActiveFragment and getActiveFragments then see it as inactive.
        if (((HashMap) this.holder).get(hostedFragment.who) != stateHolder) {
            return;
        }
        if (((HashMap) this.holder).put(hostedFragment.who, null) == null) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + hostedFragment);
        }
    }

    public final void moveCamera(mapcamera.CameraUpdateHolder cameraUpdate) {
        try {
            GoogleMapProxy googleMapProxy = (GoogleMapProxy) this.delegate;
            // Sends the wrapped camera update's binder with method code 4.
            dynamic.ObjectWrapper wrapper = cameraUpdate.wrapper;
            Parcel data = googleMapProxy.obtainData();
            parceling.ParcelCodec.writeStrongInterface(data, wrapper);
            googleMapProxy.transact(data, 4);
        } catch (RemoteException e) {
            throw new errors.RemoteCallException(e);
        }
    }
}
