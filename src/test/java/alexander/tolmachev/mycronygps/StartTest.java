/*
 * Launches the app through StartConsole the way Android starts it, then checks that the activity
 * runs under App, is a MapsActivity, and that the text dump of its screen contains each expected
 * view line.
 */
package alexander.tolmachev.mycronygps;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The app starts as Android starts it (App from the manifest, then the launcher activity) and shows
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheMainScreen() {
        Activity activity = StartConsole.launch();
        assertTrue(activity.getApplication() instanceof App);
        assertTrue(activity instanceof MapsActivity);
        String screen = StartConsole.screen(activity);
        // Each entry is matched as a substring of the dump. An id followed only by a space proves
        // the view is shown, whatever its type and text.
        for (String line : new String[] {"button_go MaterialButton \"Start\"", "button_save MaterialButton \"Waypoint\"",
                "button_routes ", "button_latlng MaterialButton \"Coordinates\"", "button_camera ", "button_settings ",
                "show_popup ", "clockview ", "time MaterialTextView \"0:00:00\"", "distance MaterialTextView \"0.00 km\""}) {
            assertTrue(line + " in\n" + screen, screen.contains(line));
        }
    }
}
