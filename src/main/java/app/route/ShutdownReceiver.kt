/*
 * Listens for broadcasts and, when the device is shutting down, sets isShutdown on the receiving
 * MapsActivity. Any other action is only logged.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.ShutDownListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class ShutdownReceiver: BroadcastReceiver() {
    private var shutdownListener: ShutDownListener? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent returns before the context is touched.
        if (intent == null) {
            return
        }
        // The cast runs for every non-null intent, before the action is checked. It throws if the
        // context is null or does not implement ShutDownListener.
        shutdownListener = context as ShutDownListener
        val action: String? = intent.action
        Log.d("HeccjNehbcnj", "Action: $action")
        if (action == Intent.ACTION_SHUTDOWN) {
            // Setting the flag also needs the listener to be a MapsActivity.
            shutdownListener?.run {
                (this as MapsActivity).isShutdown = true
            }
        }
    }

}
