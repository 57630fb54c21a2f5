/*
 * Runs the main screen of a GPS trip recorder. It receives fused location updates every second on
 * the main thread and turns each one into panel readings and navigation prompts. While a route is
 * active, each update also becomes a saved route point with running distance, speed and time
 * totals. A rotation-vector sensor drives the compass, a handler task first runs 10 seconds after
 * startup, and a shutdown broadcast receiver stays registered for the activity's lifetime. Route
 * state lives in the shared MapViewModel, which the activity reads and resets, and folder pickers
 * feed route export and import.
 */
package alexander.tolmachev.mycronygps;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.activity.result.ActivityResult;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelKt;

import app.route.ExportCollectorsKt;
import app.route.RouteListLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.dao.LocationEntity;
import app.dao.RouteEntity;
import app.route.ActionClickListener;
import app.route.CoordinateListener;
import app.route.GnssStatusListener;
import app.route.LocationUpdateCallback;
import app.route.ShutdownReceiver;
import app.route.DialogListener;
import app.route.FeedbackDialogListener;
import app.route.PopupMenuClickHandler;
import app.route.FragmentCallback;
import app.route.AppComponent;
import app.route.GeneratedComponentManager;
import app.route.TripComponent;
import androidx.appcompat.app.AppCompatActivity;
import app.route.MapViewModel;
import app.route.ServiceFactory;
import app.route.RunnableDispatcher;
import app.route.RecordingInsertCoroutine;
import app.route.PointDialogListener;
import app.route.RouteDialogListener;
import app.route.SaveRouteDialogListener;
import app.route.Speech;
import app.viewbinding.ActivityMapsBinding;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.appcompat.app.AlertDialog;
import app.route.FileChoiceListener;
import app.route.FunctionObserver;
import app.route.MapsActivityCallback;
import app.storage.GpsFileParser;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Ref;

/**
 * The launcher activity: the info panel with the speed dial, the buttons, the bottom sheet with the
 * readings, and the fragment container R.id.parent for the other screens.
 */
public final class MapsActivity extends AppCompatActivity implements FragmentCallback, ShutDownListener,
        PointDialogListener, RouteDialogListener, FeedbackDialogListener, SaveRouteDialogListener,
        CoordinateListener, DialogListener, ColorPickerDialogListener {

    /**
     * Set in onCreate. updateInfoPanel returns early while it is still null, and the other view
     * code expects it to be set.
     */
    public ActivityMapsBinding binding;
    public BottomSheetBehavior<?> bottomSheetBehavior;
    public boolean bottomSheetExpanded;
    public String receivedText;

    // Recording, route and waypoints
    public long startedRouteId = -1;
    public boolean resetPending;
    public boolean isShutdown;
    /**
     * Consumed and cleared only by a fix recorded into a route, so a name given while not
     * recording waits for the next recorded point.
     */
    public String pendingWaypoint;
    /**
     * The fix's own timestamp in epoch milliseconds. lastFixElapsedTime, in contrast, is taken
     * from the monotonic elapsedRealtime clock when the fix arrives.
     */
    public long lastLocationTime;
    /**
     * Set by the name dialog. On the next recorded fix it replaces any pendingWaypoint and is then
     * cleared.
     */
    public String routePointName;
    public File routeFileDir;
    public File routeFile;
    public PrintWriter routeFileWriter;
    public long pauseTimeStamp;

    // Location and GNSS
    public long lastFixElapsedTime;
    public int satellitesUsed;
    public int satellitesInView;
    public boolean gpsSearching;
    public boolean pendingStart;
    public int startupCount;
    public int updateCount;
    /**
     * The latest fix, whether recorded or not. showReadings and the compass declination use it,
     * and both skip it while it is null.
     */
    public Location lastLocation;
    public int distanceResetCount;
    /**
     * Built by ServiceFactory on the first getValue(), which is startLocationUpdates or, if
     * updates never started, onDestroy.
     */
    public final Lazy<FusedLocationProviderClient> locationClientProvider = LazyKt.lazy(new ServiceFactory(2, this));
    /**
     * Main-looper handler: the ticker is posted on it and GNSS status callbacks are delivered
     * through it, so both run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SharedPreferences settingsPrefs;
    public String latParamKey = "latitude";
    public String lngParamKey = "longitude";

    /**
     * Null until the first getViewModel call, so always read it through that method.
     */
    private MapViewModel viewModel;

    // Export and share: the folder picks of the export, and the export of all routes.
    /** Picks the folder for one exported route, then copies the route waiting in exportedRoute there. */
    public final ActivityResultLauncher<Intent> exportFolderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Both the picked folder and a waiting exportedRoute are needed. A cancelled pick
                // leaves the route waiting and copies nothing.
                if (exportFolderPicked(result) && getViewModel().exportedRoute.getValue() != null) {
                    ExportCollectorsKt.copyExport(this, getViewModel().exportedRoute.getValue());
                }
            });
    /** Picks the folder for the menu's Export, then exports every route into it. */
    public final ActivityResultLauncher<Intent> exportAllFolderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Unlike the single-route pick, no route has to be waiting here. A successful pick
                // alone starts the export of all routes.
                if (exportFolderPicked(result)) {
                    startFileCopy();
                }
            });

    private boolean exportFolderPicked(ActivityResult result) {
        // The result intent's data is the tree URI the user granted. A missing intent or URI
        // counts the same as a cancel.
        Uri tree = result.getData() == null ? null : result.getData().getData();
        if (result.getResultCode() != RESULT_OK || tree == null) {
            return false;
        }
        // exportFolder is replaced only on success, so a cancelled pick keeps the previous folder.
        getViewModel().exportFolder = DocumentFile.fromTreeUri(this, tree);
        return true;
    }

    /** Exports every named route and copies each file into the picked folder (exportTreeUri). */
    public void startFileCopy() {
        MapViewModel vm = getViewModel();
        // Runs RouteListLoader on the IO dispatcher in the view model's scope. The work therefore
        // survives a configuration change and is cancelled only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new RouteListLoader(vm, vm.getFilePath(), null));
    }

    // Import: the import folder's pick, its route files offered in a dialog, their import.
    /** Picks the import folder (menu Import, Settings), then offers its route files. */
    public final ActivityResultLauncher<Intent> importFolderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Uri tree = result.getData() == null ? null : result.getData().getData();
                // The tree is stored in the view model before listing. importGeoFiles gets the raw
                // URI and resolves it again itself.
                if (result.getResultCode() == RESULT_OK && tree != null) {
                    getViewModel().setTreeUri(DocumentFile.fromTreeUri(this, tree));
                    importGeoFiles(tree);
                }
            });

    /**
     * Lists the route files of the folder (GpsFileParser.EXTENSIONS) in a dialog: OK imports the
     * checked ones (FileChoiceListener 0), All every one (FileChoiceListener 1).
     */
    public void importGeoFiles(Uri treeUri) {
        DocumentFile dir = DocumentFile.fromTreeUri(this, treeUri);
        HashMap<String, DocumentFile> name2file = new HashMap<>();
        ArrayList<String> found = new ArrayList<>();
        // Every named entry goes into name2file, directories and unmatched files included. Only
        // regular files whose name ends with one of EXTENSIONS are offered in the dialog.
        for (DocumentFile file : dir.listFiles()) {
            String name = file.getName();
            if (name == null) {
                continue;
            }
            // importRoute looks the files up by lowercased name.
            name2file.put(name.toLowerCase(Locale.getDefault()), file);
            for (String extension : GpsFileParser.EXTENSIONS) {
                // Only the name is lowercased, so an upper-case suffix still matches a lowercase
                // entry of EXTENSIONS while the dialog shows the original case. The break adds a
                // file once even if several entries match.
                if (file.isFile() && name.toLowerCase(Locale.ROOT).endsWith(extension)) {
                    found.add(name);
                    break;
                }
            }
        }
        // One slot per listed name, in found's order. Slots start null rather than false, and the
        // multi-choice callback writes each row's state at its position as the user toggles it.
        Boolean[] checked = new Boolean[found.size()];
        // index, listNames and checked are shared by both button listeners, so either button works
        // on the same selection state.
        Ref.IntRef index = new Ref.IntRef();
        Ref.ObjectRef<List<String>> listNames = new Ref.ObjectRef<>();
        listNames.element = new ArrayList<>();
        // Passing null as the initial checked states shows every row unchecked.
        new AlertDialog.Builder(this)
                .setTitle(R.string.import_routes)
                .setMultiChoiceItems(found.toArray(new String[0]), null, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, new FileChoiceListener(index, checked, this, dir, listNames, name2file, found))
                .setNeutralButton("All", new FileChoiceListener(index, listNames, checked, this, dir, name2file, found))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Imports the named files of the folder one after another; the progress bar follows them. */
    public void importSelectedFiles(DocumentFile dir, List<String> names, Map name2file) {
        // With nothing chosen the method returns before the progress bar is shown, so the bar
        // never appears for an empty import.
        if (names.isEmpty()) {
            return;
        }
        // The progress value and the bar are reset before importFiles starts, so the bar starts
        // from zero rather than from the last import's value.
        getViewModel().saveProgress = 0f;
        binding.eiProgress.setProgress(0);
        binding.eiProgress.setVisibility(View.VISIBLE);
        getViewModel().importFiles(dir, names, name2file);
    }

    /** The activity component over the application's, made once (TripComponent). */
    private TripComponent component;

    /** The activity's view models come from the activity component's factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Created on the first factory request and reused for this activity instance. The
        // application must implement GeneratedComponentManager and return an AppComponent, or the
        // casts throw.
        if (component == null) {
            component = new TripComponent((AppComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
        }
        // A factory is obtained from createRequest on each call. ViewModelProvider uses it only
        // when the view model does not exist yet.
        return component.createRequest();
    }

    /** The shared view model, one per activity, from the app's factory. */
    public MapViewModel getViewModel() {
        // ViewModelProvider goes through getDefaultViewModelProviderFactory above, so MapViewModel
        // is built by the component's factory. The provider returns the same instance for this
        // activity anyway, and the field only saves repeated lookups.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MapViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first, because every later step and callback reads the views
        // through it.
        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        settingsPrefs = getSharedPreferences("settings", MODE_PRIVATE);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.sheet);
        // Creates the view model up front, so its unit settings exist before updateInfoPanel
        // formats the first readings.
        getViewModel();
        // Shows a zeroed panel: 0:00:00, zero distance in the current unit, and the dial at zero.
        updateInfoPanel(true, 0, 0, 0);
        ExportCollectorsKt.collectExports(this);
        // Import and export progress (MapsActivityCallback 0 and 1).
        getViewModel().getRouteLiveData().observe(this, new FunctionObserver(0, new MapsActivityCallback(this, 0)));
        getViewModel().getExportProgressLive().observe(this, new FunctionObserver(1, new MapsActivityCallback(this, 1)));
        // Auto-start of a new route (StartRouteTask raises busy; MapsActivityCallback 4).
        getViewModel().busy.observe(this, new FunctionObserver(4, new MapsActivityCallback(this, 4)));
        // A settings change (settingsFlow) shows the panel's readings in the new format and unit at once.
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(getViewModel().settingsFlow).observe(this, changes -> showReadings());
        // Runs after the binding and observers exist, because the location, sensor and ticker
        // callbacks registered there write to the views.
        startRecordingMachinery();
        wireButtons();
    }

    /**
     * Refreshes the info panel: the trip time, the distance and the speed on the dial.
     */
    public void updateInfoPanel(boolean paused, long time, double distance, float speed) {
        // Guards calls that arrive before onCreate has inflated the views.
        if (binding == null) {
            return;
        }
        // Time arrives in milliseconds and is cut to whole seconds. For example, 3_725_000 ms
        // becomes 3725 s, shown as 1:02:05.
        binding.bottomSheet.time.setText(formatDuration((int) (time / 1000)));
        binding.bottomSheet.distance.setText(formatDistance(distance));
        showSpeed(speed);
        // The dial always runs in km/h (m/s × 3.6), whatever the speed unit. It shows 0 while
        // paused, even though the text keeps the given speed.
        binding.clockView.setSpeed(paused ? 0 : speed * 3.6f);
        binding.clockView.invalidate();
    }

    /** Seconds as H:MM:SS. */
    public static String formatDuration(int seconds) {
        // Hours do not wrap: 90_000 s gives 25:00:00, and 59 s gives 0:00:59.
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The settings' units (distanceUnit, speedUnit): 0 km and km/h, 1 mi and mph, 2 NM and kn. */
    private static final double[] METRES_PER_DISTANCE_UNIT = {1000.0, 1609.344, 1852.0};
    /**
     * This array and its three neighbours share one unit index, so distanceUnit and speedUnit must
     * be 0, 1 or 2. Any other value throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] DISTANCE_UNITS = {"km", "mi", "NM"};
    /**
     * Factors from m/s: 3.6 for km/h, about 2.237 for mph, and about 1.944 for knots.
     */
    private static final float[] SPEED_UNIT_PER_MPS = {3.6f, 2.2369363f, 1.9438445f};
    private static final String[] SPEED_UNITS = {"km/h", "mph", "kn"};

    /** Metres in the settings' distance unit, with two decimals. */
    public CharSequence formatDistance(double distance) {
        int unit = getViewModel().distanceUnit;
        // Divides by the metres per unit. For example, 5000 m with unit 1 is 5000 / 1609.344 ≈
        // 3.107, shown as 3.11 mi; the default locale may print a decimal comma.
        return String.format(Locale.getDefault(), "%.2f %s", distance / METRES_PER_DISTANCE_UNIT[unit], DISTANCE_UNITS[unit]);
    }

    /** Metres per second in the settings' speed unit. */
    public String formatSpeed(float speed) {
        int unit = getViewModel().speedUnit;
        // Multiplies m/s by the unit's factor. For example, 10 m/s is 36.0 km/h with unit 0, or
        // 19.4 kn with unit 2.
        return String.format(Locale.getDefault(), "%.1f %s", speed * SPEED_UNIT_PER_MPS[unit], SPEED_UNITS[unit]);
    }

    /** A message over the main screen (DialogButtonHandler case 3, when the insert fails). */
    public void showMessage(String message) {
        com.google.android.material.snackbar.Snackbar.make(binding.rootView, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /** The main menu over the menu button, handled by PopupMenuClickHandler (kind 1). */
    public void showPopup(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenuClickHandler(1, this));
        popup.show();
    }

    /**
     * The position and speed of the last fix on the panel, in the settings' coordinate format and speed
     * unit, and the dial in the settings' speedometer scale and compass (mapFlags).
     */
    private void showReadings() {
        // The dial's mask and redraw apply even before any fix. Position and speed are redrawn
        // only once lastLocation exists.
        binding.clockView.setMask(getViewModel().mapFlags);
        binding.clockView.invalidate();
        if (lastLocation != null) {
            showPosition(lastLocation);
            // Reuses the stored m/s value, so a unit change shows at once instead of waiting for
            // the next fix.
            showSpeed(shownSpeed);
        }
    }

    /** The speed the panel shows (m/s), kept so that a change of unit shows the same reading. */
    private float shownSpeed;

    private void showSpeed(float speed) {
        // Stored before formatting so that showReadings can render the same speed in another unit.
        shownSpeed = speed;
        binding.bottomSheet.display.setText(formatSpeed(speed));
    }

    /** The fix's position on the panel, in the settings' coordinate format. */
    private void showPosition(Location location) {
        binding.bottomSheet.latlong.setText(getViewModel().formatLatitude(location.getLatitude(), false) + " "
                + getViewModel().formatLongitude(location.getLongitude(), false));
    }

    /** The route colour picked in the settings (SettingsChangeHandler 0): the routes are drawn in it, and it is kept. */
    @Override
    public void onColorSelected(int dialogId, int color) {
        getViewModel().routeColor = color;
        getViewModel().saveSettings();
    }

    /**
     * Dismissing the colour picker changes nothing; routeColor keeps its value.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /** Average speed over a distance in metres and a time in seconds, in the settings' speed unit. */
    public String formatAverageSpeed(double distance, long seconds) {
        // A zero or negative time gives 0 instead of a division. For example, 1500 m over 300 s is
        // 5 m/s, shown as 18.0 km/h with unit 0.
        return formatSpeed(seconds > 0 ? (float) (distance / seconds) : 0f);
    }
    // Recording: fixes, the service, the watchdog, GNSS status, compass and receivers.
    public final LocationUpdateCallback locationCallback = new LocationUpdateCallback(this);
    /**
     * The listeners are fields so that onDestroy can unregister the very instances that were
     * registered.
     */
    public final GnssStatusListener gnssStatusListener = new GnssStatusListener(this);
    public final ShutdownReceiver shutdownReceiver = new ShutdownReceiver();
    /** The 10 s location watchdog. */
    public final RunnableDispatcher tickerRunnable = new RunnableDispatcher(1, this);
    /**
     * Each rotation-vector reading goes straight to showCompass. Accuracy changes are ignored.
     */
    private final SensorEventListener compassListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            showCompass(event.values);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /** The last fix recorded into the route; null after a pause, so paused movement is not counted. */
    private Location lastRecorded;

    /**
     * The grid is loaded and the dial mask set before location updates start. The shutdown
     * receiver registered here is unregistered in onDestroy.
     */
    private void startRecordingMachinery() {
        MapViewModel vm = getViewModel();
        vm.loadGrid();
        binding.clockView.setMask(vm.mapFlags);
        // RECEIVER_EXPORTED lets the system's ACTION_SHUTDOWN broadcast reach this receiver.
        ContextCompat.registerReceiver(this, shutdownReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN),
                ContextCompat.RECEIVER_EXPORTED);
        // Without permission, updates start only from onRequestPermissionsResult, once request
        // code 123 comes back granted.
        if (hasLocationPermission()) {
            startLocationUpdates();
        } else {
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 123);
        }
        SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor rotation = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Devices without a rotation-vector sensor get no compass readings.
        if (rotation != null) {
            sensors.registerListener(compassListener, rotation, SensorManager.SENSOR_DELAY_UI);
        }
        // The first run comes 10 000 ms after startup.
        mainHandler.postDelayed(tickerRunnable, 10000);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults. A denial, or any other
        // request code, does nothing.
        if (requestCode == 123 && hasLocationPermission()) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        // Every registration made in startRecordingMachinery and startLocationUpdates is undone
        // here, so no callback reaches the destroyed views.
        mainHandler.removeCallbacks(tickerRunnable);
        unregisterReceiver(shutdownReceiver);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(compassListener);
        ((LocationManager) getSystemService(LOCATION_SERVICE)).unregisterGnssStatusCallback(gnssStatusListener);
        // getValue() builds the client if updates never started, so removal is always called on a
        // real client.
        locationClientProvider.getValue().removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    /** Requests fused fixes every second with locationCallback, and the GNSS status. */
    @SuppressWarnings("MissingPermission")
    public void startLocationUpdates() {
        // Uses a 1000 ms interval. Results are delivered on the main looper, so onLocationUpdated
        // can touch the views directly.
        locationClientProvider.getValue().requestLocationUpdates(new LocationRequest.Builder(1000).build(),
                locationCallback, Looper.getMainLooper());
        ((LocationManager) getSystemService(LOCATION_SERVICE)).registerGnssStatusCallback(gnssStatusListener, mainHandler);
    }

    /**
     * Every accepted fix: the notification's location, the panel, and while recording a point of
     * the route with the route's statistics (distance, speeds, times).
     */
    public void onLocationUpdated(Location location, boolean hasFix) {
        MapViewModel vm = getViewModel();
        // These are stored before the recording check, so every fix updates them, not only
        // recorded ones.
        lastLocation = location;
        lastLocationTime = location.getTime();
        // elapsedRealtime is monotonic, so a fix age measured from it is unaffected by wall-clock
        // changes.
        lastFixElapsedTime = SystemClock.elapsedRealtime();
        vm.updateLocation(location);
        vm.lastLatLng = (new LatLng(location.getLatitude(), location.getLongitude()));
        double geoid = vm.geoidHeight(location.getLatitude(), location.getLongitude());
        // Altitude above the geoid is the fix's altitude minus the geoid height. For example,
        // 150.0 m with a geoid height of 40.0 m gives 110.0 m; a fix without altitude shows 0.0.
        vm.altitude = location.hasAltitude() ? location.getAltitude() - geoid : 0.0;
        float speed = location.hasSpeed() ? location.getSpeed() : 0f;
        binding.bottomSheet.accuracy.setText(String.format(Locale.US, "\u00b1%.0f m", location.getAccuracy()));
        binding.bottomSheet.altitude.setText(String.format(Locale.US, "%.1f m", vm.altitude));
        binding.bottomSheet.correction.setText(String.format(Locale.US, "%.1f m", geoid));
        showPosition(location);
        showNavigation(location);
        // Outside a recording, lastRecorded is cleared. The first recorded fix after that adds a
        // step of 0, so the gap is never counted as distance.
        if (!vm.routeActive || vm.currentRouteId == -1) {
            lastRecorded = null;
            showSpeed(speed);
            return;
        }
        RouteEntity route = vm.getCurrentRoute();
        // GeoDistance.km gives kilometres, converted here to metres. The first recorded fix
        // contributes 0.
        double step = lastRecorded == null ? 0.0 : util.GeoDistance.km(lastRecorded.getLatitude(),
                lastRecorded.getLongitude(), location.getLatitude(), location.getLongitude()) * 1000.0;
        // Speed is derived only when the fix lacks one and time has moved forward, which also
        // avoids dividing by zero. For example, 20 m over 4000 ms is 20 × 1000 / 4000 = 5 m/s.
        if (!location.hasSpeed() && lastRecorded != null && location.getTime() > lastRecorded.getTime()) {
            speed = (float) (step * 1000.0 / (location.getTime() - lastRecorded.getTime()));
        }
        lastRecorded = location;
        long now = System.currentTimeMillis();
        // Moving time is the wall time since start minus paused seconds, never negative. For
        // example, a route started 600 s ago with 120 s paused gives 480 s; the total time set
        // below keeps the pauses.
        long seconds = Math.max(0, (now - vm.startTime) / 1000 - vm.pausedSeconds);
        vm.distance += (float) step;
        route.routeDistance = vm.distance;
        // route is updated in place, so the maximum carries across fixes.
        route.routeMaxSpeed = Math.max(route.routeMaxSpeed, speed);
        route.routeTravelTimeSec = seconds;
        route.routeTravelTimeSecTotal = (now - vm.startTime) / 1000;
        // A dialog name takes precedence: it overwrites any spoken name already waiting in
        // pendingWaypoint.
        if (routePointName != null) {
            // The name dialog's waypoint (DialogButtonHandler case 5) titles this point, as the other modes do.
            pendingWaypoint = routePointName;
            routePointName = null;
        }
        String title = pendingWaypoint == null ? "" : pendingWaypoint;
        // Cleared once used, so each name titles exactly one point.
        pendingWaypoint = null;
        // The average is distance over moving time, for example 1200 m in 480 s is 2.5 m/s. With
        // no moving time yet, the current speed stands in.
        float average = seconds > 0 ? (float) (vm.distance / seconds) : speed;
        // The photos taken since the last point (CameraTaskRunnable kind 25) go to this one.
        String photos = String.join(",", vm.pendingPhotos);
        // Cleared after joining, so each photo attaches to one point only. No pending photos gives
        // an empty string.
        vm.pendingPhotos.clear();
        // A titled point carries flag 4: a waypoint, which closes a segment when the map's edits replay the route.
        vm.savePoint(new LocationEntity(0L, title, vm.distance, route.routeMaxSpeed, average, (int) seconds,
                location.getLatitude(), location.getLongitude(), vm.altitude, location.getTime(), photos, 0, 0, title.isEmpty() ? 0L : 4L,
                route.entityId), route);
        // The panel receives moving time in milliseconds, which updateInfoPanel divides back into
        // seconds.
        updateInfoPanel(false, seconds * 1000, vm.distance, speed);
        // The end-of-route name is checked after the point is saved, so that titled point is the
        // route's last.
        if (title.equals(getString(R.string.waypointend))) {
            endRoute();
        }
    }

    /** The compass from the rotation vector: magnetic and true (with the declination) bearings. */
    public void showCompass(float[] rotationVector) {
        float[] matrix = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(matrix, rotationVector);
        SensorManager.getOrientation(matrix, orientation);
        // The azimuth in radians (−π to π) becomes 0–360°; for example, −90° turns into 270°.
        float magnetic = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // Without a fix the declination is 0, so the true bearing equals the magnetic one.
        float declination = lastLocation == null ? 0f : new GeomagneticField((float) lastLocation.getLatitude(),
                (float) lastLocation.getLongitude(), (float) lastLocation.getAltitude(), System.currentTimeMillis()).getDeclination();
        // Adding 360 before the modulo keeps the result positive. For example, magnetic 10° with
        // declination −20° gives 350°, and 350° with +15° gives 5°.
        float trueBearing = (magnetic + declination + 360) % 360;
        binding.bottomSheet.compassmagnvalue.setText(String.format(Locale.US, "%.0f\u00b0", magnetic));
        binding.bottomSheet.compasstruevalue.setText(String.format(Locale.US, "%.0f\u00b0", trueBearing));
        // The dial gets the device's true heading and, separately, the last fix's course, which is
        // 0 when there is no fix.
        binding.clockView.updateBearing(trueBearing, lastLocation == null ? 0f : lastLocation.getBearing());
        binding.clockView.invalidate();
    }

    /** Enables what needs a good fix: the waypoint button's GPS check. */
    public void setControlsEnabled(boolean enabled) {
        getViewModel().gpsEnabled = enabled;
    }

    public void showSnackbar(String text) {
        Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_LONG).show();
    }

    /** Ends the recorded route: stops the service, writes the last statistics and resets the controls. */
    public void endRoute() {
        MapViewModel vm = getViewModel();
        // Statistics and the database insert run only when a route is current. The reset below
        // runs either way.
        if (vm.currentRouteId != -1) {
            RouteEntity route = vm.getCurrentRoute();
            route.routeFinishTime = System.currentTimeMillis();
            vm.saveRouteStatistics(route);
            // The route's fields are passed as values to RecordingInsertCoroutine on the IO
            // dispatcher, so the insert does not block the UI thread.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new RecordingInsertCoroutine(vm, route.entityId, route.routeName, route.routeDate, route.routeDescription,
                            route.routeDistance, route.routeStartTime, route.routeFinishTime, route.routeTravelTimeSec,
                            route.routeTravelTimeSecTotal, route.routePauseTimeTotalSec, route.routeMaxSpeed, route.routePoints, route.routeHash));
        }
        // Runs even with no current route, so endRoute always returns the service, flags and
        // controls to the idle state.
        stopService(new Intent(this, LocationUpdateService.class));
        vm.serviceRepository.running = false;
        vm.routeActive = false;
        vm.currentRouteId = -1;
        // All timing and distance counters return to zero, so the next route starts from nothing.
        vm.startTime = 0;
        vm.firstFixTime = 0;
        vm.pauseTime = 0;
        vm.lastPauseTime = 0;
        vm.pausedSeconds = 0;
        vm.distance = 0f;
        vm.tracking = false;
        startedRouteId = -1;
        // Cleared so that the next route's first fix adds no step from this route's last point.
        lastRecorded = null;
        binding.goButton.setText("START");
        binding.goButton.setIcon(ContextCompat.getDrawable(this, R.drawable.right_arrow_play_icon_svg));
        binding.showSosButton.setEnabled(false);
        updateInfoPanel(true, 0, 0, 0);
    }

    /** The stop flag (MapsActivityCallback 3): ends a route being recorded. */
    public void stopRoute() {
        // Ends only a route with an id; otherwise, unlike endRoute, it does nothing at all.
        if (getViewModel().currentRouteId != -1) {
            endRoute();
        }
    }

    /** The target's name that was last announced, so that each target is spoken once. */
    private String spokenTarget;

    /**
     * Navigation after each fix: the target (targetLocation) of a followed route (its point picked by
     * RoutePointsUpdater) or of a chosen saved place, with its name, distance and bearing in the
     * bottom sheet. A new target's name is spoken, and so is a prompt that a screen left (speechText,
     * spokenTitle: back home), unless voice prompts are muted (flags & 8).
     */
    private void showNavigation(Location location) {
        MapViewModel vm = getViewModel();
        // A followed route with a session wins over a chosen saved place. With neither, target is
        // null and the navigation rows are blanked below.
        String target = vm.followingRoute && vm.session != null ? vm.navigationTitle.toString()
                : vm.targetSelected ? vm.targetTitle : null;
        // Priority order: a screen's speechText, then spokenTitle, then the target's name, but
        // only when it differs from the last announced one.
        String prompt = !vm.speechText.isEmpty() ? vm.speechText : !vm.spokenTitle.isEmpty() ? vm.spokenTitle
                : target != null && !target.equals(spokenTarget) ? target : null;
        // Both are cleared on every fix before the mute check, so a muted prompt is dropped rather
        // than kept for later.
        vm.speechText = "";
        vm.spokenTitle = "";
        // Updated even when muted. A target that disappears and then returns is announced again,
        // because null sits in between.
        spokenTarget = target;
        if (prompt != null && (vm.flags & 8) == 0) {
            Speech.speak(getApplicationContext(), prompt);
        }
        Location to = vm.targetLocation;
        if (target == null || to == null) {
            binding.bottomSheet.navigation.setText("");
            binding.bottomSheet.navigationPoint.setText("");
            binding.bottomSheet.navdistanse.setText("");
            binding.bottomSheet.navbearing.setText("");
            return;
        }
        // Distance in metres, formatted in the settings' unit like the trip distance.
        double metres = util.GeoDistance.km(location.getLatitude(), location.getLongitude(),
                to.getLatitude(), to.getLongitude()) * 1000.0;
        binding.bottomSheet.navigation.setText(R.string.nav_header);
        binding.bottomSheet.navigationPoint.setText(target);
        binding.bottomSheet.navdistanse.setText(formatDistance(metres));
        // bearingTo gives −180° to 180°, and +360 with % 360 maps that to 0–360°; for example,
        // −45° shows as 315°.
        binding.bottomSheet.navbearing.setText(String.format(Locale.US, "%.0f\u00b0", (location.bearingTo(to) + 360f) % 360f));
    }

    /** The automatic waypoint name: the time of the last fix. */
    public String makeWaypointName(long time) {
        // Formats in the device's default time zone, so a fix at 14:05:09 local time gives
        // "14:05:09". Locale.US keeps ASCII digits.
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(time));
    }
    // The main screen's buttons, each with its ActionClickListener case.
    private void wireButtons() {
        binding.bottomSheet.sheet.setOnClickListener(new ActionClickListener(this, 0));
        binding.goButton.setOnClickListener(new ActionClickListener(this, 1));
        binding.saveButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.mapButton.setOnClickListener(new ActionClickListener(this, 3));
        binding.showPopupButton.setOnClickListener(new ActionClickListener(this, 4));
        binding.settingsButton.setOnClickListener(new ActionClickListener(this, 5));
        binding.routesButton.setOnClickListener(new ActionClickListener(this, 6));
        binding.nightButton.setOnClickListener(new ActionClickListener(this, 9));
        binding.showSosButton.setOnClickListener(new ActionClickListener(this, 10));
        binding.cameraButton.setOnClickListener(new ActionClickListener(this, 11));
        // The coordinate and location buttons share case 12, so they do the same thing.
        binding.latLngButton.setOnClickListener(new ActionClickListener(this, 12));
        binding.locationButton.setOnClickListener(new ActionClickListener(this, 12));
    }

    /** A screen for R.id.parent by its class name (the map, routes and camera screens). */
    public Fragment screen(String className) {
        // Only instantiates the fragment through the fragment factory; adding it to R.id.parent is
        // up to the caller.
        return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
    }

    /** Closes the bottom-sheet panel. */
    public void closePanel() {
        // The flag is set together with the state, so code reading bottomSheetExpanded agrees with
        // the sheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetExpanded = false;
    }

    /** Voice input for a waypoint name (waypoint mode 1): the first result names the next point. */
    public final ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancel or an empty result leaves pendingWaypoint as it was.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    java.util.ArrayList<String> words = result.getData().getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (words != null && !words.isEmpty()) {
                        // The first recognition result titles the next recorded point, unless
                        // routePointName overrides it there.
                        pendingWaypoint = words.get(0);
                    }
                }
            });
}
