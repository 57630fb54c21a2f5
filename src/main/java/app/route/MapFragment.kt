/*
 * Hosts a MapKit map in a fragment, moves its camera to a starting point and keeps its layers in
 * step with the shared MapViewModel. onCreate initializes MapKit, onCreateView inflates and binds
 * the layout, and onViewCreated wires the map, buttons and listeners and starts collectors from
 * the view model's flows and LiveData. Those collectors add point markers, the route polyline, the
 * location circle and the zoom text. onStart and onStop pass the lifecycle on to MapKit, and
 * onStop saves the selected point through the view model. MapItemsAdapter lists a point's photo
 * URIs for the bottom sheet.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.route

import android.content.ContentResolver
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.layers.GeoObjectTapListener
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.map.SizeChangedListener
import com.yandex.runtime.image.ImageProvider

import java.util.ArrayDeque

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import alexander.tolmachev.mycronygps.R
import app.viewbinding.FragmentMapBinding
import app.data.PlacemarkColor
import app.data.PlacemarkUserData

class MapFragment : androidx.fragment.app.Fragment() {

    private var _binding: FragmentMapBinding? = null
    /**
     * Throws a NullPointerException outside the span from onCreateView to onDestroyView, because
     * _binding is null there.
     */
    val binding get() = _binding!!

    lateinit var mapWindow: MapWindow
    lateinit var map: Map
    @JvmField var searchResultMarker: PlacemarkMapObject? = null
    @JvmField var pinMarker: PlacemarkMapObject? = null
    @JvmField var mapReady = false
    @JvmField var contentResolver: ContentResolver? = null
    @JvmField var hasPendingZoom = false
    val pendingActions: ArrayDeque<() -> Unit> = ArrayDeque()
    @JvmField val markers = arrayListOf<PlacemarkMapObject>()
    lateinit var bottomSheetLayout: RelativeLayout
    lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>
    lateinit var collection: MapObjectCollection
    @JvmField var routePolyline: PolylineMapObject? = null
    @JvmField var locationCircle: CircleMapObject? = null
    @JvmField var clusterizedCollection: ClusterizedPlacemarkCollection? = null
    private lateinit var cameraPosition: CameraPosition
    @JvmField var followLocation: Boolean = false
    private var selectedZoomIndex: Int = 0
    @JvmField var selectedPointFlags: Long = 0
    @JvmField var lastUpdateTime: Long = 0
    @JvmField var lastLatitude = 0.0
    @JvmField var lastLongitude = 0.0
    val viewModel: MapViewModel by activityViewModels()
    private var points: List<DLestablishmentsProjection> = ArrayList()
    var routePointsList: List<APIRoutePointsMap> = ArrayList()
    var trackPointsList: List<APITrackPointsMap> = ArrayList()
    @JvmField var currentLocation = LatLng(0.0, 0.0)
    @JvmField var startLocation = LatLng(0.0, 0.0)
    @JvmField var targetLocation = LatLng(0.0, 0.0)
    @JvmField var savedLocation = LatLng(0.0, 0.0)
    /**
     * Starts at -1; onStop passes it, together with selectedPointFlags, to the view model's
     * updateTrackPoint.
     */
    @JvmField var selectedPointId = -1
    // The route drawing (RouteRenderer) and the point deletion (MapRouteClickListener) state.
    @JvmField var pointIndex = 0
    @JvmField var selectedIndex = 0
    @JvmField var lastPointTime: Long = 0
    @JvmField var routeHidden = false
    @JvmField var routeSegments: MutableList<RouteLine> = ArrayList()
    @JvmField var savedPoints: MutableList<RouteLine> = ArrayList()
    @JvmField var currentTrack: MutableList<Point> = ArrayList()
    @JvmField var gapPoints: MutableList<Point> = ArrayList()
    @JvmField var routePoints: MutableList<Point> = ArrayList()
    @JvmField var trackPoints: MutableList<Point> = ArrayList()
    @JvmField val mapMarkers = ArrayList<PlacemarkMapObject>()
    @JvmField val deletedPointIds = ArrayList<Long>()
    @JvmField val listAdapter = MapItemsAdapter(this)
    lateinit var mapObjectCollection: MapObjectCollection
    private var routeLayer: MapObjectCollection? = null
    // The clustered placemarks of MapUpdateLambda's other kind.
    @JvmField var placemarkCount = 0
    @JvmField var placemarks: MutableList<Any?> = ArrayList()
    @JvmField var placemarkPoints: MutableList<Any?> = ArrayList()
    // MapKit holds its listeners weakly, so they are kept in fields.
    @JvmField val mapObjectTapListener: MapObjectTapListener = MapObjectTapHandler(this, 2)
    @JvmField val tapListener: MapObjectTapListener = MapObjectTapHandler(this, 0)

    /**
     * Keeps the latest camera position in cameraPosition. Only a move caused by the user's
     * gestures clears followLocation; moves made through map.move report a different reason and
     * leave the flag as it is.
     */
    private val cameraListener = CameraListener { _, position, cameraUpdateReason, _ ->
        cameraPosition = position
        if (cameraUpdateReason == CameraUpdateReason.GESTURES) followLocation = false
    }

    /** Each camera move hands the visible region on to the scale (VisibleRegionScale). */
    private val regionListener = CameraListener { map, position, _, _ ->
        viewModel.zoom = position.zoom
        viewModel.zoomFlow.value = position.zoom
        VisibleRegionScale(viewModel, null).invoke(map.visibleRegion, null)
    }

    /**
     * The focus rect depends on the window's width and height, so it is worked out again on each
     * resize.
     */
    private val sizeChangedListener = SizeChangedListener { _, _, _ ->
        updateFocusRect()
    }

    private val circleTapListener: MapObjectTapListener = MapTapListener()

    /**
     * Returning true marks the tap as handled, so MapKit does not pass it on to objects beneath
     * the placemark.
     */
    private val placemarkTapListener = MapObjectTapListener { _, _ -> true }

    private val inputListener: InputListener = MapInputListener(this)

    private val mapTapListener: GeoObjectTapListener = GeoObjectTapHandler(this)

    private val pointTapListener: MapObjectTapListener = MapObjectTapHandler(this, 1)

    private val markerTapListener = MapObjectTapListener { _, _ -> true }

    @JvmField val clusterListener: ClusterListener = ClusterAddedListener(this)

    @JvmField val zoomListener: ClusterTapListener = ClusterTapHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            var param1 = it.getString("param1")
            var param2 = it.getString("param2")
        }
        Log.e("HeccjNehbcnj", "Maps Fragment onCreate")
        // MapKit has to be initialized before onCreateView inflates the layout that holds the map
        // view. The application context is passed, so MapKit keeps no reference to the activity.
        MapKitFactory.initialize(requireActivity().applicationContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Inflates the map layout and keeps its binding; the view is attached later by the
        // fragment manager, since attachToRoot is false.
        val view = inflater.inflate(R.layout.fragment_yandex_maps, container, false)
        _binding = FragmentMapBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears every placemark, circle, polyline and sub-collection on the map, because they
        // belong to the view being destroyed; mapWindow stays assigned.
        mapWindow.map.mapObjects.clear()
    }

    override fun onStart() {
        super.onStart()
        // MapKit expects the factory to start before the view, and onStop stops them in the
        // opposite order.
        MapKitFactory.getInstance().onStart()
        binding.mapview.onStart()
    }

    override fun onStop() {
        binding.mapview.onStop()
        MapKitFactory.getInstance().onStop()
        // The id and flags are copied into locals before the launch, so the coroutine saves the
        // values as they were at stop time. viewModelScope keeps the save running after the
        // fragment stops or its view is destroyed.
        val model = viewModel
        val index = selectedPointId
        val flags = selectedPointFlags
        model.viewModelScope.launch(Dispatchers.IO) {
            model.updateTrackPoint(index, flags)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetLayout = binding.bottomSheet.linearLayoutBottomSheet
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        mapWindow = binding.mapview.mapWindow
        map = mapWindow.map
        // Each camera move, the first one too, reaches the zoom text and the scale.
        map.addCameraListener(regionListener)
        if (!viewModel.debug) {
            map.addInputListener(inputListener)
            map.addTapListener(mapTapListener)
            // The starting camera target is chosen in this order: the pending point first, then
            // the saved point, then the network location. In the last case targetLocation must be
            // non-null. In debug mode no listeners are added and the camera is not moved.
            if (viewModel.savedLatLng == null && viewModel.pendingLatLng == null) {
                // Neither a saved nor a pending point exists, so the camera opens on the view
                // model's targetLocation at ZOOM_LEVEL, facing north with no tilt.
                cameraPosition = CameraPosition(
                    Point(
                        viewModel.targetLocation!!.latitude,
                        viewModel.targetLocation!!.longitude
                    ),
                    ZOOM_LEVEL,
                    0.0f,
                    0.0f
                )
                map.move(cameraPosition)
            } else if (viewModel.pendingLatLng != null) {
                viewModel.pendingLatLng?.let { latlngPoint ->
                    cameraPosition = CameraPosition(
                        Point(
                            latlngPoint.latitude,
                            latlngPoint.longitude
                        ),
                        ZOOM_LEVEL,
                        0.0f,
                        0.0f
                    )
                    // Outside route and pin mode, the pending point gets the red search icon. In
                    // either mode it gets the plain one through showSearchResult. The else branch
                    // is the exact complement, so one of the two always runs.
                    if (!viewModel.routeMode && !viewModel.pinMode) {
                        searchResultMarker = map.mapObjects.addPlacemark(
                            cameraPosition.target,
                            ImageProvider.fromResource(
                                requireContext(),
                                R.drawable.search_result_red
                            ),
                            IconStyle().apply {
                                anchor = PointF(0.5f, 0.5f)
                                scale = 0.5f
                            }
                        ).apply {
                            isDraggable = false
                        }
                    } else if (viewModel.routeMode || viewModel.pinMode) {
                        showSearchResult(cameraPosition.target)
                    }
                }
                // The camera is moved after the marker is added, so the placemark is already there
                // when the view settles on it.
                map.move(cameraPosition)
            } else if (viewModel.savedLatLng != null) {
                viewModel.savedLatLng?.let { latlngPoint ->
                    cameraPosition = CameraPosition(
                        Point(
                            latlngPoint.latitude,
                            latlngPoint.longitude
                        ),
                        ZOOM_LEVEL,
                        0.0f,
                        0.0f
                    )
                    showSearchResult(cameraPosition.target)
                }
                map.move(cameraPosition)
            }

        }
        // The camera and size listeners are added after the starting move; the direct
        // updateFocusRect call covers the window size the map has at this point.
        map.addCameraListener(cameraListener)
        mapWindow.addSizeChangedListener(sizeChangedListener)
        updateFocusRect()
        // длина одного сантиметра экрана в пикселях для масштабной линейки
        val screenWidthPx = ScreenMetricsKt.getScreenRect().width()
        // The screen width in pixels divided by xdpi gives inches, and dividing by 0.3937007874
        // turns that into centimetres. The dp width divided by those centimetres is dp per
        // centimetre, which applyDimension turns into pixels. Example: 1080 px at 420 xdpi is
        // 2.571 in, or 6.53 cm; 411 dp / 6.53 is about 62.9 dp, which at density 2.625 is about
        // 165 px.
        val centimeterPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (ScreenMetricsKt.getScreenBoundsDp().width() / (screenWidthPx / ScreenMetricsKt.getDisplayMetrics().xdpi / 0.3937007874)).toFloat(),
            resources.displayMetrics
        )
        // Получаем LayoutParams для нижней линейки
        val layoutParams = binding.viewScale.layoutParams
        // The ruler is one centimetre wide and a tenth of that high, so 165 px gives a 165 × 16
        // bar after truncation.
        layoutParams.width = centimeterPx.toInt()
        layoutParams.height = (centimeterPx / 10).toInt()
        binding.viewScale.layoutParams = layoutParams
        // The location button shows only outside debug mode; debug mode also hides both guide
        // lines.
        if (!viewModel.debug) binding.buttonLocation.visibility =
            View.VISIBLE else {
            binding.buttonLocation.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            binding.viewLine1.visibility = View.GONE
        }

        // Only flips routeMode; nothing on the map is redrawn here.
        binding.applyButton.setOnClickListener {
            if (!viewModel.routeMode) {
                viewModel.routeMode = true
            } else {
                viewModel.routeMode = false
            }
        }

        // Each tap changes the zoom by one whole level through zoomBy.
        binding.buttonMinus.setOnClickListener {
            zoomBy(-1f)
        }

        binding.buttonPlus.setOnClickListener {
            zoomBy(1f)
        }

        // Passes the view model's own label and coordinates, so turning location mode on writes
        // targetLocation's current values back into it; targetLocation must be non-null.
        binding.buttonLocation.setOnClickListener {
            toggleLocationMode(
                viewModel.networkMarkerLabel,
                viewModel.targetLocation!!.latitude,
                viewModel.targetLocation!!.longitude
            )
        }

        // The sheet starts collapsed and invisible until other code shows it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetLayout.visibility = View.INVISIBLE
        // The circle and polylines go into this sub-collection rather than straight into
        // mapObjects; the route collector may later swap it for another one.
        collection = map.mapObjects.addCollection()
        // Each list emitted adds one marker per point to the top-level map objects, using geoX as
        // latitude and geoY as longitude; markers already on the map stay. markerColorId must be
        // non-null. The flow is only collected while the fragment is at least started.
        viewModel.pointFlow
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach { points ->
                points.forEach { point ->
                    addPointMarker(
                        point.markerColorId!!,
                        0.5f,
                        LatLng(point.geoX, point.geoY),
                        point.title,
                        point.photoURIs,
                        point.id
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The circle is centred on targetLocation with a radius of 2 m, a red stroke 10 px wide
        // and a translucent red fill; taps on it go to circleTapListener.
        locationCircle = collection.addCircle(
            Circle(
                Point(viewModel.targetLocation!!.latitude, viewModel.targetLocation!!.longitude),
                2.0f
            ),
            resources.getColor(R.color.red, null), 10.0f,
            resources.getColor(R.color.transparent_red, null)
        ).apply { addTapListener(circleTapListener) }

        // Each emitted point list adds a new black polyline 6 px wide, and routePolyline refers to
        // the newest one. Debug mode collects the flow but draws nothing.
        viewModel.polylinePointsFlow
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach { polylinePoints ->
                if (!viewModel.debug) {
                    routePolyline = collection.addPolyline(Polyline(polylinePoints)).apply {
                        strokeColor = Color.BLACK
                        strokeWidth = 6f
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // маркеры для выбора начала \ конца маршрута
        if (viewModel.debug) {
            // In debug mode the map counts as loaded at once, without waiting for tiles.
            viewModel.mapLoaded.value = true
            // Only distinct Boolean values pass. After a one-second delay, true numbers the route
            // points and false numbers the track points, and markerId is the index. With seven
            // route points the markers read "1" to "7", and indices 5 and 6 fall back to the
            // default round red icon.
            viewModel.debugFlow
                .filterNotNull()
                .filterIsInstance<Boolean>()
                .distinctUntilChanged()
                .onEach { debug ->
                    delay(1000L)
                    if (debug) {
                        routePointsList.forEachIndexed { index, point ->
                            val latLng = LatLng(point.geoXRoute, point.geoYRoute)
                            addColoredMarker(
                                index,
                                0.5f,
                                latLng,
                                "${index + 1}",
                                false
                            )
                        }
                    } else {
                        trackPointsList.forEachIndexed { index, trackPoint ->
                            val latLng = LatLng(trackPoint.geoXTrack, trackPoint.geoYTrack)
                            addColoredMarker(
                                index,
                                0.5f,
                                latLng,
                                "${index + 1}",
                                false
                            )
                        }
                    }
                }
                .flowWithLifecycle(lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Each new, distinct, non-null location makes the view model recompute its location state;
        // repeats of the same value are dropped.
        viewModel.locationFlow
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { viewModel.updateLocation() }
            .flowWithLifecycle(lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The zoom is shown as the raw float, so level 15 reads "15.0".
        viewModel.zoomFlow
            .flowWithLifecycle(lifecycle)
            .onEach { zoom -> binding.textZoom.text = zoom.toString() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A null selection leaves the navigation icon as it is.
        viewModel.selectedLocationFlow
            .flowWithLifecycle(lifecycle)
            .onEach { location ->
                location?.let { updateNavigationIcon(it.latitude, it.longitude) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        if (!viewModel.debug) {
            // Each search point adds another placemark, and searchResultMarker refers to the
            // newest one.
            viewModel.searchPoint.observe(viewLifecycleOwner) { point -> showSearchResult(point) }
        }

        if (!viewModel.debug) {
            // The cameraTarget flow is read as LiveData, so it is observed only while the view is
            // started and delivers its latest value again when observation resumes.
            viewModel.cameraTarget.asLiveData().observe(viewLifecycleOwner) { point -> point?.let { moveCameraTo(Point(it.latitude, it.longitude)) } }
        }

        viewModel.trackFlow
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { viewModel.updateLocation() }
            .flowWithLifecycle(lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        if (!viewModel.debug) {
            // Unlike the location and track flows, route emissions are neither filtered for null
            // nor deduplicated, so each one calls updateLocation.
            viewModel.routeFlow
                .onEach { viewModel.updateLocation() }
                .flowWithLifecycle(lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // The map button's map shows the route being recorded, as the routes list's Show does.
        if (viewModel.routePoints.value.isEmpty() && viewModel.currentRouteId != -1L) {
            val model = viewModel
            // Takes the selection entry whose entityId matches the current route and keeps the
            // previous mapRoute when none matches or the selection is null.
            model.mapRoute = model.selectionFlow.value?.firstOrNull { it.entityId == model.currentRouteId } ?: model.mapRoute
            // The points are loaded on the IO dispatcher. postValue is used because setValue may
            // only be called on the main thread.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.fillRoutePointsCoroutine(model.currentRouteId)
                model.loadingState.postValue(false)
            }
        }
        // The layers that follow the view model: the route (RouteRenderer, again on each reload),
        // the circle's centre, the scale of the visible region and the distance it gives.
        // The route is fitted to the window, so it is drawn once the map has its size.
        view.doOnLayout {
            // Each isLoading emission switches to the routePoints flow and drops the previous
            // subscription; distinctUntilChanged skips redrawing for an equal list.
            viewModel.isLoading.flatMapLatest { viewModel.routePoints }
                .distinctUntilChanged()
                .onEach {
                    // A new drawing of the route takes the place of the last one.
                    val before = collection
                    RouteRenderer(this, null).invoke(it, null)
                    // The first swap removes nothing because routeLayer is still null, so the
                    // collection created in onViewCreated, with the location circle, stays on the
                    // map. Each later swap removes the layer drawn before it.
                    if (collection !== before) {
                        routeLayer?.let { layer -> map.mapObjects.remove(layer) }
                        routeLayer = collection
                    }
                }
                .flowWithLifecycle(lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        viewModel.userLocationFlow.filterNotNull()
            .onEach { UserLocationUpdater(this, null).invoke(it, null) }
            .flowWithLifecycle(lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.circleCenter.filterNotNull()
            .onEach { CircleGeometryUpdater(this, null).invoke(it, null) }
            .flowWithLifecycle(lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Save the map's edits: the deleted points go, the route's figures are worked out again.
        binding.mapSaveChanges.setOnClickListener(RouteActionListener(this, 0, binding))
        viewModel.scaleLiveData.observe(viewLifecycleOwner) { AccuracyUpdater(this, null).invoke(it, null) }
        // Saved places and home as pins (MapUpdateLambda 0), and the clustered points (its other kind).
        viewModel.savedPoints.observe(viewLifecycleOwner) { MapUpdateLambda(this, 0).invoke(it) }
        viewModel.clusterPoints.observe(viewLifecycleOwner) { MapUpdateLambda(this, 1).invoke(it) }
        // Launched in viewModelScope, so loading the coordinates is not cancelled with the
        // fragment's view.
        viewModel.viewModelScope.launch { viewModel.loadCoords() }
    }

    /**
     * Picks the icon from markerId (0 to 4, anything else gets the round red default), centres it
     * on the point and stores the title and formatted coordinates with the color always set to
     * RED, without photos or a point id. A tap listener is added only when withTapListener is
     * true, so the debug markers do not react to taps.
     */
    fun addColoredMarker(markerId: Int, scale: Float, location: LatLng, title: String, withTapListener: Boolean) {
        val imageProvider = when (markerId) {
            0 -> ImageProvider.fromResource(requireContext(), R.drawable.marker_red_round)
            1 -> ImageProvider.fromResource(requireContext(), R.drawable.kindpng_pink)
            2 -> ImageProvider.fromResource(requireContext(), R.drawable.kindpng_blue)
            3 -> ImageProvider.fromResource(requireContext(), R.drawable.marker_red_round_filled)
            4 -> ImageProvider.fromResource(requireContext(), R.drawable.marker_yellow_round)
            else -> ImageProvider.fromResource(requireContext(), R.drawable.marker_red_round)
        }
        val point = Point(location.latitude, location.longitude)

        val latitudestring = SpannableStringBuilder()
            .append(getString(R.string.saylatitude))
            .append(": ").append(viewModel.formatLatitude(location.latitude, false))
        val longitudestring = SpannableStringBuilder()
            .append(getString(R.string.saylongitude))
            .append(": ").append(viewModel.formatLongitude(location.longitude, false))

        val markerStyle = IconStyle().apply {
            this.scale = scale
            anchor = PointF(0.5f, 0.5f)
            flat = false
        }
        val placemarkMapObject: MapObject = map.mapObjects.addPlacemark(point, imageProvider, markerStyle)
        placemarkMapObject.userData = PlacemarkUserData(
            title, null, null,
            latitudestring.toString(), longitudestring.toString(), PlacemarkColor.RED
        )
        if (withTapListener) placemarkMapObject.addTapListener(pointTapListener)
    }

    /**
     * A comma-separated photoUris such as "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"]; null or empty
     * gives a null list. The icon is anchored at its bottom centre, so the pin's tip sits on the
     * coordinate. Only markerId 2 stores the RED color, every other id stores GREEN, and every
     * marker gets the tap listener.
     */
    fun addPointMarker(markerId: Int, scale: Float, location: LatLng, title: String, photoUris: String?, pointId: Int?) {
        var photoURIsList: List<String>? = null
        if (!photoUris.isNullOrEmpty()) {
            photoURIsList = ArrayList(photoUris.split(","))
        }

        val imageProvider = when (markerId) {
            0 -> ImageProvider.fromResource(requireContext(), R.drawable.marker_dark_blue)
            1 -> ImageProvider.fromResource(requireContext(), R.drawable.marker_green)
            2 -> ImageProvider.fromResource(requireContext(), R.drawable.markerhome)
            3 -> ImageProvider.fromResource(requireContext(), R.drawable.marker_orange_new)
            else -> ImageProvider.fromResource(requireContext(), R.drawable.marker_orange)
        }
        val point = Point(location.latitude, location.longitude)

        val placemarkMapObject: MapObject = map.mapObjects.addPlacemark(
            point,
            imageProvider,
            IconStyle().apply {
                anchor = PointF(0.5f, 1f)
                this.scale = scale
            })

        val latitudestring = SpannableStringBuilder()
            .append(getString(R.string.saylatitude))
            .append(": ").append(viewModel.formatLatitude(location.latitude, false))
        val longitudestring = SpannableStringBuilder()
            .append(getString(R.string.saylongitude))
            .append(": ").append(viewModel.formatLongitude(location.longitude, false))
        if (markerId == 2) {
            placemarkMapObject.userData = PlacemarkUserData(
                title, photoURIsList, pointId,
                latitudestring.toString(), longitudestring.toString(), PlacemarkColor.RED
            )
        } else {
            placemarkMapObject.userData = PlacemarkUserData(
                title, photoURIsList, pointId,
                latitudestring.toString(), longitudestring.toString(), PlacemarkColor.GREEN
            )
        }
        placemarkMapObject.addTapListener(pointTapListener)
    }

    /**
     * Starts from the map's live camera position rather than the cameraPosition field and animates
     * with SMOOTH_ANIMATION, 0.4 s. zoomLevel records the target right away, so at 15 a plus tap
     * stores 16 before the animation ends. No range is enforced here.
     */
    fun zoomBy(delta: Float) {
        val currentPosition = map.cameraPosition
        val position = CameraPosition(
            currentPosition.target,
            currentPosition.zoom + delta,
            currentPosition.azimuth,
            currentPosition.tilt
        )
        map.move(position, SMOOTH_ANIMATION, null)
        viewModel.zoomLevel = currentPosition.zoom + delta
        Log.d("HeccjNehbcnj", "zoom ${viewModel.zoomLevel}")
    }

    /**
     * Each call adds a new placemark, so earlier search markers stay on the map while
     * searchResultMarker refers to the newest.
     */
    fun showSearchResult(geoPoint: Point) {
        searchResultMarker = map.mapObjects.addPlacemark(
            geoPoint,
            ImageProvider.fromResource(
                requireContext(),
                R.drawable.search_result
            ),
            IconStyle().apply {
                anchor = PointF(0.5f, 0.5f)
                scale = 0.5f
            }
        ).apply {
            isDraggable = false
        }
    }

    /**
     * The local cameraPosition hides the field of the same name. The move keeps the current zoom,
     * azimuth and tilt, changes only the target and is not animated.
     */
    fun moveCameraTo(geoPoint: Point) {
        val cameraPosition = map.cameraPosition
        map.move(
            CameraPosition(
                geoPoint,
                cameraPosition.zoom,
                cameraPosition.azimuth,
                cameraPosition.tilt
            )
        )
    }

    /**
     * Compares with exact double equality. Only a point identical to targetLocation gets the red
     * navigation icon, so 54.7 against 54.70000001 gets the outline icon.
     */
    fun updateNavigationIcon(latitude: Double, longitude: Double) {
        if (latitude == viewModel.targetLocation!!.latitude && longitude == viewModel.targetLocation!!.longitude) {
            if (latitude == viewModel.targetLocation!!.latitude && longitude == viewModel.targetLocation!!.longitude) {
                binding.bottomSheet.navigationButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_navigation_red_24
                    )
                )
            }
            return
        }
        binding.bottomSheet.navigationButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_outline_navigation_24
            )
        )
    }

    /**
     * Each call flips locationState. Turning it on writes the given coordinates into
     * targetLocation and uses markerLabel as the label. Turning it off writes homeLocation's
     * coordinates and uses the home string. Both branches change targetLocation's fields directly
     * and then call updateLocation, so updateLocation sees the new values.
     */
    fun toggleLocationMode(markerLabel: String, latitude: Double, longitude: Double) {
        if (!viewModel.locationState) {
            viewModel.locationState = true
            viewModel.targetLocation!!.latitude = latitude
            viewModel.targetLocation!!.longitude = longitude
            viewModel.updateLocation()
            viewModel.networkMarkerLabel = markerLabel
            binding.bottomSheet.navigationButton.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_baseline_navigation_red_24
                )
            )
        } else {
            viewModel.locationState = false
            // Switching off copies the GPS fix into targetLocation, so homeLocation must be
            // non-null here.
            viewModel.targetLocation!!.latitude = viewModel.homeLocation!!.latitude
            viewModel.targetLocation!!.longitude = viewModel.homeLocation!!.longitude
            viewModel.updateLocation()
            viewModel.networkMarkerLabel = getString(R.string.sayhome)
            binding.bottomSheet.navigationButton.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_outline_navigation_24
                )
            )
        }
    }

    /**
     * The focus rect is inset 12 px from the top, left and bottom, and also by the minus button's
     * width on the right, so centring ignores the button column. For a 1080 × 1920 window and a
     * 144 px button it runs from (12, 12) to (924, 1908), with the focus point at (540, 960).
     * Before the button is measured its width is 0, so the rect reaches 12 px from the right edge.
     */
    fun updateFocusRect() {
        val buttonWidth = binding.buttonMinus.measuredWidth.toFloat()
        val focusOffset = 12.0f
        val topLeftFocus = ScreenPoint(focusOffset, focusOffset)
        val bottomRightFocus = ScreenPoint(
            (mapWindow.width() - buttonWidth - focusOffset),
            (mapWindow.height() - focusOffset)
        )
        mapWindow.setFocusRect(ScreenRect(topLeftFocus, bottomRightFocus))
        mapWindow.setFocusPoint(ScreenPoint((mapWindow.width() / 2f), (mapWindow.height() / 2f)))
    }

    companion object {
        private val CIRCLE_DEFAULT_CENTER = Point(55.75128, 37.62972)
        private val CAMERA_DEFAULT_POSITION = CameraPosition(CIRCLE_DEFAULT_CENTER, 17f, 150.0f, 30f)
        private val ANIMATION_LINEAR = Animation(Animation.Type.LINEAR, 1f)
        /**
         * Used by zoomBy for the smooth 0.4-second zoom animation.
         */
        @JvmField val SMOOTH_ANIMATION = Animation(Animation.Type.SMOOTH, 0.4f)

        @JvmStatic fun newInstance() = MapFragment()
        /**
         * The starting zoom for each opening camera position in onViewCreated.
         */
        private const val ZOOM_LEVEL: Float = 15.0f
        private val CAMERA_STARTING_POSITION = CameraPosition(Point(54.70759, 20.508898), ZOOM_LEVEL, 0.0f, 0.0f)
        private val LOCATION_TEST_LIST = listOf(
            Point(54.701079, 20.513011),
            Point(54.702409, 20.505102),
            Point(54.709270, 20.508272),
            Point(54.708539, 20.514920),
            Point(54.705865, 20.514524),
            Point(54.706133, 20.511160)
        )
    }
}

/** The bottom sheet's list of a point's photo URIs (MapObjectTapHandler). */
class MapItemsAdapter(private val fragment: MapFragment) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not refresh the RecyclerView; the adapter has to be notified
     * before the new items are shown.
     */
    @JvmField var items: List<String> = emptyList()
    override fun getItemCount() = items.size
    /**
     * Each row is a bare TextView built in code, so no layout file or view type is involved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.widget.TextView(parent.context)) {}
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as android.widget.TextView).text = items[position]
        // A tap opens the photo (ImageUriHandler variant 0).
        holder.itemView.setOnClickListener { ImageUriHandler(0, fragment).invoke(items[position], position, ArrayList(items)) }
    }
}
