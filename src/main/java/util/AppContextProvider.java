/*
 * Keeps the application context in a static field so code without a context can reach resources;
 * calling getResources before init throws a NullPointerException.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/** The application's resources for code without a context at hand; set in App.onCreate. */
public final class AppContextProvider {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
