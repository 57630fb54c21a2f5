/*
 * Thin static wrappers over platform calls that first appeared in API level 29. They create a
 * WindowInsets.Builder, empty or copied from existing insets, and set its inset kinds; bind a
 * service whose callbacks run on a given Executor; and turn on TLS session tickets for an
 * SSLSocket. The class keeps no state, and each method forwards to exactly one platform call,
 * returning its result unchanged.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class Api29Calls {
    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        // Uses the Executor overload of bindService, so connection callbacks run on that executor;
        // the flags are a fixed constant, and the boolean result is returned to the caller as is.
        return context.bindService(intent, 4225, executor, serviceConnection);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static WindowInsets.Builder createBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
