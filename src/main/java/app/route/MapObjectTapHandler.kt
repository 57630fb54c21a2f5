/*
 * Answers taps on map objects in three ways, chosen by kind. On a route line at zoom above 17 it
 * marks the line's points that are visible on screen. On a placemark it opens the bottom sheet
 * with the coordinates and either the placemark's title or, for an untitled red point, a summary
 * of the track up to that point. The summary walks viewModel.routePoints and uses the fragment's
 * lastUpdateTime, lastLatitude, lastLongitude and pendingActions as working state, which keep
 * their last values afterwards. bindSheetButtons then fills the list and points every button at
 * this placemark. On the user's own placemark it copies the position into viewModel.rawLocation,
 * opens SaveCoordinatesDialog and removes the placemark.
 */
package app.route

import alexander.tolmachev.mycronygps.R
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import app.data.PlacemarkColor
import app.data.PlacemarkUserData
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The kind chosen at creation selects the branch: 0 for taps on a route line, 1 for placemarks
 * with PlacemarkUserData, anything else for the user's own placemark.
 */
class MapObjectTapHandler(val fragment: MapFragment, val kind: Int): MapObjectTapListener {

        /**
         * Every branch returns true, so the tap is always consumed and not passed on to other
         * listeners.
         */
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {

                // kind is fixed at construction, so each listener instance always takes the same
                // branch.
                when (kind) {

                        // Taps on anything other than a polyline, or at zoom 17 and below, change
                        // nothing but are still consumed.
                        0 -> {

                                // ответ на нажатие на путь
                                if ((mapObject is PolylineMapObject) && (fragment.viewModel.zoom > 17f)) {

                                        // и добавление точек, видимых на экране:
                                        val focusRegion = fragment.mapWindow.focusRegion

                                        // On a north-up map the top-left corner has the larger
                                        // latitude and the smaller longitude, so the visible band
                                        // is toLat < latitude < fromLat and fromLon < longitude <
                                        // toLon.
                                        val fromLat = focusRegion.topLeft.latitude
                                        val toLat = focusRegion.bottomRight.latitude
                                        val fromLon = focusRegion.topLeft.longitude
                                        val toLon = focusRegion.bottomRight.longitude

                                        // отметить точки пути, попадающие в видимую зону экрана:
                                        val polyline = mapObject.geometry
                                        // Markers are added only above zoom 17, which keeps the
                                        // number of markers small. Points lying exactly on the
                                        // screen edge are left out.
                                        for (point in polyline.points) {
                                                // Every point of the line is tested against the
                                                // band, visible or not, so the work grows with the
                                                // whole line's length.
                                                if ((point.latitude < fromLat) &&
                                                    (point.latitude > toLat) &&
                                                    (point.longitude > fromLon) &&
                                                    (point.longitude < toLon)
                                                ) fragment.addColoredMarker(
                                                        0,
                                                        0.06f,
                                                        LatLng(point.latitude, point.longitude),
                                                        "",
                                                        true
                                                )
                                        }
                                }
                                return true
                        }

                        // Placemark taps come here. The sheet is opened before the placemark's
                        // data is read.
                        1 -> {

                                // The cast throws if a listener of this kind is attached to
                                // anything other than a placemark.
                                val placemarkMapObject = mapObject as PlacemarkMapObject

                                // показать нижнее меню с информацией о данной точке:
                                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                                // The sheet is expanded and then made visible. Setting isHideable
                                // lets the user swipe it away.
                                fragment.bottomSheetLayout.visibility = View.VISIBLE
                                fragment.bottomSheetBehavior.isHideable = true

                                // в нижнем меню выводить данные только по этому маркеру:
                                val coordsLat = placemarkMapObject.geometry.latitude
                                // The summary matches route points against these exact values, so
                                // they are taken straight from the placemark's geometry.
                                val coordsLon = placemarkMapObject.geometry.longitude

                                // By now the sheet is already expanded and visible, so a failing
                                // userData cast below leaves it open with whatever text it held.
                                Log.e("HeccjNehbcnj", "Point coords: $coordsLat $coordsLon")

                                // The userData cast throws if the placemark was created without
                                // PlacemarkUserData.
                                val userData = placemarkMapObject.userData as PlacemarkUserData
                                // Called with the tapped position before any text is built.
                                fragment.updateNavigationIcon(coordsLat, coordsLon)

                                // Each coordinate line is a label from resources followed by the
                                // view model's formatted value. Both calls pass false as the
                                // second argument.
                                val rightSide = fragment.getString(R.string.saylatitude)+": "
                                val bottomRightStringBuilder = SpannableStringBuilder().append(rightSide).append(
                                        fragment.viewModel.formatLatitude(coordsLat, false)
                                )

                                val bottomRightStringBuilder2 = SpannableStringBuilder().append(fragment.getString(R.string.saylongitude)+": ").append(
                                        fragment.viewModel.formatLongitude(coordsLon, false)
                                )

                                // Only a red placemark with an empty description gets this text
                                // replaced by the computed track summary. Every other placemark
                                // shows its own description.
                                var info: String? = userData.description
                                // info starts as the title, and only the summary branch below
                                // replaces it.
                                if (userData.color == PlacemarkColor.RED) {

                                        if (userData.description == "") { // если описания нет, сформировать краткую сводку по треку
                                                // визуализация пути, если этого еще не было сделано
                                                if ((fragment.targetLocation.latitude != fragment.currentLocation.latitude)&&
                                                        (fragment.targetLocation.longitude != fragment.currentLocation.longitude))
                                                        // A marker is placed at the old target only when the
                                                        // target differs from both the current and the saved
                                                        // location. This has to run before targetLocation is
                                                        // overwritten below.
                                                        if(fragment.targetLocation.latitude != fragment.savedLocation.latitude)
                                                                // The comparisons are exact doubles. A target that
                                                                // equals the saved location in either coordinate
                                                                // gets no marker.
                                                                if(fragment.targetLocation.longitude != fragment.savedLocation.longitude)
                                                                        // Uses the same kind 0 and scale 0.06 as the line
                                                                        // markers of kind 0.
                                                                        fragment.addColoredMarker(
                                                                                0,
                                                                                0.06f,
                                                                                LatLng(
                                                                                        fragment.targetLocation.latitude,
                                                                                        fragment.targetLocation.longitude
                                                                                ),
                                                                                "",
                                                                                true
                                                                        )
                                                // A kind 4 marker goes on the tapped point only when
                                                // both its coordinates differ from the current
                                                // location.
                                                val coord2 = LatLng(coordsLat, coordsLon)
                                                // For example, a point that shares only its latitude
                                                // with the current location gets no marker.
                                                if ((fragment.currentLocation.latitude != coord2.latitude)&&
                                                        (fragment.currentLocation.longitude != coord2.longitude))
                                                        fragment.addColoredMarker(4, 0.06f, LatLng(coord2.latitude, coord2.longitude), "", true)
                                                // Written after both marker checks, which still read
                                                // the old target.
                                                fragment.targetLocation = LatLng(coordsLat, coordsLon)

                                                // Setting lastUpdateTime to 0 makes the loop treat
                                                // the first accepted point as a start point. No
                                                // distance is measured from the zeroed lastLatitude
                                                // and lastLongitude.
                                                fragment.lastUpdateTime = 0
                                                // passedDist holds the length of closed segments.
                                                // After the loop the shown distance is passedDist +
                                                // segmentDist.
                                                var passedDist = 0.0
                                                fragment.lastLatitude = 0.0
                                                fragment.lastLongitude = 0.0

                                                // pendingActions is cleared here and again at every
                                                // segment restart, so only actions from the last
                                                // segment survive.
                                                val pendingActions = fragment.pendingActions
                                                pendingActions.clear()

                                                // The list is read once, so a value posted while the
                                                // loop runs is not seen.
                                                val routePoints = fragment.viewModel.routePoints.value

                                                // maxSpeedKmh, avgSpeedKmh, altRange and elapsedSec
                                                // change only when a point matches the tap.
                                                // segmentDist follows every measured step.
                                                var segmentDist = 0.0
                                                var maxSpeedKmh = 0.0
                                                var avgSpeedKmh = 0.0
                                                var altRange = 0.0
                                                var elapsedSec = 0L

                                                // With no route points every figure stays 0, and the
                                                // summary still shows.
                                                if (routePoints != null) {
                                                        // past is the time origin of elapsed. It holds the
                                                        // first accepted point's raw timestamp until the
                                                        // current-location reset moves it.
                                                        var past = 0L
                                                        // The previous accepted point's altitude, used for
                                                        // the climb of each step.
                                                        var lastAltitude = 0.0

                                                        // s sums climbs and m sums distances within the
                                                        // segment. flatDist and slopeDist split the segment
                                                        // into steps without and with a climb.
                                                        var s = 0.0
                                                        var m = 0.0
                                                        var flatDist = 0.0
                                                        var slopeDist = 0.0

                                                        // maxSpeed feeds the result. maxPointSpeed and
                                                        // maxCalcSpeed track the reported and the computed
                                                        // speeds separately.
                                                        var maxSpeed = 0.0
                                                        var maxPointSpeed = 0.0
                                                        var maxCalcSpeed = 0.0

                                                        var maxAlt = -1000000000.0
                                                        var elapsed = 0.0
                                                        var fullDist = 0.0
                                                        var avgSpeed = 0.0
                                                        // A large start value lets the first altitude seen
                                                        // become the minimum (and a low one the maximum).
                                                        var minAlt = 1000000000.0

                                                        // traveling turns false at the tapped point. The
                                                        // loop still runs over the rest of the list, but
                                                        // every later point fails the check.
                                                        var traveling = true
                                                        // first only seeds past and lastAltitude. Whether a
                                                        // step is measured depends on lastUpdateTime
                                                        // instead.
                                                        var first = true
                                                        // Counts accepted points for the log.
                                                        var i = 0

                                                        // Points are taken in list order, and the time
                                                        // differences below assume that order follows time.
                                                        for (q in routePoints) {

                                                                // Points are taken only until the tapped point is
                                                                // reached. A point counts if it has no title or has
                                                                // flag 4, and only while flag 16 is clear.
                                                                if (traveling && (q.title.isEmpty() || ((q.flags and 4L) > 0L)) && ((q.flags and 16L) == 0L)) {

                                                                        val altitude = q.pointAltitude
                                                                        // Treated as milliseconds: the code divides by 1000
                                                                        // to get seconds.
                                                                        val timestamp = q.datetime

                                                                        if (first) {
                                                                                // Raw, not cut to whole seconds like lastUpdateTime,
                                                                                // which affects elapsed below.
                                                                                past = timestamp
                                                                                lastAltitude = altitude
                                                                                first = false
                                                                        }

                                                                        // False for the first accepted point. It is also
                                                                        // false for the point after one whose timestamp is
                                                                        // under 1000, since that point stores 0.
                                                                        if (fragment.lastUpdateTime != 0L) { // все точки, кроме самой первой

                                                                                // abs makes a descent count like a climb: down 30
                                                                                // and then up 30 adds 60 to s.
                                                                                var dAltitude = abs(altitude - lastAltitude)
                                                                                // Timestamps are cut down to whole seconds, so 12345
                                                                                // becomes 12000. tStamp is then the gap in seconds.
                                                                                val mcSec =
                                                                                        (timestamp / 1000) * 1000

                                                                                // Both ends are cut to whole seconds, so two points
                                                                                // within the same second give 0 and no computed
                                                                                // speed.
                                                                                val tStamp =
                                                                                        (mcSec - fragment.lastUpdateTime) / 1000.0

                                                                                // дистанция между двумя точками
                                                                                val dist = util.GeoDistance.km(
                                                                                        fragment.lastLatitude,
                                                                                        fragment.lastLongitude,
                                                                                        q.lat,
                                                                                        q.lng
                                                                                )

                                                                                // перепад высоты больше половины дистанции считается помехой
                                                                                if (dAltitude / 1000 > dist / 2.0) {
                                                                                        // Altitude is divided by 1000 to compare it with
                                                                                        // dist. A climb of 60 against a dist of 0.05 gives
                                                                                        // 0.06 > 0.025, so the climb counts as 0.
                                                                                        dAltitude = 0.0
                                                                                }

                                                                                // s and m add up climbs and distances within the
                                                                                // current segment. flatDist holds only the steps
                                                                                // that had no climb.
                                                                                s += dAltitude
                                                                                m += dist

                                                                                // Sloped distance is the hypotenuse of the non-flat
                                                                                // distance and the total climb. With m=3, flatDist=2
                                                                                // and s=400 it is sqrt(1 + 0.16) ≈ 1.077, so
                                                                                // segmentDist ≈ 3.077.
                                                                                if (dAltitude == 0.0) flatDist += dist
                                                                                else slopeDist = sqrt((m - flatDist).pow(2) + (s / 1000).pow(2))

                                                                                // Without any climb, slopeDist stays 0 and
                                                                                // segmentDist equals m. After a climb, later flat
                                                                                // steps add to flatDist while slopeDist keeps its
                                                                                // last value.
                                                                                segmentDist = slopeDist + flatDist

                                                                                // fullDist takes all of m as sloped. It is only
                                                                                // written to the log.
                                                                                if (s == 0.0) fullDist = m
                                                                                else if (s > 0.0) fullDist = sqrt(m.pow(2) + (s / 1000).pow(2))

                                                                                // dist times 1000 over the seconds: 0.05 over 10 s
                                                                                // gives 5.0, which the summary later shows as 18.0
                                                                                // after the 3.6 factor.
                                                                                val avgVelocity =
                                                                                        if (tStamp > 0.0) dist * 1000.0 / tStamp else 0.0
                                                                                // The speed reported with the point wins. The speed
                                                                                // worked out from distance and time raises maxSpeed
                                                                                // only when the point reports 0.
                                                                                val pointSpeed = q.speedavr.toDouble()
                                                                                if (pointSpeed > maxSpeed) maxSpeed = pointSpeed
                                                                                else if ((q.speedavr == 0f) && (avgVelocity > maxSpeed)) maxSpeed = avgVelocity

                                                                                if (avgVelocity > maxCalcSpeed) maxCalcSpeed = avgVelocity
                                                                                if (pointSpeed > maxPointSpeed) maxPointSpeed = pointSpeed

                                                                                // elapsed is counted from the first point, or from
                                                                                // the last reset at the current location, not from
                                                                                // the segment start.
                                                                                elapsed = (mcSec - past).toDouble()
                                                                                // total is dist converted by a factor of 1000 per
                                                                                // second and by 3.6 into km/h. It is worked out over
                                                                                // every segment passed so far. Under one whole second
                                                                                // it is 0, as avgVelocity is without time.
                                                                                val total = passedDist + segmentDist

                                                                                // Math.round, then division into whole seconds:
                                                                                // elapsed 2655 gives 2. A step in the same second as
                                                                                // past can make elapsed negative, for example past
                                                                                // 12345 and a timestamp of 12900 give -345, and
                                                                                // seconds is then 0.
                                                                                val seconds = Math.round(elapsed) / 1000L
                                                                                // A total of 0.05 over 2 seconds gives 1000 * 0.05 /
                                                                                // 2 * 3.6 = 90. With 0 seconds the average is 0.
                                                                                avgSpeed =
                                                                                        if (seconds > 0L) 1000.0 * total / seconds * 3.6 else 0.0

                                                                                // A titled point with flag 4 closes a segment. Its
                                                                                // length moves into passedDist, while maxSpeed and
                                                                                // maxCalcSpeed carry on across segments.
                                                                                if (((q.flags and 4L) > 0L) && (q.title.isNotEmpty())) { // перезапуск сегмента, пройденная дистанция сохраняется

                                                                                        pendingActions.clear()
                                                                                        passedDist = total

                                                                                        // Only the segment sums restart. maxSpeed, maxAlt,
                                                                                        // minAlt and past carry on, so the average still
                                                                                        // spans the time since past.
                                                                                        s = 0.0
                                                                                        m = 0.0
                                                                                        segmentDist = 0.0
                                                                                        flatDist = 0.0
                                                                                        slopeDist = 0.0
                                                                                        maxPointSpeed = 0.0
                                                                                }
                                                                        }

                                                                        // Taken over every accepted point, including the
                                                                        // first one and the points that close a segment.
                                                                        if (altitude > maxAlt) maxAlt = altitude
                                                                        if (altitude < minAlt) minAlt = altitude

                                                                        // These are stored after the checks above so that
                                                                        // the next point measures from this one.
                                                                        fragment.lastUpdateTime =
                                                                                (timestamp / 1000) * 1000
                                                                        val lat = q.lat
                                                                        // lastLatitude and lastLongitude stay on the
                                                                        // fragment after the tap, holding the last point
                                                                        // processed.
                                                                        fragment.lastLatitude = lat
                                                                        val lng = q.lng
                                                                        fragment.lastLongitude = lng

                                                                        // Coordinates are compared exactly. If no point
                                                                        // matches, the speeds, time and altitude range stay
                                                                        // 0, while the distance covers every accepted point.
                                                                        if ((lat == coordsLat) && (lng == coordsLon)) {
                                                                                // The log shows the running sums at the tapped
                                                                                // point, before any reset below.
                                                                                Log.w(
                                                                                        "HeccjNehbcnj",
                                                                                        "Finished! $i ${q.title} $lat $lng $s m Dist: $m $fullDist $segmentDist ${passedDist + segmentDist}"
                                                                                )
                                                                                // The 3.6 factor: a maxSpeed of 5.0 becomes 18.0.
                                                                                maxSpeedKmh = maxSpeed * 3.6
                                                                                // Rounded here, while avgSpeed divided by whole
                                                                                // seconds: an elapsed of 2655 shows 3 seconds,
                                                                                // although the average used 2.
                                                                                elapsedSec = Math.round(elapsed / 1000)
                                                                                // The range covers the points accepted since the
                                                                                // start or the last reset at the current location.
                                                                                altRange = maxAlt - minAlt
                                                                                avgSpeedKmh = avgSpeed
                                                                                // Setting traveling false stops all later points
                                                                                // from being counted.
                                                                                traveling = false
                                                                        }

                                                                        // отсчёт заново от текущего местоположения
                                                                        val latLngFilter =
                                                                                fragment.currentLocation
                                                                        // A latitude or longitude of 0.0 is treated as "no
                                                                        // current location". A point equal to the current
                                                                        // location restarts every total from there.
                                                                        if (latLngFilter.latitude != 0.0)
                                                                                // If the tapped point is also the current location,
                                                                                // this reset runs after the copy above. It zeroes
                                                                                // the distance the summary shows, while the copied
                                                                                // speeds, time and range stay.
                                                                                if ((latLngFilter.longitude != 0.0) && (lat == latLngFilter.latitude) && (lng == latLngFilter.longitude)) {
                                                                                        segmentDist = 0.0
                                                                                        passedDist = 0.0

                                                                                        s = 0.0
                                                                                        m = 0.0
                                                                                        flatDist = 0.0
                                                                                        slopeDist = 0.0

                                                                                        // lastUpdateTime and the last coordinates are not
                                                                                        // reset, so the next step still measures from this
                                                                                        // point. avgSpeed is not reset either, but the next
                                                                                        // measured step recomputes it.
                                                                                        maxSpeed = 0.0
                                                                                        // maxAlt restarts low, as minAlt restarts high, so
                                                                                        // the next altitude becomes both, below 0 too.
                                                                                        maxAlt = -1000000000.0
                                                                                        fullDist = 0.0
                                                                                        minAlt = 1000000000.0
                                                                                        // The raw timestamp, so elapsed counts again from
                                                                                        // this point.
                                                                                        past = timestamp
                                                                                }

                                                                        i++

                                                                        lastAltitude = altitude
                                                                }
                                                        }
                                                }

                                                // The distance is read after the loop rather than at
                                                // the match. The arguments alternate figure and unit
                                                // label in the order the string resource expects.
                                                info = fragment.requireContext().getString(
                                                        R.string.pointinfoshort,
                                                        passedDist + segmentDist,
                                                        "\u043a\u043c",
                                                        maxSpeedKmh,
                                                        "\u043a\u043c/\u0447",
                                                        avgSpeedKmh,
                                                        "\u043a\u043c/\u0447",
                                                        elapsedSec,
                                                        "\u0441\u0435\u043a",
                                                        altRange
                                                )
                                        }
                                }

                                // Red with no description shows the route and detail buttons. Red
                                // with a description shows only coordinates. Any other color shows
                                // route action, coordinates and marker.
                                val buttonsLayout = fragment.binding!!.bottomSheet

                                // Every branch sets all seven of these buttons, so nothing carries
                                // over from the previous placemark. pointButton's visibility is
                                // not touched here.
                                if (userData.color == PlacemarkColor.RED) {
                                        if (userData.description == "") {

                                                buttonsLayout.detailsButton.visibility = View.VISIBLE
                                                buttonsLayout.secondDetailsButton.visibility = View.VISIBLE

                                                buttonsLayout.routePointButton.visibility = View.VISIBLE

                                                buttonsLayout.routeActionButton.visibility = View.GONE
                                                buttonsLayout.coordinatesButton.visibility =
                                                        View.GONE
                                                buttonsLayout.markerButton.visibility = View.GONE
                                                buttonsLayout.extraButton.visibility = View.GONE
                                        } else {

                                                buttonsLayout.detailsButton.visibility = View.GONE
                                                buttonsLayout.secondDetailsButton.visibility = View.GONE
                                                buttonsLayout.routePointButton.visibility = View.GONE

                                                buttonsLayout.routeActionButton.visibility = View.GONE
                                                buttonsLayout.coordinatesButton.visibility = View.VISIBLE
                                                buttonsLayout.markerButton.visibility = View.GONE
                                                buttonsLayout.extraButton.visibility = View.GONE
                                        }
                                } else {

                                        buttonsLayout.detailsButton.visibility = View.GONE
                                        buttonsLayout.secondDetailsButton.visibility = View.GONE
                                        buttonsLayout.routePointButton.visibility = View.GONE

                                        buttonsLayout.routeActionButton.visibility = View.VISIBLE
                                        buttonsLayout.coordinatesButton.visibility = View.VISIBLE
                                        buttonsLayout.markerButton.visibility = View.VISIBLE
                                        buttonsLayout.extraButton.visibility = View.GONE
                                }
                                // binding!! throws when binding is null.
                                fragment.binding!!.bottomSheet.infoText.text = info
                                fragment.binding!!.bottomSheet.latitudeText.text = bottomRightStringBuilder
                                fragment.binding!!.bottomSheet.longitudeText.text = bottomRightStringBuilder2

                                // This runs on every tap so that the list and the button listeners
                                // hold this placemark's coordinates and data.
                                bindSheetButtons(userData, placemarkMapObject, coordsLat, coordsLon)
                                return true
                        }

                        else -> {
                                // This branch acts only when the user's placemark exists and the
                                // map is not following the location. Setting followLocation true
                                // at the end means a repeated tap does nothing.
                                if (fragment.pinMarker != null && !fragment.followLocation) { // сохранение координат маркера
                                        // The pin's position is read before the pin is removed
                                        // below.
                                        val coordsLat = fragment.pinMarker!!.geometry.latitude
                                        val coordsLon = fragment.pinMarker!!.geometry.longitude

                                        // The flag and the copied coordinates are set before the
                                        // dialog is shown. location!! throws if no location is
                                        // held.
                                        fragment.viewModel.pendingUpdate = true

                                        // Writes into the existing rawLocation object, which must
                                        // not be null. The dialog is shown only after these
                                        // writes.
                                        fragment.viewModel.rawLocation!!.latitude = coordsLat
                                        fragment.viewModel.rawLocation!!.longitude = coordsLon

                                        val dialog = SaveCoordinatesDialog()
                                        // Shown through the fragment's child fragment manager
                                        // under this tag.
                                        dialog.show(fragment.childFragmentManager, "SaveCoordinatesDialogFull")

                                        // The placemark is removed once its coordinates have been
                                        // handed over.
                                        fragment.map.mapObjects.remove(
                                                fragment.pinMarker!!
                                        )
                                        fragment.followLocation = true
                                }
                                return true
                        }
                }
        }

        /**
         * Fills the list in the bottom sheet with the placemark's lines and rebinds every button
         * to this placemark. Null lines give an empty list.
         */
        private fun bindSheetButtons(userData: PlacemarkUserData, placemarkMapObject: PlacemarkMapObject, coordsLat: Double, coordsLon: Double) {
                // строки маркера для списка в нижнем меню
                val list = ArrayList<String>()
                // The same placemark data as userData, read again from the placemark.
                val lines = (placemarkMapObject.userData as PlacemarkUserData).lines
                if (lines != null) {
                        for (line in lines) {
                                list.add(line)
                        }
                }

                // The sheet's list view gets the fragment's shared listAdapter.
                val itemsList = fragment.binding!!.bottomSheet.itemsList
                // The adapter is reassigned on every tap and then fully refreshed with
                // notifyDataSetChanged, with no item diffing.
                itemsList.adapter = fragment.listAdapter
                val adapter = fragment.listAdapter
                // The list is copied, so later changes to the local list do not reach the adapter.
                adapter.items = list.toList()
                adapter.notifyDataSetChanged()

                val routeActionButton = fragment.binding!!.bottomSheet.routeActionButton
                // New listeners replace the previous placemark's listeners on every tap, and each
                // one captures this placemark's data or position.
                routeActionButton.setOnClickListener(RouteActionListener(fragment, 1, userData))
                fragment.binding!!.bottomSheet.routePointButton.setOnClickListener(RoutePointClickListener(fragment, coordsLat, coordsLon, userData))
                // The three MapRouteClickListener buttons share the position and differ only in
                // mode 1, 2 or 3.
                fragment.binding!!.bottomSheet.detailsButton.setOnClickListener(MapRouteClickListener(fragment, coordsLat, coordsLon, 1))
                fragment.binding!!.bottomSheet.secondDetailsButton.setOnClickListener(MapRouteClickListener(fragment, coordsLat, coordsLon, 2))
                // pointButton gets the other RoutePointClickListener constructor, with userData
                // first and mode 1.
                fragment.binding!!.bottomSheet.pointButton.setOnClickListener(RoutePointClickListener(fragment, userData, coordsLat, coordsLon, 1))
                fragment.binding!!.bottomSheet.markerButton.setOnClickListener(RemovePointClickListener(fragment, userData, placemarkMapObject, coordsLat, coordsLon))
                fragment.binding!!.bottomSheet.coordinatesButton.setOnClickListener(MapRouteClickListener(fragment, coordsLat, coordsLon, 3))
        }
}
