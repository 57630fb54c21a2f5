package alexander.tolmachev.mycronygps;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start console: boots the app in Robolectric as Android does (the Application from the
 * manifest, then the launcher activity) and reads typed commands from standard input, or from the
 * file named by the system property start.commands. See README, "Start".
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.Config(shadows = {TestCamera.Session.class, TestCamera.Frame.class, TestCamera.Screen.class, TestCamera.Files.class})
public class StartConsole {
    private Activity top;
    private final PrintStream out = System.out;

    /**
     * The app's database is a process-wide singleton (ProvidersFactory id 1), and Robolectric keeps
     * statics from test to test while each test's app gets new files: the next app opens its own.
     */
    public static void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /** Starts the launcher activity of the app's package, as the home screen does. */
    public static Activity launch() {
        closeDatabase();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The user grants the location permission the app asks for.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA");
        TestCamera.install(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> launcher =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        top = launch();
        String file = System.getProperty("start.commands");
        BufferedReader in = new BufferedReader(file == null || file.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(file));
        out.println("started " + top.getClass().getName());
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                if (!command(line)) {
                    break;
                }
            } catch (Exception e) {
                out.println("error: " + e);
            }
            out.flush();
        }
    }

    private boolean command(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "screen":
                out.print(screen(top));
                return true;
            case "tap": {
                View view = find(line.substring(4).trim());
                view.performClick();
                idle();
                out.println("tapped " + describe(view));
                return true;
            }
            case "type": {
                View view = find(words[1]);
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
                idle();
                return true;
            }
            case "back":
                ((ComponentActivity) top).getOnBackPressedDispatcher().onBackPressed();
                idle();
                return true;
            case "wait": {
                long ms = Long.parseLong(words[1]);
                // Virtual time for the main looper, real time for the background threads.
                for (long step = 0; step < ms; step += 50) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                }
                return true;
            }
            case "gps": {
                String[] parts = line.split("\\s+");
                double[] values = new double[parts.length - 1];
                for (int i = 1; i < parts.length; i++) {
                    values[i - 1] = Double.parseDouble(parts[i]);
                }
                gps(values);
                out.println("fix " + line.substring(4));
                return true;
            }
            case "satellites":
                satellites(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                return true;
            case "notifications":
                out.print(notifications());
                return true;
            case "notification-action":
                notificationAction(line.substring(20).trim());
                return true;
            case "menu": {
                // The shown popup menu: its items, or the item with that title chosen.
                android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    android.view.MenuItem item = popup.getMenu().getItem(i);
                    if (words.length == 1) {
                        out.println("item \"" + item.getTitle() + "\"");
                    } else if (item.getTitle().toString().equalsIgnoreCase(line.substring(4).trim())) {
                        popup.dismiss();
                        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                        idle();
                        out.println("chose " + item.getTitle());
                    }
                }
                return true;
            }
            case "intents":
                for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    intents.add(intent);
                }
                for (Intent intent : intents) {
                    out.println("intent " + intent(intent));
                }
                return true;
            case "files": {
                // The files of a folder of this machine, or of the app's data folder (files cache).
                File dir = new File(words[1]).isAbsolute() ? new File(words[1]) : new File(top.getCacheDir().getParentFile(), words[1]);
                File[] files = dir.listFiles();
                for (File file : files != null ? files : new File[0]) {
                    out.println(file.getName() + " " + file.length());
                }
                return true;
            }
            case "pick": {
                // Answers the open folder pick (OPEN_DOCUMENT_TREE) with a folder of this machine.
                ShadowActivity.IntentForResult pick = shadowOf(top).getNextStartedActivityForResult();
                if (pick == null || !Intent.ACTION_OPEN_DOCUMENT_TREE.equals(pick.intent.getAction())) {
                    out.println("no folder pick open");
                    return true;
                }
                Uri tree = FolderDocumentsProvider.treeUri(new File(words[1]).getAbsoluteFile());
                shadowOf(top).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));
                idle();
                out.println("picked " + tree);
                return true;
            }
            case "route":
                // A finished route in the database (ConsoleRoute), without recording one from fixes.
                out.println("route " + ConsoleRoute.record(((MapsActivity) top).getViewModel(), line.substring(5).trim()));
                return true;
            case "routes":
                // The routes list as the routes button opens it (ActionClickListener case 6), until that button is wired.
                ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.parent, new app.route.RoutesFragment()).addToBackStack(null).commit();
                idle();
                return true;
            case "maptap":
            case "maplongtap": {
                // A tap or long tap on the Yandex map at LAT LON.
                com.yandex.mapkit.map.Map yandex = yandexMap(top);
                String[] at = words;
                if (yandex == null) {
                    out.println("no Yandex map shown");
                    return true;
                }
                com.yandex.mapkit.geometry.Point point = new com.yandex.mapkit.geometry.Point(Double.parseDouble(at[1]), Double.parseDouble(at[2]));
                if (words[0].equals("maptap")) yandex.tap(point); else yandex.longTap(point);
                idle();
                return true;
            }
            case "map": {
                if (yandexMap(top) != null) {
                    out.print("yandex map " + yandexMap(top));
                    return true;
                }
                com.google.android.gms.maps.GoogleMap map = googleMap(top);
                out.print(map == null ? "no Google map shown\n" : googleMapText(map));
                return true;
            }
            case "mylocation": {
                // Taps the Google map's my-location button.
                com.google.android.gms.maps.GoogleMap map = googleMap(top);
                if (map == null || !map.clickMyLocationButton()) {
                    out.println("no my-location button");
                    return true;
                }
                idle();
                out.println("camera " + map.getCameraPosition().target + " zoom " + map.getCameraPosition().zoom);
                return true;
            }
            case "speech":
                // Answers the pending voice input (RECOGNIZE_SPEECH) with the words heard.
                out.println(speech(line.substring(6).trim()));
                return true;
            case "spoken":
                // The text-to-speech engine of the last prompt reports ready, as the device's does; its texts.
                for (String text : spoken()) {
                    out.println("spoken \"" + text + "\"");
                }
                return true;
            case "photo": {
                // A geotagged photo in the device's MediaStore (TestMediaStore), for the routes list's photo button.
                String[] args = line.split("\\s+");
                if (args.length == 1) {
                    out.print(photos(((MapsActivity) top).getViewModel()));
                    return true;
                }
                out.println("photo " + photo(((MapsActivity) top).getViewModel(), new File(args[1]), Double.parseDouble(args[2]),
                        Double.parseDouble(args[3]), args[4], args.length > 5 ? Integer.valueOf(args[5]) : null));
                return true;
            }
            case "item": {
                // Settings: taps the row of a list that shows TEXT (a setting, a dialog's choice).
                scrollToSetting(line.substring(4).trim());
                View view = find(line.substring(4).trim());
                View row = view;
                while (!(row.getParent() instanceof android.widget.AdapterView) && !row.isClickable()) {
                    row = (View) row.getParent();
                }
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    row.performClick();
                }
                idle();
                out.println("chose " + describe(view));
                return true;
            }
            case "seek": {
                // Settings: moves a seek bar (ID or ID#N) to VALUE with the arrow keys, as a user does.
                android.widget.SeekBar bar = (android.widget.SeekBar) find(words[1]);
                int value = Integer.parseInt(words[2]);
                while (bar.getProgress() != value) {
                    int key = bar.getProgress() < value ? android.view.KeyEvent.KEYCODE_DPAD_RIGHT : android.view.KeyEvent.KEYCODE_DPAD_LEFT;
                    bar.onKeyDown(key, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
                }
                idle();
                out.println("seek bar at " + bar.getProgress());
                return true;
            }
            case "restart":
                // Settings: the app ends (its activity finishes and is destroyed) and starts again.
                top = restart(top);
                out.println("started " + top.getClass().getName());
                return true;
            case "viewer":
                // The photo viewer: shows the FullscreenActivity the app started (or one for
                // URL, as the map's photo opener starts it), or, once it has closed, goes back to the
                // screen under it; prints its state.
                out.print(viewer(line.substring(6).trim()));
                return true;
            case "frame":
                // The camera: the image file the device's cameras capture from now on (TestCamera).
                out.println("frame " + frame(new File(words[1])));
                return true;
            case "media":
                // The images of the device's MediaStore: name, folder, pending flag and the place its EXIF holds.
                out.print(media());
                return true;
            case "camera":
                out.println(camera(top));
                return true;
            case "slide": {
                // Drags a slider (ID or ID#N) to VALUE and lets go, as a finger does.
                com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) find(words[1]);
                float value = Float.parseFloat(words[2]);
                float x = slider.getTrackSidePadding() + (value - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom()) * slider.getTrackWidth();
                long now = SystemClock.uptimeMillis();
                slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
                slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
                idle();
                out.println("slider at " + slider.getValue());
                return true;
            }
            case "quit":
                return false;
            default:
                out.println("unknown command: " + words[0]);
                return true;
        }
    }

    private final List<Intent> intents = new ArrayList<>();

    /** Action, type and extras of an intent, with the intent a chooser wraps. */
    private static String intent(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getType() != null) {
            text.append(" type ").append(intent.getType());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                text.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + intent((Intent) value) + "]"
                        : value instanceof String[] ? java.util.Arrays.toString((String[]) value) : value);
            }
        }
        return text.toString();
    }

    /**
     * The camera: the image file at path, as a JPEG, is what the device's cameras capture
     * from now on; the photos go to the device's MediaStore (TestMediaStore).
     */
    public static long frame(File path) throws java.io.IOException {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(path);
        java.awt.image.BufferedImage rgb = new java.awt.image.BufferedImage(image.getWidth(), image.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(image, 0, 0, null);
        javax.imageio.ImageIO.write(rgb, "jpg", jpeg);
        TestCamera.frame(jpeg.toByteArray());
        if (mediaApp != RuntimeEnvironment.getApplication()) {
            media = TestMediaStore.register();
            mediaApp = RuntimeEnvironment.getApplication();
        }
        return jpeg.size();
    }

    /** Each image of the MediaStore with its folder, pending flag and EXIF position. */
    public static String media() throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (android.database.Cursor cursor = resolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id", "_display_name", "relative_path", "is_pending"}, null, null, "_id")) {
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                try (java.io.InputStream in = resolver.openInputStream(uri)) {
                    double[] place = new androidx.exifinterface.media.ExifInterface(in).getLatLong();
                    text.append(uri).append(' ').append(cursor.getString(1)).append(" in ").append(cursor.getString(2))
                            .append(" pending ").append(cursor.getInt(3)).append(" gps ")
                            .append(place == null ? "none" : place[0] + " " + place[1]).append('\n');
                }
            }
        }
        return text.length() == 0 ? "no images\n" : text.toString();
    }

    /** The camera screen's camera: which one, its zoom, exposure index and flash mode. */
    public static String camera(Activity activity) {
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.route.CameraFragment && ((app.route.CameraFragment) fragment).camera != null) {
                app.route.CameraFragment camera = (app.route.CameraFragment) fragment;
                androidx.camera.core.CameraInfo info = camera.camera.getCameraInfo();
                return "camera " + (info.getLensFacing() == androidx.camera.core.CameraSelector.LENS_FACING_FRONT ? "front" : "back")
                        + " zoom " + info.getZoomState().getValue().getZoomRatio()
                        + " exposure " + info.getExposureState().getExposureCompensationIndex()
                        + " flash " + (camera.imageCapture.getFlashMode() == androidx.camera.core.ImageCapture.FLASH_MODE_OFF ? "off" : "on");
            }
        }
        return "no camera shown";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        runServices();
    }

    // Recording: GPS fixes, satellites, the notifications, and services run as Android does.
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts, commands and destroys the app's services as their start/stop requests ask. */
    public static void runServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            try {
                if (controller == null) {
                    controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, controller);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            controller.withIntent(intent).startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
        services.values().removeIf(controller -> {
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                return true;
            }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Long epochOffset;

    /** A fix from the GPS receiver: latitude, longitude [altitude speed bearing accuracy]. */
    public static void gps(double... values) {
        // Fixes come a second apart, as the app requests them.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(values[0]);
        location.setLongitude(values[1]);
        if (values.length > 2) location.setAltitude(values[2]);
        if (values.length > 3) location.setSpeed((float) values[3]);
        if (values.length > 4) location.setBearing((float) values[4]);
        location.setAccuracy(values.length > 5 ? (float) values[5] : 5f);
        // The fix's clock follows the device clock (virtual here), one second a fix.
        if (epochOffset == null) {
            epochOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        }
        location.setTime(epochOffset + SystemClock.elapsedRealtime());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    /** The GNSS status: satellites in view, the first USED of them used in the fix. */
    public static void satellites(int inView, int used) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 0; i < inView; i++) {
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30f, 45f, 90f, true, true, i < used,
                    false, 0f, false, 0f);
        }
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateGnssStatus(builder.build());
        idle();
    }

    /** The posted notifications: title, text and actions, one a line. */
    public static String notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder text = new StringBuilder();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            text.append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (notification.actions != null) {
                for (Notification.Action action : notification.actions) {
                    text.append(" [").append(action.title).append(']');
                }
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** Presses the action of a posted notification by its title. */
    public static void notificationAction(String title) throws android.app.PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (action.title.toString().equalsIgnoreCase(title)) {
                    action.actionIntent.send();
                    idle();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no notification action " + title);
    }

    /** The windows on screen, the top one last: the activity, then the shown dialogs. */
    private static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** The visible views of the activity, its fragments and dialogs, one a line. */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (View root : windows(activity)) {
            text.append("[window ").append(root.getContext().getClass().getSimpleName()).append("]\n");
            list(root, text);
        }
        return text.toString();
    }

    private static void list(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            text.append(describe(view)).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list(group.getChildAt(i), text);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + view.getId();
        }
    }

    private static CharSequence label(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        return view.getContentDescription();
    }

    private static String describe(View view) {
        StringBuilder line = new StringBuilder(idName(view)).append(' ').append(view.getClass().getSimpleName());
        CharSequence label = label(view);
        if (label != null && label.length() > 0) {
            line.append(" \"").append(label).append('"');
        }
        line.append(view.isEnabled() ? " enabled" : " disabled");
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        }
        return line.toString();
    }

    // The Yandex map screen
    /** The map of the Yandex map screen (MapFragment) when one is shown, else null. */
    public static com.yandex.mapkit.map.Map yandexMap(Activity activity) {
        for (androidx.fragment.app.Fragment shown : allFragments(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager())) {
            if (shown instanceof app.route.MapFragment && shown.isVisible()) {
                return ((app.route.MapFragment) shown).map;
            }
        }
        return null;
    }

    private static List<androidx.fragment.app.Fragment> allFragments(androidx.fragment.app.FragmentManager manager) {
        List<androidx.fragment.app.Fragment> all = new ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            all.add(fragment);
            all.addAll(allFragments(fragment.getChildFragmentManager()));
        }
        return all;
    }

    // The Google map screen
    /** The map of the Google map screen when it is the one shown in R.id.parent, else null. */
    public static com.google.android.gms.maps.GoogleMap googleMap(Activity activity) {
        androidx.fragment.app.Fragment shown = ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.parent);
        if (!(shown instanceof MapsGoogleFragment) || shown.getView() == null) {
            return null;
        }
        return ((com.google.android.gms.maps.MapView) shown.getView().findViewById(R.id.mapView)).getStandInMap();
    }

    /** The map's type, camera and controls, then its markers, one a line. */
    public static String googleMapText(com.google.android.gms.maps.GoogleMap map) {
        StringBuilder text = new StringBuilder("google map ")
                .append(map.getMapType() == com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID ? "hybrid" : "normal")
                .append(", camera ").append(map.getCameraPosition().target).append(" zoom ").append(map.getCameraPosition().zoom)
                .append(" (min ").append(map.getMinZoomLevel()).append(')')
                .append(map.getUiSettings().isZoomControlsEnabled() ? ", zoom controls" : "")
                .append(map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled() ? ", my-location button" : "")
                .append('\n');
        for (com.google.android.gms.maps.model.Marker marker : map.getMarkers()) {
            text.append("marker \"").append(marker.getTitle()).append("\" at ").append(marker.getPosition())
                    .append(", ").append(marker.describeIcon()).append(", snippet ").append(marker.getSnippet()).append('\n');
        }
        return text.toString();
    }

    /**
     * A visible view by id name or by its text, searched from the top window down; KEY#N is the
     * N-th such view (the rows of a list share their ids).
     */
    private View find(String key) {
        int wanted = key.matches(".*#\\d+") ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        String name = key.matches(".*#\\d+") ? key.substring(0, key.lastIndexOf('#')) : key;
        List<View> found = new ArrayList<>();
        List<View> roots = windows(top);
        for (int i = roots.size() - 1; i >= 0; i--) {
            find(roots.get(i), name, found);
        }
        if (found.size() < wanted) {
            throw new IllegalArgumentException("no view " + key);
        }
        return found.get(wanted - 1);
    }

    private static void find(View view, String key, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence label = label(view);
        if (idName(view).equals(key) || (label != null && label.toString().equalsIgnoreCase(key))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), key, found);
            }
        }
    }

    // Waypoints and speech: the voice input's answer, and the prompts spoken.
    private String speech(String words) {
        ShadowActivity.IntentForResult request = shadowOf(top).getNextStartedActivityForResult();
        if (request == null || !android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(request.intent.getAction())) {
            return "no voice input open";
        }
        ArrayList<String> results = new ArrayList<>();
        results.add(words);
        shadowOf(top).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, results));
        idle();
        return "heard " + words;
    }

    /**
     * The texts the last text-to-speech engine spoke. Robolectric starts no engine, so its start is
     * reported here as the device's engine reports it (onInit SUCCESS), once an engine.
     */
    public static List<String> spoken() {
        android.speech.tts.TextToSpeech engine = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine == null) {
            return new ArrayList<>();
        }
        if (engine != readyEngine) {
            readyEngine = engine;
            shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
            idle();
        }
        return shadowOf(engine).getSpokenTextList();
    }

    private static android.speech.tts.TextToSpeech readyEngine;
    // Photos of a route: the device's MediaStore, which Robolectric has not.
    private static TestMediaStore media;
    private static android.app.Application mediaApp;

    /**
     * Adds a copy of the JPEG at path to the MediaStore as taken at latitude/longitude at noon of
     * date (YYYY-MM-DD); the user has let the app read photos and their location. radius (metres)
     * sets the photo radius, which no setting of the app sets.
     */
    public static Uri photo(app.route.MapViewModel vm, File path, double latitude, double longitude, String date, Integer radius) throws java.io.IOException {
        if (mediaApp != RuntimeEnvironment.getApplication()) {
            media = TestMediaStore.register();
            mediaApp = RuntimeEnvironment.getApplication();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.route.RoutesFragment.MEDIA_PERMISSIONS);
        if (radius != null) {
            vm.setPhotoRadius(radius);
        }
        long taken = java.time.LocalDate.parse(date).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return media.add(path, latitude, longitude, taken);
    }

    /** The photo matching's counts, and the photos of each titled point that has some, as the database holds them. */
    public static String photos(app.route.MapViewModel vm) {
        StringBuilder text = new StringBuilder("photos found " + vm.getImageCount().getValue() + ", matched "
                + vm.getMatchedImageCount().getValue() + "\n");
        try (android.database.Cursor cursor = AppDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT title, urilist FROM location_table WHERE urilist != ''")) {
            while (cursor.moveToNext()) {
                text.append(cursor.getString(0)).append(": ").append(cursor.getString(1)).append('\n');
            }
        }
        return text.toString();
    }

    /** Ends the activity as leaving the app does, then starts the launcher activity again (Settings). */
    public static Activity restart(Activity activity) {
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        return launch();
    }

    // The photo viewer: the activity the app starts for a photo, on top of the main one.
    private Activity underViewer;
    private int viewersOpened;

    /**
     * Opens the last FullscreenActivity the app started and not yet shown (as Android does, with its
     * intent; with a URL, the console starts one for it first), or returns to the screen under a viewer that has finished; the viewer's state.
     */
    private String viewer(String url) {
        if (!url.isEmpty()) {
            top.startActivity(new Intent(top, FullscreenActivity.class).putExtra("image_url", url));
        }
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.add(intent);
        }
        if (top instanceof FullscreenActivity && top.isFinishing()) {
            top = underViewer;
            return "viewer closed\n";
        }
        List<Intent> started = new ArrayList<>();
        for (Intent intent : intents) {
            if (intent.getComponent() != null && FullscreenActivity.class.getName().equals(intent.getComponent().getClassName())) {
                started.add(intent);
            }
        }
        if (started.size() > viewersOpened) {
            viewersOpened = started.size();
            if (!(top instanceof FullscreenActivity)) {
                underViewer = top;
            }
            top = Robolectric.buildActivity(FullscreenActivity.class, started.get(started.size() - 1)).setup().get();
            idle();
        }
        if (!(top instanceof FullscreenActivity)) {
            return "no viewer open" + (org.robolectric.shadows.ShadowToast.getLatestToast() != null
                    ? ", last toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"" : "") + "\n";
        }
        FullscreenActivity viewer = (FullscreenActivity) top;
        return "viewer image_url=" + viewer.imageUrl + ", file " + viewer.fileName + ", menu item \"" + viewer.saveButtonLabel
                + "\", image " + (viewer.binding.fullscreenContent.getDrawable() != null ? "shown" : "not shown")
                + (viewer.isFinishing() ? ", closing" : "") + "\n";
    }

    /** Scrolls the settings list to the setting titled text, so that its row is laid out (item). */
    private void scrollToSetting(String text) {
        if (!(top instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof androidx.preference.PreferenceFragmentCompat) {
                androidx.preference.PreferenceScreen screen = ((androidx.preference.PreferenceFragmentCompat) fragment).getPreferenceScreen();
                for (int i = 0; i < screen.getPreferenceCount(); i++) {
                    if (text.contentEquals(String.valueOf(screen.getPreference(i).getTitle()))) {
                        ((androidx.preference.PreferenceFragmentCompat) fragment).scrollToPreference(screen.getPreference(i));
                        idle();
                    }
                }
            }
        }
    }
}
