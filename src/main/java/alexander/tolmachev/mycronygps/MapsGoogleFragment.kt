package alexander.tolmachev.mycronygps

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLngBounds
import app.route.InjectableFragment
import app.route.MapViewModel
import app.route.MapsFragmentHolder
import app.route.MultiRoleHolder
import n5.b_2
import n5.c_2
import o.a_2

class MapsGoogleFragment : InjectableFragment(1), b_2, c_2 {


    /**
     * Registered at construction because result launchers must exist before the fragment is
     * started.
     */
    private val permissionLauncher =
        registerForActivityResult(a_2()) {}


    private var mapController: MultiRoleHolder? = null


    private lateinit var tikToker: Runnable
    private var dialogBuilder: AlertDialog.Builder? =null
    private var bounds: LatLngBounds? = null
    private var mapView: MapView? = null
    private var textView: TextView? = null
    private var isResumed: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private val viewModel: MapViewModel by activityViewModels()
    

    companion object{

        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
         val view = inflater.inflate(R.layout.fragment_maps,container,false)

        mapView = view.findViewById<View>(R.id.mapView) as MapView
        textView = view.findViewById<View>(R.id.textview) as TextView

        dialogBuilder = AlertDialog.Builder(context)

        dialogBuilder?.setTitle(R.string.nav_header)
        dialogBuilder?.setIcon(R.drawable.ic_baseline_navigation_24)
        dialogBuilder?.setMessage(R.string.nav_point)
        mapView?.apply {


                // The thread policy is relaxed while the map view is created
                val gStrictPolicy = StrictMode.getThreadPolicy()
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder(gStrictPolicy).permitAll().build()
                )
                // Restoring in finally keeps an exception from onCreate from leaving the main
                // thread with every check permitted.
                try {
                    onCreate(savedInstanceState)
                } finally {
                    StrictMode.setThreadPolicy(gStrictPolicy)
                }

        }

        // A failed initialization is only printed; the map is still requested below.
        try {
            com.google.android.gms.maps.MapsInitializer.initialize(requireActivity().applicationContext)
        }catch (e:Exception){
            e.printStackTrace()
        }


        mapView?.apply {


            getMapAsync(MapsFragmentHolder(this@MapsGoogleFragment))
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The main-looper handler would otherwise keep holding the runnable and, through it, this
        // fragment.
        handler.removeCallbacks(tikToker)

    }

    /**
     * mapView is nulled after onDestroy so later null-safe calls like onLowMemory skip the
     * destroyed view.
     */
    override fun onDestroyView() {
        mapController?.close()
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        mapView?.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isPaused = true
        // Empty observers still keep these LiveData active while the view exists.
        viewModel.routeSummariesLiveData.observe(viewLifecycleOwner) { }
        viewModel.pendingPhotosLiveData.observe(viewLifecycleOwner) { }

        tikToker = Runnable { onTick() }
        // Removing first leaves at most one pending tick when the view is recreated.
        handler.removeCallbacks(tikToker)
        handler.postDelayed(tikToker,1000)

    }

    private fun onTick(): Any? {
        // Reschedules itself, so a tick runs about every 1000 ms until onDestroy removes it.
        handler.removeCallbacks(tikToker)
        handler.postDelayed(tikToker,1000)
        return Unit
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }
}
