/*
 * A bare Binder subclass with no members of its own.
 */
package app.route;

import android.os.Binder;

public final class LocalBinder extends Binder {}
