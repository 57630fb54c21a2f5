package app.route

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.location.Location
import android.media.ExifInterface
import android.media.MediaActionSound
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.dao.RouteEntity as Route
import app.dao.CoordsEntity
import app.dao.LocationEntity as RoutePoint
import app.route.UriLocation as GeoImage
import androidx.documentfile.provider.DocumentFile as DocumentEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.settings.SettingsKeys
import app.data.LocationRepository
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.route.RouteNames as ImportRequest
import app.storage.DocumentTreeSource as DocumentParser
import app.storage.FileTreeSource as KmzParser
import app.storage.GpsFileParser as GpxReader
import route.RouteListener as ParseHandler

private typealias RouteFingerprint = RouteItem

class MapViewModel(val repository: RoutePointQueries,
                   private val filerepository: FileRepository,
                   @JvmField val serviceRepository: LocationRepository) : ViewModel() {

    var routeFileName: String = ""
    private val shutterSound = MediaActionSound()
    @JvmField var activeRouteId: Long = -1L
    var followLocation = true
    private var importMessage = ""

    var tripTimeText: String? = "00:00:00"
    var movingTimeText: String? = "00:00:00"

    private var mapCenter = LatLng(0.0, 0.0)

    val trackLiveData = MutableLiveData<Any>()
    val waypointLiveData = MutableLiveData<Any>()

    private var importedPoints = ArrayList<RoutePoint>()
    private var importedWaypoints: List<RoutePoint> = ArrayList()
    private var selectedPoints = ArrayList<RoutePoint>()
    private val markers = ArrayList<Any>()

    /**
     * This is kept equal to the value set in resetStatistics.
     */
    var tripMinAltitude = 1E18
    var totalTimeText: String? = "00:00:00"
    var addressText: String? = ""
    var startAddress: String? = ""
    private var endAddress = ""
    private var importedDescription = ""
    private var searchQuery = ""
    @JvmField
    var pendingRouteId = -1L
    @JvmField
    var selectedRouteId = -1L

    @JvmField var lastLocation: Location = Location("fused")
    @JvmField
    var targetLocation: Location? = Location("fused")
    @JvmField
    var homeLocation: Location? = Location("GPS")
    private val fusedLocation = Location("fused")

    var zoomLevel = 12.0f
    private var autoCenter = true
    private var accuracyThreshold = 10.0f
    var exportFormat: String = ""
    var shareText: String? = ""
    var mapType = 1
    var minSpeed = 6.0
    var updateInterval = 15
    private var lastSavedPointId = -1L

    private val _showProgress = MutableStateFlow(false)
    val showProgress: StateFlow<Boolean> = _showProgress.asStateFlow()
    private val _routeLoaded = MutableStateFlow(false)
    @JvmField var routeLoaded = false

    val speedLiveData = MutableLiveData<Any>()
    val distanceLiveData = MutableLiveData<Any>()

    private val _selectedPoint = MutableStateFlow<Any?>(null)
    val selectedPoint: StateFlow<Any?> = _selectedPoint.asStateFlow()
    private val _importing = MutableStateFlow(false)
    val importing: StateFlow<Boolean> = _importing.asStateFlow()

    private var routeFingerprints = ArrayList<RouteItem>()

    /**
     * loadRoutes replaces this reference. A collector holding the earlier flow keeps seeing null.
     */
    var routes: StateFlow<List<Route>?> = MutableStateFlow<List<Route>?>(null).asStateFlow()
    @JvmField var routePoints: StateFlow<ArrayList<app.route.RoutePoint>> = MutableStateFlow(ArrayList<app.route.RoutePoint>()).asStateFlow()
    var selectedRouteFlow: StateFlow<Route?> = MutableStateFlow<Route?>(null).asStateFlow()
    val pendingMarkers = ArrayList<Any>()
    var startPoint: StateFlow<LatLng?> = MutableStateFlow<LatLng?>(null).asStateFlow()
    var endPoint: StateFlow<LatLng?> = MutableStateFlow<LatLng?>(null).asStateFlow()
    var elevationData: LiveData<Any> = MutableLiveData()

    private val lastLocationFlow = MutableStateFlow<Location?>(null)
    val messageLiveData = MutableLiveData<Any>()

    val circleCenter = MutableStateFlow<LatLng?>(null)
    val cameraTarget = MutableStateFlow<LatLng?>(null)
    val selectedMarker = MutableStateFlow<Any?>(null)
    val elapsedTime = MutableStateFlow(0L)
    val currentSpeed = MutableStateFlow(0.0f)
    /**
     * As a signed 32-bit ARGB value this is 0xFF000000, opaque black.
     */
    val trackColor = MutableStateFlow(-16777216)
    val highlightedPointId = MutableStateFlow(-1L)

    /**
     * A value is emitted only after the target has stayed unchanged for one second. Changes every
     * 500 ms emit nothing until they stop.
     */
    @OptIn(FlowPreview::class)
    val debouncedCameraTarget: Flow<LatLng?> = cameraTarget.debounce(1.toDuration(DurationUnit.SECONDS))

    private val titleText = MutableStateFlow<String?>("")
    private val descriptionText = MutableStateFlow<String?>("")
    private val distanceText = MutableStateFlow<String?>("")
    private val durationText = MutableStateFlow<String?>("")
    private val pauseText = MutableStateFlow<String?>("")
    private val averageSpeedText = MutableStateFlow<String?>("")
    private val maxSpeedText = MutableStateFlow<String?>("")
    private val ascentText = MutableStateFlow<String?>("")
    private val descentText = MutableStateFlow<String?>("")
    private val altitudeText = MutableStateFlow<String?>("")

    /**
     * The index order must match the RouteDetails constructor. Eager sharing keeps the value
     * current even with no collector.
     */
    val routeDetails: StateFlow<MapUiState> = combine(titleText, descriptionText, distanceText, durationText,
        pauseText, averageSpeedText, maxSpeedText, ascentText, descentText, altitudeText) { values ->
        MapUiState(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7],
            values[8], values[9])
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MapUiState("", "", "", "", "", "", "", "", "", ""))

    val labels: StateFlow<MapUiStateCamera> = combine(MutableStateFlow(""), MutableStateFlow("")) { values ->
        MapUiStateCamera(values[0], values[1])
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MapUiStateCamera("", ""))
    /** The camera screen's labels (CameraFragment), its shutter sound (PlaySoundCoroutine) and the last fix for a photo's GPS EXIF. */
    @JvmField val stateFlow = labels
    @JvmField val mediaSound = shutterSound
    @JvmField var currentLocation: Location? = null

    val imageCount = MutableStateFlow(-1)
    val matchedImageCount = MutableStateFlow(-1)

    val photoMatch: StateFlow<MapUiStateParams> = combine(imageCount, matchedImageCount) { values ->
        MapUiStateParams(values[0], values[1])
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MapUiStateParams(-1, -1))

    private val _snapshotRequested = MutableStateFlow(false)
    val snapshotRequested: StateFlow<Boolean> = _snapshotRequested.asStateFlow()

    val exportResult = MutableLiveData<Any>()
    val importResult = MutableLiveData<Any>()

    /**
     * With no replay and no buffer, emit suspends until every subscriber takes the array. With no
     * subscribers the value is dropped.
     */
    private val _mapPadding = MutableSharedFlow<FloatArray>(0, 0, BufferOverflow.SUSPEND)
    val mapPadding: SharedFlow<FloatArray> = _mapPadding.asSharedFlow()

    val toastMessage = MutableLiveData<Any>()
    val shareIntent = MutableLiveData<Any>()
    val navigation = MutableLiveData<Any>()

    /**
     * Loading runs on its own thread so the constructor does not wait for it.
     */
    init {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { shutterSound.load(MediaActionSound.SHUTTER_CLICK) }
        executor.shutdown()
    }

    override fun onCleared() {
        shutterSound.release()
    }

    @JvmField
    var recording = false
    private var initialized = false

    /**
     * The routes load on IO, so construction returns before they are available.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { loadRoutes() }
    }

    lateinit var currentRoute: Route
    val exportRoute: Route get() = routeToExport!!
    val filePath: File get() = cacheDir

    // Export and share. The format bits (the settings' gpsFlags): 0x10 KML, 0x20 KMZ,
    // otherwise GPX; 0x40 links the photos under imageBaseUrl instead of packing them.
    @JvmField var exportFlags = 0
    @JvmField var imageBaseUrl = ""
    /** The export folder (getFilePath): the app's cache folder, which res/xml/file_paths.xml shares. */
    @JvmField var cacheDir: File = filerepository.context.cacheDir
    /** The route being exported (getExportRoute); the routes list also keeps its pick in selectedRoute. */
    @JvmField var routeToExport: Route? = null
    @JvmField var selectedRoute: Route? = null
    @JvmField var selectedDir: File? = null
    @JvmField var exportFile: File? = null
    /** The points of the route being exported, read by the writers. */
    @JvmField var exportPoints: StateFlow<List<RoutePoint>> = MutableStateFlow(emptyList())
    /** A written route for the picked folder (ExportCollector). */
    @JvmField val exportedRoute = MutableStateFlow<Route?>(null)
    /** True when an export for sharing is written (ShareFileSender collects [shared]). */
    @JvmField val exportDone = MutableStateFlow(false)
    @JvmField val exportFlag = exportDone
    val shared: Flow<Boolean> = exportDone.filter { it }
    @JvmField val fileRepository = filerepository
    var exportTreeUri: DocumentEntry?
        get() = exportFolder
        set(value) { exportFolder = value }
    lateinit var routeList: StateFlow<List<Route>>
    var routeCount = 0
    var routeJob: Job? = null
    var exportProgress = 0f
    val exportProgressLive = MutableLiveData<Float>()

    fun getExportDir() = filePath
    fun exportDirectory() = filePath
    fun getContext(): Context = filerepository.context
    fun exportContext() = getContext()

    /** Writes the route as GPX in the export folder, in the caller's coroutine. */
    suspend fun exportRoute(route: Route?, fileName: String, notify: Boolean) =
        (GpxExportCoroutine(this, fileName, route, notify, null) as suspend (CoroutineScope) -> Unit)(viewModelScope)
    suspend fun exportGpxFile(context: Context, fileName: String, notify: Boolean) = exportRoute(exportRoute, fileName, notify)
    suspend fun writeGpx(context: Context, fileName: String, notify: Boolean) = exportRoute(exportRoute, fileName, notify)

    /** Writes the route as KML, or as KMZ in dir, in the caller's coroutine. */
    suspend fun exportRouteWithFile(route: Route?, fileName: String, dir: File, notify: Boolean) =
        (RouteExporter(this, fileName, route, dir, notify, null) as suspend (CoroutineScope) -> Unit)(viewModelScope)
    suspend fun exportKmlFile(context: Context, fileName: String, dir: File, notify: Boolean) =
        exportRouteWithFile(exportRoute, fileName, dir, notify)
    suspend fun writeKml(context: Context, fileName: String, dir: File, notify: Boolean) =
        exportRouteWithFile(exportRoute, fileName, dir, notify)

    /**
     * Waits for the export of one route (routeJob), then lets the main thread's collector take its
     * exportedRoute before the next export replaces it.
     */
    suspend fun awaitExport() {
        routeJob?.join()
        withContext(Dispatchers.Main) {}
    }
    private var editRoute: Route? = null

    private var routeNameInput: String? = null

    private var trackingJob: Job? = null
    private var timerJob: Job? = null
    private var saveJob: Job? = null

    private var cacheFile: File? by ::unzipFileDir

    var debugMode = false
    var importRunning = false
    var keepScreenOn = false

    // Statistics of the current trip
    @JvmField
    var lastLatLng: LatLng? = null
    var lastAltitude = 0.0
    var tripDistance = 0.0
    var tripStartTime = 0L
    var tripAscent = 0.0
    var tripVerticalSpeed = 0.0
    var currentAltitude = 0.0
    var tripElevation = 0.0
    var tripDescent = 0.0
    var tripMovingSpeed = 0.0
    var tripMaxAltitude = 0.0
    var tripAverageSpeed = 0.0
    var tripMaxSpeed = 0.0f
    var tripMovingTime = 0L
    var tripPauseTime = 0L
    var tripLastUpdate = 0L

    // Statistics of the whole route
    @JvmField var totalDistance = 0.0
    var totalStartTime = 0L
    var totalAscent = 0.0
    var totalDescent = 0.0
    var totalAverageSpeed = 0.0
    @JvmField var totalMaxSpeed = 0.0f
    var totalMovingTime = 0L
    var totalPauseTime = 0L
    var totalLastUpdate = 0L

    var bearing = 0.0f
    var selectedTab = 0
    @JvmField var tracking = false

    // Values collected while parsing an imported route file
    private var importedName: String? = null
    private var importedWaypointCount = 0
    private var importedPointCount = 0
    private var importedDistance = 0.0
    private var importedCalculatedDistance = 0.0
    private var importedMaxSpeed = 0.0f
    private var importedStartTime = 0L
    private var importedEndTime = 0L
    private var importedDuration = 0L
    private var importedMovingTime = 0L
    private var importedPauseTime = 0L

    var importDocument: DocumentEntry? = null
    @JvmField var exportFolder: DocumentEntry? = null

    private var photosLoaded = false
    var permissionsGranted = false

    var startLatLng: LatLng? = null
    var endLatLng: LatLng? = null

    private var accuracy = 0.0f
    val routeLiveData = MutableLiveData<Any>()
    private var duplicateCount = 0.0f
    private var tilt = 0.0f
    private var mapBearing = 0.0f
    private var centerLatitude = 0.0
    private var centerLongitude = 0.0
    private var importFinished = false
    private var cancelRequested = false
    private var boundsReady = false
    private var routeBounds: LatLngBounds? = null
    private var lastTimestamp = 0L
    private var pointLatitude = 0.0
    private var pointLongitude = 0.0
    private var showPhotos = false
    private var showWaypoints = false

    var routeSelected = false
    var trackWidth = 0
    var trackColorIndex = 0
    var waypointColorIndex = 0
    var markerSize = 0

    @JvmField
    var nightMode = false
    var satelliteView = false
    private var traffic = false
    var coordinateFormat = 0
    var showScale = false
    var photoRadius = 0
    @JvmField
    var routeStartTime = 0L
    var offline = false

    // Recording: the route being recorded, its pause accounting, the fix state and the panel.
    @JvmField var newRouteId = -1L
    /** The row StatsRefreshCoroutine writes: the current route. */
    val lastRouteRef: Long get() = currentRouteId
    /** Recording (not paused). */
    @JvmField var routeActive = false
    @JvmField var recordingRequested = false
    /** Record settings: &3 waypoint mode, &8 voice prompts muted. */
    @JvmField var flags = 0
    /** Speed dial scale (low nibble) and compass rose (0x10), as the settings write it. */
    @JvmField var mapFlags = 0x10
    @JvmField var pauseTime = 0L
    @JvmField var lastPauseTime = 0L
    @JvmField var startTime = 0L
    @JvmField var firstFixTime = 0L
    @JvmField var pausedSeconds = 0L
    @JvmField var pausedTotalSeconds = 0L
    @JvmField var previousLatLng: LatLng? = null
    @JvmField var hasFix = false
    @JvmField var locationFrozen = false
    @JvmField var ignoreUpdates = false
    @JvmField var gpsFixed = false
    @JvmField var gnssStopped = false
    @JvmField var gpsEnabled = false
    @JvmField var panelVisible = true
    @JvmField var locationReady = false
    @JvmField var restartRequested = false
    @JvmField val pendingFlag = MutableLiveData<Boolean>()
    @JvmField val busy = MutableLiveData<Boolean>()
    /** The altitude above sea level of the last fix, metres. */
    @JvmField var altitude = 0.0
    @JvmField var pendingPhotos: MutableList<String> = ArrayList()
    @JvmField var currentTag = ""
    @JvmField var selectedTag = ""
    @JvmField var homeLabel = ""
    @JvmField var progressLimit = 100.0f
    @JvmField var secondProgressLimit = 100.0f
    /** The EGM96 geoid heights (R.raw.ww15mgh), loaded once on IO. */
    @JvmField var grid: ElevationGrid? = null

    /** Stores a recorded fix as a point of the route and writes the route's statistics. */
    fun savePoint(point: RoutePoint, route: Route) {
        viewModelScope.launch(Dispatchers.IO) {
            updateStats(point)
            trackStatsCoroutine(route.entityId, route.routeDistance, route.routeAltitudeAbs, route.routeAltDistance,
                route.routeTravelTimeSec, route.routeTravelTimeSecTotal, route.routeMaxSpeed,
                route.routePauseTimeTotalSec, route.routePauseStartTime, route.routeTimeStamp, route.routeBreakTime)
        }
    }

    /** Writes the route's statistics (at the end of a route). */
    fun saveRouteStatistics(route: Route) {
        viewModelScope.launch(Dispatchers.IO) {
            trackStatsCoroutine(route.entityId, route.routeDistance, route.routeAltitudeAbs, route.routeAltDistance,
                route.routeTravelTimeSec, route.routeTravelTimeSecTotal, route.routeMaxSpeed,
                route.routePauseTimeTotalSec, route.routePauseStartTime, route.routeTimeStamp, route.routeBreakTime)
        }
    }

    /** Loads the geoid grid from the raw resource once. */
    fun loadGrid() {
        if (grid != null) return
        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        viewModelScope.launch(Dispatchers.IO) { CameraTaskRunnable(this@MapViewModel, 1, handler).run() }
    }

    /** The geoid height above the ellipsoid at a point, metres (0 until the grid is loaded). */
    fun geoidHeight(latitude: Double, longitude: Double): Double =
        grid?.getInterpolatedElevation(Angle(latitude), Angle(longitude)) ?: 0.0

    /**
     * Milliseconds are dropped by whole-second division, so SSS always prints 000. For example,
     * 1234 becomes epoch second 1.
     */
    private fun formatTimestamp(millis: Long): String {
        val time = LocalDateTime.ofInstant(Instant.ofEpochSecond(millis / 1000, 0L), ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss:SSS'Z'")
        return formatter.format(time)
    }

    private fun formatOffsetTime(millis: Long, flags: Long): String {
        val text: String
        // With non-zero flags the low three bits are cleared and rebuilt from them: bit 4 if flags
        // has 4, then bit 2, or else bit 1. Flags 2 and 1 never both land. For millis 1005 and
        // flags 3 this gives 1000 or 2 = 1002, logged in octal as 1752, so the last octal digit
        // shows the bits. The mask has 15 hex digits, so it also clears the top four bits. This
        // branch keeps milliseconds, and the other one truncates to whole seconds.
        if (flags != 0L) {
            // The lowest three bits of the time carry the given flags
            var time = millis and 0xffffffffffffff8L
            if (flags and 4L > 0L) {
                time = time or 4L
            }
            if (flags and 2L > 0L) {
                time = time or 2L
            } else if (flags and 1L > 0L) {
                time = time or 1L
            }
            val octal = time.toString(8)
            Log.w("HeccjNehbcnj", "Time FlagToSet $octal")
            text = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), TimeZone.getDefault().toZoneId())
                .toOffsetDateTime().toString()
        } else {
            text = ZonedDateTime.ofInstant(Instant.ofEpochSecond(millis / 1000, 0L), ZoneId.systemDefault())
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
        return text
    }

    /**
     * The parse runs on the caller's thread. The stream is opened once only to pick the format,
     * then reopened for parsing. A missing file during the peek leaves isZip false. Only
     * IOException is caught around the parse.
     */
    fun loadGeoPointDtos(routeId: Long, uri: Uri?, document: DocumentEntry?, documents: Map<String, DocumentEntry>?,
                         fileName: String?, cacheDir: File) {
        importMessage = ""
        var isZip = false
        importFinished = false
        cacheFile = FileRepository.cacheFile(cacheDir, fileName)
        val handler = RouteImportHandler(this, routeId)
        var parseHandler: ParseHandler = handler
        handler.start(null)
        // With a null uri nothing is parsed, but the handler has already been started and
        // cacheFile is set.
        if (uri != null) {
            var input: BufferedInputStream? = null
            try {
                input = BufferedInputStream(filerepository.contentResolver.openInputStream(uri))
                // A true result switches to KmzParser over the cache file and passes true to
                // openImportStream.
                isZip = util.ZipHeader.isZip(input)
            } catch (e: FileNotFoundException) {
                Log.d("HeccjNehbcnj", "filenotfound " + e.localizedMessage)
            } finally {
                GpxReader.closeQuietly(input)
            }
            // The parser is chosen in this order: KmzParser for zip input, then DocumentParser
            // when a document is given, else the import handler reads the stream itself.
            if (isZip) {
                val file = FileRepository.cacheFile(cacheDir, fileName)
                cacheFile = file
                parseHandler = KmzParser(file, null, handler)
            } else if (document != null) {
                parseHandler = DocumentParser(document, documents, handler)
            }
            var stream: BufferedInputStream? = null
            try {
                stream = filerepository.openImportStream(cacheDir, uri, fileName, isZip)
                GpxReader.parse(stream, parseHandler)
            } catch (e: IOException) {
                Log.d("HeccjNehbcnj", "loadGeoPointDtos: Cannot open " + uri + " " + e.localizedMessage)
            } finally {
                GpxReader.closeQuietly(stream)
            }
        }
    }


    fun clear() {
        debugMode = false
    }

    /**
     * toInt truncates toward zero. For 48.1234 this gives degrees 48, minutes 7.404 and seconds
     * 444.24 - 420 = 24.24, so format 1 prints "48° 7.4040′N" and format 2 prints "48° 7′
     * 24.24″N". For negative input, degrees, minutes and seconds keep a minus sign next to S.
     * Unknown formats fall back to decimal degrees, and usLocale forces a dot separator.
     */
    fun formatLatitude(latitude: Double, usLocale: Boolean): String {
        val hemisphere = if (latitude >= 0.0) "N" else "S"
        var locale = Locale.getDefault()
        if (usLocale) {
            locale = Locale.US
        }
        val degrees = latitude.toInt().toDouble()
        val fraction = latitude - degrees
        val minutesPerDegree = 60.0
        val minutes = fraction * minutesPerDegree
        val wholeMinutes = minutes.toInt().toDouble()
        // Rounding is HALF_EVEN to four places. The format string pads the zeros back.
        val decimalMinutes = BigDecimal(minutes).setScale(4, RoundingMode.HALF_EVEN).stripTrailingZeros().toDouble()
        val seconds = BigDecimal(fraction * 3600 - minutesPerDegree * wholeMinutes)
            .setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toDouble()
        return when (coordinateFormat) {
            0 -> String.format(locale, "%.7f\u00b0%s", latitude, hemisphere)
            1 -> String.format(locale, "%.0f\u00b0 %.4f\u2032%s", degrees, decimalMinutes, hemisphere)
            2 -> String.format(locale, "%.0f\u00b0 %.0f\u2032 %.2f\u2033%s", degrees, wholeMinutes, seconds, hemisphere)
            else -> String.format(locale, "%.7f\u00b0%s", latitude, hemisphere)
        }
    }

    fun formatLongitude(longitude: Double, usLocale: Boolean): String {
        val hemisphere = if (longitude >= 0.0) "E" else "W"
        var locale = Locale.getDefault()
        if (usLocale) {
            locale = Locale.US
        }
        val degrees = longitude.toInt().toDouble()
        val fraction = longitude - degrees
        val minutesPerDegree = 60.0
        val minutes = fraction * minutesPerDegree
        val wholeMinutes = minutes.toInt().toDouble()
        val decimalMinutes = BigDecimal(minutes).setScale(4, RoundingMode.HALF_EVEN).stripTrailingZeros().toDouble()
        val seconds = BigDecimal(fraction * 3600 - minutesPerDegree * wholeMinutes)
            .setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toDouble()
        return when (coordinateFormat) {
            0 -> String.format(locale, "%.7f\u00b0%s", longitude, hemisphere)
            1 -> String.format(locale, "%.0f\u00b0 %.4f\u2032%s", degrees, decimalMinutes, hemisphere)
            2 -> String.format(locale, "%.0f\u00b0 %.0f\u2032 %.2f\u2033%s", degrees, wholeMinutes, seconds, hemisphere)
            else -> String.format(locale, "%.7f\u00b0%s", longitude, hemisphere)
        }
    }

    /**
     * pauseText is always cleared here. Each assignment can produce its own combined emission, so
     * observers may briefly see new and old fields together.
     */
    fun setRouteDetails(title: String, descr: String, distance: String?, duration: String?, averageSpeed: String?,
                        maxSpeed: String?, ascent: String?, descent: String?, altitude: String?) {
        titleText.value = title
        descriptionText.value = descr
        distanceText.value = distance
        pauseText.value = ""
        durationText.value = duration
        averageSpeedText.value = averageSpeed
        maxSpeedText.value = maxSpeed
        ascentText.value = ascent
        descentText.value = descent
        altitudeText.value = altitude
    }

    /**
     * centerLocation must be non-null, or this throws.
     */
    fun updateCircle() {
        val center = LatLng(targetLocation!!.latitude, targetLocation!!.longitude)
        circleCenter.value = center
        Log.e("HeccjNehbcnj", "Circle state " + targetLocation!!.latitude + " " + targetLocation!!.longitude)
    }

    /**
     * This waits without cancelling and clears the reference either way. cancelTrackingJob cancels
     * instead.
     */
    suspend fun awaitTimerJob() {
        if (timerJob?.isActive == true) {
            timerJob?.join()
        }
        timerJob = null
    }

    suspend fun awaitSaveJob() {
        if (saveJob?.isActive == true) {
            saveJob?.join()
        }
        saveJob = null
    }

    fun setMapPadding(left: Float, top: Float, right: Float, bottom: Float) {
        viewModelScope.launch {
            _mapPadding.emit(floatArrayOf(left, top, right, bottom))
        }
    }

    /**
     * The flag drops first and rises 32 ms later, so each call is seen, though StateFlow ignores
     * equal values.
     */
    fun requestSnapshot() {
        viewModelScope.launch {
            _snapshotRequested.value = false
            delay(32L)
            _snapshotRequested.value = true
        }
    }

    fun refreshRoutes() {
        viewModelScope.launch { loadRoutes() }
    }

    fun updateLocation(location: Location?) {
        serviceRepository.currentLocation.value = location
        lastLocationFlow.value = location
        currentLocation = location
    }

    fun requestCancel() {
        cancelRequested = true
    }

    suspend fun cancelTrackingJob() {
        if (trackingJob?.isActive == true) {
            trackingJob?.cancelAndJoin()
        }
        trackingJob = null
    }

    /**
     * Trip and total start times share one now, which is the current time only while recording,
     * else 0. Totals reset only when includeTotals is true.
     */
    fun resetStatistics(includeTotals: Boolean) {
        lastLatLng = null
        lastAltitude = 0.0
        tripTimeText = "00:00:00"
        tripDistance = 0.0
        val now = if (recording) System.currentTimeMillis() else 0L
        tripStartTime = now
        tripAscent = 0.0
        tripVerticalSpeed = 0.0
        currentAltitude = 0.0
        tripElevation = 0.0
        tripDescent = 0.0
        tripMovingSpeed = 0.0
        tripMinAltitude = 1E18
        tripMaxAltitude = 0.0
        tripAverageSpeed = 0.0
        tripMaxSpeed = 0.0f
        tripMovingTime = 0L
        tripPauseTime = 0L
        tripLastUpdate = 0L
        if (includeTotals) {
            totalTimeText = "00:00:00"
            totalDistance = 0.0
            totalStartTime = if (!recording) 0L else now
            totalAscent = 0.0
            totalDescent = 0.0
            totalAverageSpeed = 0.0
            totalMaxSpeed = 0.0f
            totalMovingTime = 0L
            totalPauseTime = 0L
            totalLastUpdate = 0L
        }
    }

    /**
     * This is fire-and-forget. The caller learns of neither completion nor failure.
     */
    fun saveRouteData(route: Route?, fileName: String, clear: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            exportRoute(route, fileName, clear)
        }
    }

    fun exportRouteFile(route: Route?, fileName: String, src: File, clear: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            exportRouteWithFile(route, fileName, src, clear)
        }
    }

    // Adds geotagged pictures that were taken near a titled route point to that point
    suspend fun matchImagesToRoute(routeId: Long, year: Int?, month: Int?, day: Int?) {
        // The permission check only logs. The query runs either way.
        val matchedUris = ArrayList<String>()
        val images = ArrayList<GeoImage>()
        val context = filerepository.context
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0
            && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_MEDIA_LOCATION") == 0) {
            Log.w("HeccjNehbcnj", "READ_MEDIA_IMAGES && ACCESS_MEDIA_LOCATION permissions granted!")
        } else {
            Log.e("HeccjNehbcnj", "Permissions not granted!")
        }
        // month is taken as zero-based, so month 0 becomes month 1. If any part is null, null is
        // passed as the date.
        val date = if (year != null && month != null && day != null) {
            LocalDate.of(year, month + 1, day)
        } else {
            null
        }
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "MyCronyGPSImages")
        val folderPath = folder.toString().lowercase(Locale.getDefault())
        val name = folder.name
        Log.w("HeccjNehbcnj", "get images $folder $name")
        var cursor: Cursor? = null
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                cursor = filerepository.queryImages(date)
                if (cursor == null) {
                    Log.e("HeccjNehbcnj", "cursor null")
                } else if (cursor.moveToFirst()) {
                    do {
                        val image = GeoImage()
                        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        image.uri = ContentUris.withAppendedId(contentUri,
                            cursor.getLong(cursor.getColumnIndexOrThrow("_id"))).toString()
                        val imageUri = Uri.withAppendedPath(contentUri,
                            cursor.getString(cursor.getColumnIndexOrThrow("_id")))
                        val latLong = floatArrayOf(0.0f, 0.0f)
                        val coordinates = doubleArrayOf(0.0, 0.0)
                        // Opening the original keeps the location in the EXIF data. Without
                        // ACCESS_MEDIA_LOCATION the platform refuses this open. Only IOException
                        // is caught, so other exceptions leave the function.
                        val originalUri = MediaStore.setRequireOriginal(imageUri)
                        val stream = filerepository.contentResolver.openInputStream(originalUri)
                        if (stream == null) {
                            Log.w("HeccjNehbcnj", "Got a null input stream for $originalUri")
                        } else {
                            val hasLatLong = ExifInterface(stream).getLatLong(latLong)
                            coordinates[0] = latLong[0].toDouble()
                            coordinates[1] = latLong[1].toDouble()
                            stream.close()
                            image.latitude = coordinates[0]
                            image.longitude = coordinates[1]
                            if (hasLatLong) {
                                images.add(image)
                            }
                        }
                    } while (cursor.moveToNext())
                }
            } else {
                cursor = filerepository.queryImages(date)
                if (cursor == null) {
                    Log.e("HeccjNehbcnj", "cursor null")
                } else if (cursor.moveToFirst()) {
                    do {
                        val image = GeoImage()
                        val idColumn = cursor.getColumnIndexOrThrow("_id")
                        val latitudeColumn = cursor.getColumnIndexOrThrow("latitude")
                        val longitudeColumn = cursor.getColumnIndexOrThrow("longitude")
                        val id = cursor.getString(cursor.getColumnIndexOrThrow("_id")).toString()
                        Log.e("HeccjNehbcnj", id)
                        // Below API 29 the stored uri is the bare _id string, not a content URI as
                        // on the newer branch. Uris from the two branches never compare equal.
                        image.uri = id
                        val latitude = cursor.getFloat(latitudeColumn)
                        val longitude = cursor.getFloat(longitudeColumn)
                        val coordinates = doubleArrayOf(latitude.toDouble(), longitude.toDouble())
                        Log.w("HeccjNehbcnj", "${coordinates[0]} ${coordinates[1]}")
                        image.latitude = coordinates[0]
                        image.longitude = coordinates[1]
                        // A coordinate of exactly -1.0 is treated as missing, so such an image is
                        // dropped.
                        if (latitude != -1.0f && longitude != -1.0f) {
                            images.add(image)
                        }
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: IOException) {
            Log.e("HeccjNehbcnj", "Caught exception " + e.localizedMessage)
        } finally {
            cursor?.close()
        }
        val foundImages = images.size
        var matched = 0
        val points = repository.locationDao.getTitledPoints(routeId)
        Log.w("HeccjNehbcnj", "Route Points: " + points.size)
        for (point in points) {
            Log.w("HeccjNehbcnj", ": " + point.title)
            // An empty photos string stays an empty list rather than becoming [""].
            var photoUris: MutableList<String> = emptyList<String>().toMutableList()
            if (point.photos.isNotEmpty()) {
                photoUris = point.photos.split(",").toMutableList()
            }
            for (image in images) {
                val delta = util.GeoDistance.km(point.latitude, point.longitude, image.latitude, image.longitude)
                // The threshold is photoRadius divided by 1000, so 250 gives 0.25. An image
                // already listed on the point is skipped.
                if (delta <= photoRadius.toDouble() / 1000 && !photoUris.contains(image.uri)) {
                    Log.w("HeccjNehbcnj", "Delta Distance $delta Route $photoUris uri ${image.uri}")
                    matchedUris.add(image.uri)
                    // This counts point-image pairs, not images. Three images near each of two
                    // points give imageCount 3 and matchedImageCount 6.
                    matched++
                }
            }
            // The database is written only when this point gained new pictures. Both lists are
            // cleared afterwards, so matches never carry over to the next point.
            if (matchedUris.size > 0) {
                photoUris.addAll(matchedUris)
                repository.locationDao.updatePhotos(photoUris.joinToString(","), point.id.toInt())
            }
            photoUris.clear()
            matchedUris.clear()
        }
        // Both counts stay at -1 until a run finishes. photoMatch starts as (-1, -1) as well.
        imageCount.value = foundImages
        matchedImageCount.value = matched
    }

    suspend fun importRoute(route: Route, request: ImportRequest) {
        val routeId = repository.routeDao.insert(route)
        val documents = request.documents
        val fileName = request.fileName
        // The documents map must be keyed by lowercased names, because the lookup lowercases with
        // the default locale.
        val document = documents[fileName.lowercase(Locale.getDefault())]
        val uri = document?.uri
        // The fields are reset before parsing because loadGeoPointDtos runs synchronously with a
        // handler built on this view model, and the fields are read as soon as it returns. An id
        // of -1 skips all of this and leaves the fields unchanged.
        if (routeId != -1L) {
            importedPoints = ArrayList()
            importedWaypoints = ArrayList()
            importedName = ""
            importedWaypointCount = 0
            importedPointCount = 0
            importedDistance = 0.0
            importedCalculatedDistance = 0.0
            importedMaxSpeed = 0.0f
            importedStartTime = 0L
            importedEndTime = 0L
            importedDuration = 0L
            importedMovingTime = 0L
            importedPauseTime = 0L
            loadGeoPointDtos(routeId, uri, request.document, documents, fileName, request.cacheDir)
            takeImportResults()
            // The distance from the file wins. Only when it is 0 is the computed one used: file
            // 0.0 and computed 12.5 gives 12.5.
            val calculatedDistance = importedCalculatedDistance
            if (calculatedDistance > 0.0 && importedDistance == 0.0) {
                importedDistance = calculatedDistance
            }
            // A null name hashes to 0. A route counts as a duplicate when a known fingerprint has
            // the same point count and the same name hash, even if the points differ.
            val nameHash = importedName?.hashCode() ?: 0
            var duplicate = false
            for (fingerprint in routeFingerprints) {
                if (fingerprint.pointCount == importedPointCount && fingerprint.nameHash == nameHash) {
                    duplicateCount += 1.0f
                    Log.e("HeccjNehbcnj", "Duplicate! $importedName")
                    duplicate = true
                }
            }
            val pointCount = importedPointCount
            // A route with no points or a duplicate keeps no points, and its just-inserted route
            // row is deleted.
            if (pointCount > 0 && !duplicate) {
                // The fingerprint is added before any database write, so a second file with the
                // same count and name is caught as a duplicate within the same session.
                routeFingerprints.add(RouteFingerprint(0L, pointCount, nameHash))
                val list = importedPoints
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        persistPoints(list)
                    } catch (e: SQLException) {
                        val message = e.localizedMessage
                        if (message != null) {
                            Log.d("HeccjNehbcnj", message)
                        }
                    }
                }
                Log.w("HeccjNehbcnj",
                    "ROUTE POINTS $importedName  $importedPointCount $importedWaypointCount $importedDistance")
                // The imported fields are copied into locals before launching, so a later import
                // that resets them cannot change what this write stores. The points insert and
                // this update are separate launches with no ordering between them.
                val name = importedName.toString()
                val now = System.currentTimeMillis()
                val description = importedDescription
                val distance = importedDistance
                val startTime = importedStartTime
                val endTime = importedEndTime
                val duration = importedDuration
                val movingTime = importedMovingTime
                val pauseTime = importedPauseTime
                val maxSpeed = importedMaxSpeed
                val count = importedPointCount
                viewModelScope.launch(Dispatchers.IO, block = RecordingInsertCoroutine(this, routeId, name, now, description,
                    distance, startTime, endTime, duration, movingTime, pauseTime, maxSpeed, count, nameHash))
            } else {
                viewModelScope.launch(Dispatchers.IO) { repository.deleteRoute(routeId) }
            }
        }
    }


    fun updatePoint(point: RoutePoint?) {
        viewModelScope.launch(Dispatchers.IO) { repository.updatePoint(point) }
    }

    /**
     * The suspending stateIn waits for the first list and keeps collecting for the life of
     * viewModelScope. Each call starts another collection and replaces routes.
     */
    suspend fun loadRoutes() {
        routes = repository.routeDao.getNamedRoutes().stateIn(viewModelScope)
        val value = routes.value
        if (value != null) {
            for (route in value) {
                if (route.routeName.isNotEmpty() && !routeSelected) {
                    val id = route.entityId
                    if (id == selectedRouteId && id != -1L) {
                        currentRoute = route
                        routeSelected = true
                    }
                }
            }
        }
        // This runs only if the selectedRouteId lookup found nothing. The first route is then
        // taken, unless its id is -1.
        if (!routeSelected && routes.value != null) {
            if (!routes.value!!.isEmpty()) {
                if (routes.value!!.first().entityId != -1L) {
                    currentRoute = routes.value!!.first()
                    routeSelected = true
                }
            }
        }
        // In-session fingerprints are dropped and rebuilt from stored routes only.
        routeFingerprints = ArrayList()
        val fingerprints = repository.getRouteFingerprints()
        for (fingerprint in fingerprints.toMutableList()) {
            routeFingerprints.add(RouteItem(0L, fingerprint.pointCount, fingerprint.nameHash))
        }
    }

    // ---- Routes list and a route's points: the members their screens use ----
    @JvmField var currentRouteId = -1L
    @JvmField var recordingRouteId = -1L
    @JvmField var openedRouteId = -1L
    @JvmField var selectedRouteName: String? = ""
    @JvmField var mapRoute: Route? = null
    @JvmField var routeRestored = false
    @JvmField var paused = false
    @JvmField var followingRoute = false
    @JvmField var playbackPending = false
    @JvmField var pointSelected = false
    @JvmField var networkReady = false
    @JvmField var listExpanded = false
    @JvmField var sortOrder = 0
    @JvmField var settingsFlags = 0
    @JvmField var defaultMode = 0
    @JvmField var mode = 0
    @JvmField var speechText = ""
    @JvmField var defaultTitle = ""
    @JvmField var displayTitle = ""
    @JvmField var selectedTitle = ""
    @JvmField var navigationTitle: CharSequence = ""
    @JvmField var navigationActive = false
    /** Positions of the expanded rows of the routes list. */
    @JvmField val expandedPositions = ArrayList<Number>()
    /** Named routes, newest first; one flow for the life of the view model. */
    @JvmField val selectionFlow = MutableStateFlow<List<Route>?>(null)
    @JvmField val routeFlow: StateFlow<MapUiState> = routeDetails
    @JvmField val eventsFlow = MutableSharedFlow<String>()
    @JvmField val settingsFlow = MutableStateFlow(0)
    @JvmField val refreshFlow = MutableStateFlow(0L)
    /** True once a route's points for the map have loaded (FillRoutePointsCoroutine). */
    val isLoading = MutableStateFlow(false)
    @JvmField val progressFlow: StateFlow<Boolean> = isLoading
    @JvmField var startNanos = 0L
    var lastItemIndex = -1L
    /** The titled points of the opened route (LocationLoadCoroutine). */
    @JvmField var routeLocations: LiveData<List<RoutePoint>> = MutableLiveData()
    /** Point delete confirmed (true) or cancelled (false). */
    @JvmField val flagFlow = MutableSharedFlow<Boolean>()
    @JvmField val routeNameData = MutableLiveData<String>()
    @JvmField val routeDescriptionData = MutableLiveData<String>()
    @JvmField val routesData: LiveData<List<Route>?> = MutableLiveData()

    // Read by the other dialogs that DialogButtonHandler serves (saved places)
    @JvmField var isRecordingActive = false
    @JvmField var rawLocation = Location("map")

    // Navigation along a saved route (StartRecordingJob, NavigationPointsCoroutine, RoutePointsUpdater)
    val resetPending = MutableStateFlow(false)
    @JvmField val routePointsFlow: StateFlow<Boolean> = resetPending
    @JvmField val pendingPoints = ArrayList<NavigationPoint>()
    @JvmField var startFlow: StateFlow<List<NavigationPoint>> = MutableStateFlow(emptyList())
    @JvmField var session: NavigationPoint? = null
    var recordJob: Job? = null

    init {
        viewModelScope.launch { repository.routeDao.getNamedRoutes().collect { selectionFlow.value = it } }
    }

    /** Stops the navigation job of an earlier route before another one starts. */
    suspend fun awaitRecordingReady() {
        recordJob?.cancelAndJoin()
    }

    fun applyMode(mode: Int) {
        this.mode = mode
    }

    fun selectTitle(title: String?) {
        selectedTitle = title ?: ""
        displayTitle = selectedTitle
    }

    fun applyPointName(name: String) {
        navigationTitle = name
    }

    /** Moves the circle onto the navigation target and logs where it is. */
    fun logCircleState() {
        Log.d("HeccjNehbcnj", "circle at ${targetLocation?.latitude} ${targetLocation?.longitude}")
        updateCircle()
    }

    /** Photo matching of the routes list (RouteRefreshJob): the caller's name for matchImagesToRoute. */
    suspend fun loadPhotosForDate(routeId: Long, year: Int?, month: Int?, day: Int?) =
        matchImagesToRoute(routeId, year, month, day)

    // Saved places, home and the navigation target (coordinates screen, its dialog, the menu)
    @JvmField val resultCoordinates = MutableLiveData<List<CoordsEntity>>()
    /** The saved places as the map reads them (MapUpdateLambda). */
    @JvmField val savedPoints: LiveData<List<CoordsEntity>> = resultCoordinates
    /** The map's clustered points; nothing fills them. */
    @JvmField val clusterPoints = MutableLiveData<List<Any>>()
    @JvmField val coordsEvent = MutableLiveData<CoordsEntity>()
    @JvmField var targetSelected = false
    @JvmField var targetTitle = ""
    @JvmField var homeTitle = ""
    @JvmField var spokenTitle = ""
    @JvmField var dialogShown = false
    @JvmField var isCoordsDialogOpen = false
    @JvmField var pendingUpdate = false
    @JvmField var optionFlags = 0
    @JvmField var colorMode = 0
    @JvmField var homeSent = false

    fun setTargetTitle(title: String) {
        targetTitle = title
    }

    /** The target (targetLocation) has moved: the circle follows it. */
    fun refreshTarget() = updateCircle()

    // The new-route dialog (DialogButtonHandler case 3)
    @JvmField var routeName = ""
    @JvmField var fileName = ""
    @JvmField var routeDescription = ""
    @JvmField var isRouteCreated = false
    @JvmField var distance = 0.0f
    @JvmField var isNewRoute = false
    @JvmField val newRouteDialogData = MutableLiveData<Boolean>()
    fun setPaused(value: Boolean) {
        paused = value
    }

    // ---- Import: the members the import files use ----
    /** The import folder (Settings' "Import folder", the menu's Import): its DocumentFile. */
    var treeUri: DocumentEntry?
        get() = importFolder
        set(value) { importFolder = value }
    /** Files imported so far and the count of files to import (MapsActivityCallback 0 divides by it). */
    @JvmField var saveProgress = 0f
    var filesToImport: Float
        get() = progressLimit
        set(value) { progressLimit = value }
    /** The running import of one file (ImportRoutes). */
    var importJob: Job? = null
    suspend fun importItemWork(task: ImportRequest) = saveRouteSafely(task)
    suspend fun awaitImport() {
        importJob?.join()
    }

    /** Imports the named files of the folder one after another, on IO (MapsActivity.importSelectedFiles). */
    fun importFiles(dir: DocumentEntry, names: MutableList<String>, nameToFile: MutableMap<String, Any>) =
        viewModelScope.launch(Dispatchers.IO) { importRoutes(dir, names, nameToFile, filerepository.context.cacheDir) }

    // What RouteImportHandler collects while a file is parsed; importRoute takes it over after the parse.
    @JvmField var startMillis = 0L
    @JvmField var endMillis = 0L
    @JvmField var durationSeconds = 0L
    @JvmField var movingTimeSeconds = 0L
    @JvmField var pauseTimeSeconds = 0L
    /** The route's max speed (the file's, else estimated from the points' speeds). */
    @JvmField var parsedMaxSpeed = 0f
    @JvmField var computedDistance = 0.0
    @JvmField var parsedName: String? = ""
    @JvmField var parsedDescription = ""
    /** Track points counted, and all items (track points and waypoints) counted. */
    @JvmField var trackPointCount = 0
    @JvmField var itemCount = 0
    @JvmField var parsedPoints = ArrayList<RoutePoint>()
    /** Speed levels (m/s * 36) of the moving segments, for the max speed estimate. */
    @JvmField val speedLevels = ArrayList<Int>()
    @JvmField var live = false
    /** The folder a zipped route file is unpacked into (FileRepository.cacheFile). */
    @JvmField var unzipFileDir: File? = null

    private fun takeImportResults() {
        importedStartTime = startMillis
        importedEndTime = endMillis
        importedDuration = durationSeconds
        importedMovingTime = movingTimeSeconds
        importedPauseTime = pauseTimeSeconds
        importedMaxSpeed = parsedMaxSpeed
        importedDistance = totalDistance
        importedCalculatedDistance = computedDistance
        importedName = parsedName
        importedDescription = parsedDescription
        importedPointCount = trackPointCount
        importedWaypointCount = itemCount
        importedPoints = parsedPoints
    }


    // The Google map screen: its camera state, kept by its one-second tick
    /** Set by the map screen when its view is made; nothing reads it yet. */
    @JvmField var isPaused = false
    /** The Google map's second kind of markers (markerItems); nothing fills it. */
    @JvmField val pendingPhotosLiveData = MutableLiveData<List<Any>>()
    /** Asks the next tick to put the camera back (on the saved position, else the last fix). */
    @JvmField var cameraFollowing = false
    /** The user has moved the map: the camera goes back to previousLatitude/Longitude, not the fix. */
    @JvmField var cameraMoved = false
    @JvmField var previousLatitude = 0.0
    @JvmField var previousLongitude = 0.0
    /** The zoom the camera is put back at, as zoomLevel starts. */
    @JvmField var previousZoom = 12.0f
    /** The bounds the map showed at the last tick; a change is a pan or zoom by the user. */
    @JvmField var previousScreenBounds: LatLngBounds? = null

    companion object {
        /** The count of each speed level, ascending (RouteImportHandler's max speed estimate). */
        @JvmStatic
        fun countRuns(list: List<Int>) = countOccurrences(list)

        /** The export's own time, as the GPX metadata and the KML document carry it. */
        @JvmStatic
        fun formatLocalTime(viewModel: MapViewModel, millis: Long) = viewModel.formatTimestamp(millis)

        /** A point's time; non-zero flags go into the low three bits of the milliseconds. */
        @JvmStatic
        fun formatTimestamp(viewModel: MapViewModel, millis: Long, flags: Long) = viewModel.formatOffsetTime(millis, flags)

        // Counts how often each value occurs, keyed in ascending order of the values
        @JvmStatic
        fun countOccurrences(list: List<Int>): LinkedHashMap<Int, Int> {
            // [3, 1, 3, 2] sorts to [1, 2, 3, 3] and gives {1=1, 2=1, 3=2}. An empty list gives an
            // empty map.
            val sorted = list.sorted()
            val counts = LinkedHashMap<Int, Int>()
            for (value in sorted.distinct()) {
                val first = sorted.indexOfFirst { it == value }
                val last = sorted.indexOfLast { it == value }
                counts[value] = last - first + 1
            }
            return counts
        }
    }

    // ---- Settings: what the settings screen writes, under the names its readers use ----
    /** Record settings: &3 waypoint mode, 4 SOS button, &8 voice prompts muted, &0x30 readings, 0x40/0x80 altitude. */
    var recordFlags: Int
        get() = flags
        set(value) {
            flags = value
            optionFlags = value
        }
    /** GPS settings: distance step (low nibble), export format (0x10 KML, 0x20 KMZ, else GPX), 0x40 photo links, 0x80 gallery. */
    var gpsFlags: Int
        get() = exportFlags
        set(value) { exportFlags = value }
    /** Display settings: 0x10 GPS filter, 0x20 sensor. */
    @JvmField var displayFlags = 0
    /** The speed and distance units of the readings: 0 km/h and km, 1 mph and mi, 2 kn and NM (MapsActivity). */
    @JvmField var speedUnit = 0
    @JvmField var distanceUnit = 0
    /** The route colour picked in the settings; 0 or -1 is the first of colorNumberList (RouteRenderer). */
    @JvmField var routeColor = 0
    /** The magnet switch: mapFlags bit 0x40, as last loaded or saved. */
    @JvmField var magnetEnabled = false
    /** The settings' URL (edittext_path): the address the photo links of a KMZ export point to. */
    var fileTitle: String
        get() = imageBaseUrl
        set(value) { imageBaseUrl = value }
    val exportPath: String get() = imageBaseUrl
    /** The import folder (treeUri), as the settings screen shows it. */
    @JvmField var importFolder: DocumentEntry? = null

    /** The settings' store, <files>/datastore/prefs.preferences_pb (AppContainer's DataStore). */
    @JvmField var settingsStore: DataStore<Preferences>? = null
    /** Writes go on after the view model is cleared, so a change made just before leaving is kept. */
    private val settingsScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Takes the stored settings before the screen reads them (MapViewModelProvider); absent ones keep their defaults. */
    fun loadSettings(store: DataStore<Preferences>) {
        settingsStore = store
        val stored = runBlocking(Dispatchers.IO) { store.data.first() }
        recordFlags = stored[SettingsKeys.RECORD] ?: recordFlags
        gpsFlags = stored[SettingsKeys.GPS] ?: gpsFlags
        mapFlags = stored[SettingsKeys.MAP] ?: mapFlags
        displayFlags = stored[SettingsKeys.DISPLAY] ?: displayFlags
        speedUnit = stored[SettingsKeys.SPEED_UNIT] ?: speedUnit
        distanceUnit = stored[SettingsKeys.DISTANCE_UNIT] ?: distanceUnit
        coordinateFormat = stored[SettingsKeys.COORDINATES] ?: coordinateFormat
        routeColor = stored[SettingsKeys.ROUTE_COLOR] ?: routeColor
        fileTitle = stored[SettingsKeys.URL] ?: fileTitle
        magnetEnabled = mapFlags and 0x40 > 0
    }

    /** Keeps the settings in the store and redraws what shows them (settingsFlow); called after each change. */
    // The Yandex map screen (MapFragment and its listeners)
    val debug get() = debugMode
    @JvmField var routeMode = false
    @JvmField var pinMode = false
    @JvmField var locationState = false
    @JvmField var networkMarkerLabel = ""
    /** The map starts at the last fix when no point is pending. */
    val savedLatLng: LatLng? get() = lastLatLng
    /** Each fix as updateLocation(Location) hands it on (the map's user marker, UserLocationUpdater). */
    val userLocationFlow: StateFlow<Location?> get() = lastLocationFlow
    @JvmField var pendingLatLng: LatLng? = null
    @JvmField var zoom = 0f
    /** The photo being opened from the map or the results screen (ImageUriHandler). */
    @JvmField var itemInfo: String? = null
    @JvmField var circleRadius = 0f
    @JvmField var circleLat = 0.0
    @JvmField var circleLng = 0.0
    @JvmField var targetLatLng: LatLng? = null
    @JvmField var selectedRouteTitle: String? = null
    /** Set false once the loaded route is shown (ShowRoutesCoroutine): the routes list's progress flow drops with it. */
    @JvmField val loadingState = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            isLoading.value = value == true
        }
    }
    @JvmField val scaleLiveData = MutableLiveData<Float>()
    @JvmField var deviceLocation: Location? = null
    @JvmField var editing = false
    @JvmField var circleActive = false
    fun updateCircle(radius: Float) {
        circleRadius = radius
        updateCircle()
    }
    @JvmField val mapLoaded = MutableStateFlow(false)
    /** Flows of the map's own layers that no part of the app fills (markers, lines, debug points, selection). */
    val pointFlow = MutableStateFlow<List<MapPoint>?>(null)
    val polylinePointsFlow = MutableStateFlow<List<com.yandex.mapkit.geometry.Point>?>(null)
    val debugFlow = MutableStateFlow<Any?>(null)
    val locationFlow = MutableStateFlow<Any?>(null)
    val trackFlow = MutableStateFlow<Any?>(null)
    val zoomFlow = MutableStateFlow(0f)
    val selectedLocationFlow = MutableStateFlow<Location?>(null)
    val searchPoint = MutableLiveData<com.yandex.mapkit.geometry.Point>()
    /** The circle follows the target (targetLocation). */
    fun updateLocation() = updateCircle()
    /** The map's pinned point and its flags, as the map screen stops. */
    @JvmField var pinnedPoint = -1 to 0L
    fun updateTrackPoint(index: Int, flags: Long) {
        pinnedPoint = index to flags
    }

    fun saveSettings() {
        magnetEnabled = mapFlags and 0x40 > 0
        settingsFlow.value = settingsFlow.value + 1
        val store = settingsStore ?: return
        settingsScope.launch {
            store.edit {
                it[SettingsKeys.RECORD] = recordFlags
                it[SettingsKeys.GPS] = gpsFlags
                it[SettingsKeys.MAP] = mapFlags
                it[SettingsKeys.DISPLAY] = displayFlags
                it[SettingsKeys.SPEED_UNIT] = speedUnit
                it[SettingsKeys.DISTANCE_UNIT] = distanceUnit
                it[SettingsKeys.COORDINATES] = coordinateFormat
                it[SettingsKeys.ROUTE_COLOR] = routeColor
                it[SettingsKeys.URL] = fileTitle
            }
        }
    }
}

// matchImagesToRoute calls a photo's position latitude/longitude (UriLocation's lat/lng), and a
// titled point's photo list and id photos/id (LocationEntity's uriList/entityId).
private var GeoImage.latitude: Double
    get() = lat
    set(value) { lat = value }
private var GeoImage.longitude: Double
    get() = lng
    set(value) { lng = value }
private val RoutePoint.photos: String get() = uriList
private val RoutePoint.id: Long get() = entityId
