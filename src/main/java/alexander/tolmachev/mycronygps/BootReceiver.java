/*
 * Listens for broadcasts and, for BOOT_COMPLETED only, writes one debug log line. Every other
 * action is ignored, and a null intent fails the Kotlin non-null check.
 */
package alexander.tolmachev.mycronygps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (intent.getAction() != null && Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            Log.d("HeccjNehbcnj", "Boot completed");
        }
    }
}
