package app.route;

import android.content.Context;

/**
 * Holds the application Context for the providers (field {@code a}, as ProvidersFactory reads it).
 */
public final class AppModule {
    public final Context a;

    public AppModule(Context applicationContext) {
        this.a = applicationContext;
    }
}
