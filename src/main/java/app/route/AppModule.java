/*
 * Stores one Context in a final field, set once at construction, for the providers to read.
 */
package app.route;

import android.content.Context;

/**
 * Holds the application Context for the providers (ProvidersFactory reads it).
 */
public final class AppModule {
    public final Context context;

    public AppModule(Context applicationContext) {
        this.context = applicationContext;
    }
}
