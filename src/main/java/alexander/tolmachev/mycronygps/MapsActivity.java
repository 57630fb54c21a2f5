package alexander.tolmachev.mycronygps;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.PrintWriter;
import java.util.Locale;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelKt;

import app.route.ExportCollectorsKt;
import app.route.RouteListLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.route.CoordinateListener;
import app.route.CountersDialog;
import app.route.DeleteConfirmDialog2;
import app.route.FeedbackDialog;
import app.route.SaveRouteDialog2;
import com.google.android.gms.maps.model.LatLng;
import app.route.DialogListener;
import app.route.FeedbackDialogListener;
import app.route.FragmentCallback;
import app.route.AppComponent;
import app.route.GeneratedComponentManager;
import app.route.TripComponent;
import androidx.appcompat.app.AppCompatActivity;
import app.route.MapViewModel;
import app.route.PointDialogListener;
import app.route.RouteDialogListener;
import app.route.SaveRouteDialogListener;
import app.viewbinding.ActivityMapsBinding;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.appcompat.app.AlertDialog;
import app.route.FileChoiceListener;
import app.route.FunctionObserver;
import app.route.MapsActivityCallback;
import app.storage.GpsFileParser;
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
        CoordinateListener, DialogListener {

    public static final int zeroConstant = 0;
    public static final int stability = 0;

    public ActivityMapsBinding binding;
    public BottomSheetBehavior<?> bottomSheetBehavior;
    public boolean bottomSheetExpanded;
    public String receivedText;

    // Recording, route and waypoints
    public long startTimestamp = -1;
    public boolean resetPending;
    public boolean isShutdown;
    public String pendingWaypoint;
    public long lastLocationTime;
    public String routePointName;
    public File testFilePath;
    public File testFile;
    public PrintWriter testFileWriter;
    public long pauseTimeStamp;

    // Location and GNSS
    public long lastFixElapsedTime;
    public int satellitesInView;
    public int satellitesUsed;
    public boolean gpsSearching;
    public boolean pendingStart;
    public int startupCount;
    public int updateCount;
    public Location lastLocation;
    public int distanceResetCount;
    public final Lazy<FusedLocationProviderClient> locationClientProvider = LazyKt.lazy(() -> LocationServices.getFusedLocationProviderClient(getApplicationContext()));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SharedPreferences settingsPrefs;
    public String latParamKey = "latitude";
    public String lngParamKey = "longitude";

    private MapViewModel viewModel;

    // Export and share (area J): the folder picks of the export, and the export of all routes.
    /** Picks the folder for one exported route, then copies the route waiting in exportedRoute there. */
    public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (exportFolderPicked(result) && getViewModel().exportedRoute.getValue() != null) {
                    ExportCollectorsKt.copyExport(this, getViewModel().exportedRoute.getValue());
                }
            });
    /** Picks the folder for the menu's Export, then exports every route into it. */
    public final ActivityResultLauncher<Intent> saveFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (exportFolderPicked(result)) {
                    startFileCopy();
                }
            });

    private boolean exportFolderPicked(ActivityResult result) {
        Uri tree = result.getData() == null ? null : result.getData().getData();
        if (result.getResultCode() != RESULT_OK || tree == null) {
            return false;
        }
        getViewModel().startPhoto = DocumentFile.fromTreeUri(this, tree);
        return true;
    }

    /** Exports every named route and copies each file into the picked folder (exportTreeUri). */
    public void startFileCopy() {
        MapViewModel vm = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new RouteListLoader(vm, vm.getFilePath(), null));
    }

    // Import (area K): the import folder's pick, its route files offered in a dialog, their import.
    /** Picks the import folder (menu Import, Settings), then offers its route files. */
    public final ActivityResultLauncher<Intent> folderPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Uri tree = result.getData() == null ? null : result.getData().getData();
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
        for (DocumentFile file : dir.listFiles()) {
            String name = file.getName();
            if (name == null) {
                continue;
            }
            // importRoute looks the files up by lowercased name.
            name2file.put(name.toLowerCase(Locale.getDefault()), file);
            for (String extension : GpsFileParser.EXTENSIONS) {
                if (file.isFile() && name.toLowerCase(Locale.ROOT).endsWith(extension)) {
                    found.add(name);
                    break;
                }
            }
        }
        Boolean[] checked = new Boolean[found.size()];
        Ref.IntRef index = new Ref.IntRef();
        Ref.ObjectRef<List<String>> listNames = new Ref.ObjectRef<>();
        listNames.element = new ArrayList<>();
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
        if (names.isEmpty()) {
            return;
        }
        getViewModel().saveProgress = 0f;
        binding.eiProgress.setProgress(0);
        binding.eiProgress.setVisibility(View.VISIBLE);
        getViewModel().importFiles(dir, names, name2file);
    }

    /** BUILD-ONLY (branch import) for MapsActivityCallback 3 (rec's stop flag): keep rec's at merge. */
    public void stopRoute() {
    }

    /** The activity component over the application's, made once (TripComponent). */
    private TripComponent component;

    /** The activity's view models come from the activity component's factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (component == null) {
            component = new TripComponent((AppComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
        }
        return component.createRequest();
    }

    /** The shared view model, one per activity, from the app's factory. */
    public MapViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MapViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        settingsPrefs = getSharedPreferences("settings", MODE_PRIVATE);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.sheet);
        getViewModel();
        updateInfoPanel(true, 0, 0, 0);
        ExportCollectorsKt.collectExports(this);
        // Import and export progress (MapsActivityCallback 0 and 1).
        getViewModel().getRouteLiveData().observe(this, new FunctionObserver(0, new MapsActivityCallback(this, 0)));
        getViewModel().getExportProgressLive().observe(this, new FunctionObserver(1, new MapsActivityCallback(this, 1)));
    }

    /**
     * Refreshes the info panel: the trip time, the distance and the speed on the dial.
     */
    public void updateInfoPanel(boolean paused, long time, double distance, float speed) {
        if (binding == null) {
            return;
        }
        binding.bottomSheet.time.setText(formatDuration((int) (time / 1000)));
        binding.bottomSheet.distance.setText(formatDistance(distance));
        binding.bottomSheet.display.setText(formatSpeed(speed));
        binding.clockView.setSpeed(paused ? 0 : speed);
    }

    /** Seconds as H:MM:SS. */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Metres as kilometres with two decimals. */
    public CharSequence formatDistance(double distance) {
        return String.format(Locale.getDefault(), "%.2f km", distance / 1000);
    }

    /** Metres per second as km/h. */
    public String formatSpeed(float speed) {
        return String.format(Locale.getDefault(), "%.1f km/h", speed * 3.6f);
    }

    /** BUILD-ONLY (branch coords) for DialogButtonHandler case 3 (`rec`'s): keep rec's at merge. */
    public void showMessage(String message) {
        com.google.android.material.snackbar.Snackbar.make(binding.rootView, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /**
     * The main menu over the menu button. PopupMenuClickHandler (kind 1) handles it in full once the
     * full-screen viewer and settings screens compile; until then the items whose screens are in the
     * build are handled here as that handler does.
     */
    public void showPopup(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onMainMenuItem);
        popup.show();
    }

    boolean onMainMenuItem(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.miNewRoute) {
            new SaveRouteDialog2().show(getSupportFragmentManager(), "NewRouteDialog");
        } else if (id == R.id.submenu2) {
            // The routes list replaces what R.id.parent holds, with no back stack (as PopupMenuClickHandler).
            getSupportFragmentManager().beginTransaction().replace(R.id.parent, new app.route.RoutesFragment()).commit();
        } else if (id == R.id.miClearRoutes) {
            new DeleteConfirmDialog2().show(getSupportFragmentManager(), "ConfirmDeleteRoutesDialog");
        } else if (id == R.id.miClearCounters) {
            new CountersDialog().show(getSupportFragmentManager(), "ConfirmResetDialog");
        } else if (id == R.id.miSOS) {
            LatLng last = getViewModel().lastLatLng;
            if (last != null) {
                String sosMessage = getString(R.string.sos_message, getViewModel().formatLatitude(last.latitude, false),
                        getViewModel().formatLongitude(last.longitude, false));
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("mygpslocation", sosMessage));
                new FeedbackDialog().show(getSupportFragmentManager(), "FeedbackDialog");
            } else {
                Toast.makeText(this, "There are no GPS location yet!", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.exportr) {
            // Export (as PopupMenuClickHandler): the folder is asked for once, then every route is copied there.
            if (getViewModel().getExportTreeUri() == null) {
                saveFileLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
            } else {
                startFileCopy();
            }
        } else if (id == R.id.importr) {
            // Import (as PopupMenuClickHandler): the folder is asked for once, then its route files are offered.
            if (getViewModel().getTreeUri() == null) {
                folderPickerLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
            } else {
                importGeoFiles(getViewModel().getTreeUri().getUri());
            }
        } else if (id == R.id.miFeedback) {
            Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
            selectorIntent.setData(Uri.parse("mailto:"));
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "MyCronyGPS Feedback");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            emailIntent.setSelector(selectorIntent);
            try {
                startActivity(Intent.createChooser(emailIntent, null));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /** Average speed in km/h over a distance in metres and a time in seconds. */
    public String formatAverageSpeed(double distance, long seconds) {
        return formatSpeed(seconds > 0 ? (float) (distance / seconds) : 0f);
    }
}
