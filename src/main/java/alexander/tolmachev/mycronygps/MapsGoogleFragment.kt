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
import androidx.fragment.app.Fragment
import app.route.MapViewModel
import app.route.MapsFragmentHolder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.route.loadCoords
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch

class MapsGoogleFragment : Fragment(), OnMarkerClickListener, OnMyLocationButtonClickListener {


    /**
     * Registered at construction because result launchers must exist before the fragment is
     * started.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { grants -> if (grants.containsValue(true)) mapController?.let { onMapReady(it) } }


    @JvmField var mapController: GoogleMap? = null


    lateinit var ticker: Runnable
    private var dialogBuilder: AlertDialog.Builder? =null
    @JvmField var bounds: LatLngBounds? = null
    @JvmField var mapView: MapView? = null
    @JvmField var textView: TextView? = null
    @JvmField var isResumed: Boolean = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    val viewModel: MapViewModel by activityViewModels()
    

    companion object{

        @JvmField val LOCATION_PERMISSIONS = arrayOf(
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
                val threadPolicy = StrictMode.getThreadPolicy()
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build()
                )
                // Restoring in finally keeps an exception from onCreate from leaving the main
                // thread with every check permitted.
                try {
                    onCreate(savedInstanceState)
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy)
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
        handler.removeCallbacks(ticker)

    }

    /**
     * mapView is nulled after onDestroy so later null-safe calls like onLowMemory skip the
     * destroyed view.
     */
    override fun onDestroyView() {
        mapController?.clear()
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
        // The saved places become markers; the empty observer still keeps its LiveData active.
        viewModel.resultCoordinates.observe(viewLifecycleOwner) { showMarkers() }
        viewModel.pendingPhotosLiveData.observe(viewLifecycleOwner) { }
        // The saved places come from the database, also when the coordinates screen was not opened.
        viewModel.viewModelScope.launch { viewModel.loadCoords() }

        // The tick is RunnableDispatcher case 2: the camera restore and pan check, then it reposts itself.
        ticker = app.route.RunnableDispatcher(2, this)
        // Removing first leaves at most one pending tick when the view is recreated.
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker,1000)

    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * The map is ready (MapsFragmentHolder): without a location permission it is asked for; with
     * one the map gets its zoom controls, the my-location button and layer, min zoom 4 and its type,
     * hybrid with the map-view setting (mapFlags 0x20). The listeners are set either way.
     */
    fun onMapReady(map: GoogleMap) {
        mapController = map
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(LOCATION_PERMISSIONS)
        } else {
            map.uiSettings.isZoomControlsEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = true
            map.isMyLocationEnabled = true
            map.setMinZoomPreference(4.0f)
            map.mapType = if ((viewModel.mapFlags and 0x20) > 0) GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
        }
        map.setOnMarkerClickListener(this)
        map.setOnMyLocationButtonClickListener(this)
        // The saved places may have been delivered before the map was there.
        showMarkers()
    }

    /** A marker tap is left to the map's default. */
    override fun onMarkerClick(marker: Marker): Boolean = false

    /** The my-location button: the camera goes to the last fix at the saved zoom. */
    override fun onMyLocationButtonClick(): Boolean {
        val last = viewModel.lastLatLng!!
        mapController!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(last.latitude, last.longitude), viewModel.zoomLevel))
        return true
    }

    /** The saved places, the first 100 of them, and home as markers, drawn afresh (MapMarkersFunction 0). */
    private fun showMarkers() {
        val map = mapController ?: return
        map.clear()
        app.route.MapMarkersFunction(this, 0).invoke(viewModel.resultCoordinates.value)
    }
}
