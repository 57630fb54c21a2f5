/*
 * Carries one parsed item from RouteXmlHandler to the listener: position fields for a waypoint,
 * parallel point lists for a track, plus names, dates and totals. The handler reuses one instance
 * and resets it at every item start, so the fields only ever hold the current item.
 */
package route;

import java.util.ArrayList;
import java.util.Date;

/**
 * One item read from a route file (RouteXmlHandler): a waypoint (latitude, longitude, altitude, with
 * empty lists) or a track (the point lists), with the totals and names the file gives. Fields the
 * file does not give stay null (NaN for a waypoint's position).
 */
public final class RouteData {
    /** A link of the item (GPX link, KML atom:link); PathTreeIndex resolves a relative one. */
    public String link;
    /**
     * Null when the file gives no such time or its text is unreadable.
     */
    public Date startDate, endDate, dateTime;
    /** Track totals: seconds (durationSeconds, movingTimeSeconds, pauseTimeSeconds), the distance in km, the max speed. */
    public Number durationSeconds, movingTimeSeconds, pauseTimeSeconds, totalDistance, maxSpeed;
    /** A waypoint's altitude range and values (the app's own extensions). */
    public Number wayAltMin, wayAltMax;
    public Long durationSec, flags;
    public Double distance;
    public Float speedMax;
    /** Image links of a waypoint (img src of its description). */
    public ArrayList<String> imageNames;
    public String startName, endName, label, secondLabel;
    /**
     * Parallel with timeList and flagList: the same index in all five lists is one point.
     */
    public ArrayList<Double> latitudeList = new ArrayList<>(), longitudeList = new ArrayList<>(), altitudeList = new ArrayList<>();
    public ArrayList<Long> timeList = new ArrayList<>();
    public ArrayList<Byte> flagList = new ArrayList<>();
    /**
     * NaN marks a missing position; altitude defaults to 0.
     */
    public double latitude = Double.NaN, longitude = Double.NaN, altitude;
    public Integer status;
}
