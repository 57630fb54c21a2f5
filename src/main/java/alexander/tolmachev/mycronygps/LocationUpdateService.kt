/*
 * Runs location tracking as a foreground service whose ongoing notification shows the latest
 * position. The first start command marks the repository active and starts collecting its location
 * state, and each emission rebuilds the notification once isNotificationShown is set. The same
 * flag makes the first start command build the first notification from the state's current value.
 * Each rebuild calls startForeground with the same id, so the shown notification is replaced. The
 * Stop action returns through onStartCommand and stops the service, and onDestroy clears the
 * repository's active and running flags.
 */
package alexander.tolmachev.mycronygps

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import app.data.LocationRepository
import app.route.LocalBinder
import app.route.LocationServiceBase
import kotlinx.coroutines.launch

/**
 * Each lifecycle override first calls the matching onBindInternal, onStartCommandInternal or
 * onDestroyInternal of LocationServiceBase.
 */
class LocationUpdateService() : LocationServiceBase() {



    /**
     * Must be assigned before the first start command reads it, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationRepository: LocationRepository
    /**
     * Lets only the first start command activate the repository and launch the collector, so later
     * commands add no second collector.
     */
    private var isStarted : Boolean = false
    /**
     * Until this is true, updateNotification does nothing.
     */
    private var isNotificationShown: Boolean = false

    val binder = LocalBinder()

    companion object{
        private const val defaultFlags: Int = 0
        /** The id of the foreground notification (startForeground below). */
        @JvmField val NOTIFICATION_ID = 1

    }

    /**
     * While no notification is shown, this returns Unit and builds nothing.
     */
    fun updateNotification(location: Location?) =
        if(isNotificationShown)
        locationUpdateNotification(location)
    else Unit


        private fun locationUpdateNotification(
            location: Location?
        ) {
            // The builder below uses the same channel id, and creating an existing channel again
            // adds no second one.
            val channel =
                NotificationChannel(
                    "LocationUpdatesForForegroundService",
                    getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager
            notificationManager.createNotificationChannel(channel)

            // A tap opens the app's launch activity, and FLAG_UPDATE_CURRENT reuses one pending
            // intent for request code 0.
            val notificationPendingIntent: PendingIntent =
                packageManager
                    .getLaunchIntentForPackage(packageName)
                    .let { notificationIntent ->
                    PendingIntent.getActivity(
                        this,
                        0,
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE
                                or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            // The Stop action delivers this action string to the service, where onStartCommand
            // matches it and calls stopSelf.
            val stopUpdatesPendingIntent: PendingIntent =
                Intent(this, LocationUpdateService::class.java)
                    .setAction("com.example.mycronygps.ACTION_STOP_UPDATES")
                    .let { stopIntent ->
                        PendingIntent.getService(
                            this,
                            0,
                            stopIntent,
                            PendingIntent.FLAG_IMMUTABLE
                                    or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

            // For a fix at 55.1, 36.1 the text is location_lat_lng formatted with 55.1 and 36.1,
            // and a null location gives waiting_for_location.
            val contentText =
                location?.latitude?.let { location.longitude.let { longitude ->
                    getString(
                        R.string.location_lat_lng,
                        it,
                        longitude
                    )
                } } ?: getString(R.string.waiting_for_location)

            NotificationCompat.Builder(
                this,
                "LocationUpdatesForForegroundService"
            ).run {
                setContentTitle(getString(R.string.notification_title))
                setContentText(contentText)
                setContentIntent(notificationPendingIntent)
                // Rebuilds with a new position then update quietly instead of alerting each time.
                setOnlyAlertOnce(true)
                setSmallIcon(R.drawable.ic_location_24)

                val actionText = getString(R.string.stop)
                addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_baseline_stop_24,
                        actionText,
                        stopUpdatesPendingIntent
                    )
                )

                setOngoing(true)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // Private visibility hides the content, including the coordinates, on a secure
                // lock screen.
                setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

                // On every call, startForeground receives this notification under NOTIFICATION_ID,
                // replacing the one shown before.
                build()
            }.also { notification ->
                startForeground(
                    NOTIFICATION_ID,
                    notification
                )
            }
        }

    override fun onBind(intent: Intent): IBinder? {
        onBindInternal(intent)
        Log.d("HeccjNehbcnj", "Service on Bind")
        // Returning null gives binding clients no interface.
        return null
    }

    override fun onRebind(intent: Intent) {
        // A rebind sends a start command, which runs onStartCommand again, where the two flags
        // keep the setup from repeating.
        startService(Intent(this, LocationUpdateService::class.java))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        onStartCommandInternal(intent,flags,startId)
        if (intent?.action == "com.example.mycronygps.ACTION_STOP_UPDATES") {
            Log.d("HeccjNehbcnj","Stop Location Updates")
            // stopSelf only requests the stop, so the checks below still run for this command.
            stopSelf()
        }
        if(!isStarted) {
            isStarted = true
            Log.d("HeccjNehbcnj", "Service started")
            locationRepository.isActive = true
            // The collector runs in lifecycleScope and is cancelled when the service's lifecycle
            // is destroyed.
            lifecycleScope.launch {
                locationRepository.locationSource.locationState.collect { location ->
                    updateNotification(location)
                }
            }
        }
        if(!isNotificationShown) {
            isNotificationShown = true
            // Shows the notification at once from the current value, which is null before the
            // first fix.
            updateNotification(locationRepository.locationSource.locationState.value)
        }

        // START_STICKY asks the system to recreate a killed service, and the new instance starts
        // with both flags false.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        onDestroyInternal()
        Log.d("HeccjNehbcnj", "Service on Destroy")
        // This undoes the isActive = true set by the first start command.
        locationRepository.isActive = false
        // A stopped service is started again by the next Go (ActionClickListener checks running).
        locationRepository.running = false
    }


}
