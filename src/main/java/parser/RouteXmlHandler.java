/*
 * Turns SAX events from a GPX or KML file into RouteData items and hands each one to the listener.
 * startElement strips any namespace prefix, clears the text buffer and opens an item, point or
 * track; characters collects the text. endElement reads the trimmed text and, only while inside an
 * item, routes it into the shared RouteData by element name, then calls listener.resolve when the
 * item closes. One RouteData is reused for every item: clear() resets its fields and gives it
 * fresh lists at each item start. A listener that keeps scalar fields past resolve must therefore
 * copy them, while the lists it received are not touched again by this handler.
 */
package parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import route.RouteData;
import route.RouteListener;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads GPX (wpt, trk, rte) and KML (Placemark with Point, LineString or gx:Track) into RouteData and
 * hands each item to the listener when it ends: a waypoint as a position, a track or route as point
 * lists. The app's own extensions (Data name/value, as its GPX and KML exports write them) fill the
 * totals; a track time's lowest three millisecond bits carry the point flags (1 = flag 2, 2 = flag
 * 0x20, 4 = flag 4).
 */
public final class RouteXmlHandler extends DefaultHandler {
    /**
     * Captures the double-quoted src value of each img tag in a description; for text holding <img
     * src="a.jpg"> and <img alt="" src="b.png"/> it yields a.jpg, then b.png.
     */
    private static final Pattern IMAGE = Pattern.compile("<img[^>]*\\bsrc=\"([^\"]*)\"");

    private final RouteListener listener;
    private final RouteData data;
    private final StringBuilder text = new StringBuilder();
    /**
     * inItem gates all of endElement. inPoint sends ele and time to the current point instead of
     * the item, inTrack sends when to the track's time list, and inLine makes coordinates add
     * points instead of setting the position.
     */
    private boolean inItem, inPoint, inTrack, inLine;
    /**
     * Name of the open Data element, or null outside one; its value child is stored against this
     * name.
     */
    private String dataName;
    /**
     * Values of the open trkpt or rtept, reset at each point start and added when the point ends.
     */
    private double pointLatitude, pointLongitude, pointAltitude;
    private long pointTime;
    /**
     * gx:Track lists its when and coord elements separately, so both are gathered here and paired
     * by index when the track closes.
     */
    private final List<Long> trackTimes = new ArrayList<>();
    private final List<String> trackCoords = new ArrayList<>();

    public RouteXmlHandler(RouteListener listener, RouteData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Keeps the part after any prefix: "gx:Track" gives "Track", and "wpt" (no colon, index
        // -1) stays whole.
        String name = qName.substring(qName.indexOf(':') + 1);
        // Text is cleared at every start tag, so a parent's value holds only the text after its
        // last child, while a leaf's value is its whole text.
        text.setLength(0);
        switch (name) {
            case "wpt": case "trk": case "rte": case "Placemark":
                // A new item starts from cleared data, so nothing from the previous item carries
                // over.
                clear();
                inItem = true;
                if (name.equals("wpt")) {
                    // A missing or unreadable lat or lon leaves NaN, which RouteItemFilter treats
                    // as no position.
                    data.latitude = number(attributes.getValue("lat"), Double.NaN);
                    data.longitude = number(attributes.getValue("lon"), Double.NaN);
                }
                break;
            case "trkpt": case "rtept":
                inPoint = true;
                // NaN here makes addPoint drop the point when it ends.
                pointLatitude = number(attributes.getValue("lat"), Double.NaN);
                pointLongitude = number(attributes.getValue("lon"), Double.NaN);
                // Reset so that a point without ele or time does not inherit the previous point's
                // values.
                pointAltitude = 0;
                pointTime = 0;
                break;
            case "Track":
                inTrack = true;
                // Cleared per track, so a second gx:Track in the same item does not pair with the
                // first track's values.
                trackTimes.clear();
                trackCoords.clear();
                break;
            case "LineString":
                inLine = true;
                break;
            case "Data":
                dataName = attributes.getValue("name");
                break;
            case "link":
                String href = attributes.getValue("href");
                // Only the first non-empty href inside an item is kept; links outside any item,
                // where inItem is false, are ignored.
                if (inItem && data.link == null && href != null && !href.isEmpty()) {
                    data.link = href;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = qName.substring(qName.indexOf(':') + 1);
        String value = text.toString().trim();
        text.setLength(0);
        // Elements outside any item, such as file-level names or times, are dropped here.
        if (!inItem) {
            return;
        }
        switch (name) {
            // Inside a point, ele sets that point's altitude; otherwise it sets the item's.
            // Unreadable text gives 0.
            case "ele":
                if (inPoint) {
                    pointAltitude = number(value, 0);
                } else {
                    data.altitude = number(value, 0);
                }
                break;
            case "time":
                // A point's time becomes epoch milliseconds (0 when unreadable); the item's time
                // becomes a Date (null when unreadable).
                if (inPoint) {
                    pointTime = time(value);
                } else {
                    data.dateTime = date(value);
                }
                break;
            case "name":
                // The item's first name; an author's name (atom:name) or a point's name comes later.
                if (!inPoint && data.label == null) {
                    data.label = value;
                }
                break;
            case "desc": case "description":
                // Only the item's first description is kept, and image sources are collected from
                // that text alone; imageNames stays null when the text has no img tag.
                if (!inPoint && data.secondLabel == null) {
                    data.secondLabel = value;
                    Matcher image = IMAGE.matcher(value);
                    while (image.find()) {
                        if (data.imageNames == null) {
                            data.imageNames = new ArrayList<>();
                        }
                        data.imageNames.add(image.group(1));
                    }
                }
                break;
            case "value":
                // A value counts only inside a Data element, and extension ignores names it does
                // not know.
                if (dataName != null) {
                    extension(dataName, value);
                }
                break;
            case "Data":
                // Cleared so that a later value outside a Data element is not stored against this
                // name.
                dataName = null;
                break;
            case "trkpt": case "rtept":
                inPoint = false;
                // The point is added only now, once its ele and time children have been read.
                addPoint(pointLatitude, pointLongitude, pointAltitude, pointTime);
                break;
            case "coordinates":
                // "lon,lat[,alt]" tuples separated by white space: a Point has one, a LineString many.
                for (String tuple : value.split("\\s+")) {
                    String[] parts = tuple.split(",");
                    // An empty value splits to a single empty tuple, which has fewer than two
                    // parts and is skipped, as is a tuple without a comma.
                    if (parts.length < 2) {
                        continue;
                    }
                    double altitude = parts.length > 2 ? number(parts[2], 0) : 0;
                    if (inLine) {
                        // Latitude is the second part and longitude the first. LineString points
                        // carry time 0, so their flag byte is 0.
                        addPoint(number(parts[1], Double.NaN), number(parts[0], Double.NaN), altitude, 0);
                    } else {
                        // Outside a LineString each tuple overwrites the item's position, so when
                        // there are several tuples the last one stands.
                        data.latitude = number(parts[1], Double.NaN);
                        data.longitude = number(parts[0], Double.NaN);
                        data.altitude = altitude;
                    }
                }
                break;
            case "LineString":
                inLine = false;
                break;
            case "when":
                // Inside gx:Track each when is queued for pairing; elsewhere (a KML TimeStamp) it
                // sets the item's time.
                if (inTrack) {
                    trackTimes.add(time(value));
                } else {
                    data.dateTime = date(value);
                }
                break;
            case "coord":
                // Collected whenever a coord element ends, whether or not a gx:Track is open.
                trackCoords.add(value);
                break;
            case "Track":
                // gx:Track pairs its when and gx:coord ("lon lat alt") elements in order.
                inTrack = false;
                // A coord with fewer than two parts is skipped but still uses up its index, so
                // later coords keep their matching times. A coord with no time at its index gets
                // 0.
                for (int i = 0; i < trackCoords.size(); i++) {
                    String[] parts = trackCoords.get(i).split("\\s+");
                    if (parts.length >= 2) {
                        addPoint(number(parts[1], Double.NaN), number(parts[0], Double.NaN),
                                parts.length > 2 ? number(parts[2], 0) : 0, i < trackTimes.size() ? trackTimes.get(i) : 0);
                    }
                }
                break;
            case "begin":
                // KML TimeSpan begin and end set the item's start and end; unreadable text leaves
                // them null.
                data.startDate = date(value);
                break;
            case "end":
                data.endDate = date(value);
                break;
            case "wpt": case "trk": case "rte": case "Placemark":
                // resolve receives the shared data object, which the next item's start will reset.
                inItem = false;
                listener.resolve(data);
                break;
            default:
                break;
        }
    }

    /** The app's own extension values (Data name="..."), as its exports write them. */
    private void extension(String name, String value) {
        // Each value is boxed as its field's type. A NumberFormatException leaves the field as
        // clear() set it (null), and the two time names go through date(), which gives null
        // instead of throwing.
        try {
            switch (name) {
                case "distance": data.totalDistance = Double.valueOf(value); break;
                case "maxspeed": data.maxSpeed = Float.valueOf(value); break;
                case "pausetime": data.pauseTimeSeconds = Long.valueOf(value); break;
                case "timeonmove": data.movingTimeSeconds = Long.valueOf(value); break;
                case "starttime": data.startDate = date(value); break;
                case "finishtime": data.endDate = date(value); break;
                case "wptimeonmove": data.durationSec = Long.valueOf(value); break;
                case "wpdistance": data.distance = Double.valueOf(value); break;
                case "wpmaxspeed": data.speedMax = Float.valueOf(value); break;
                case "wpaltmax": data.wayAltMax = Double.valueOf(value); break;
                case "wpaltdelta": data.wayAltMin = Double.valueOf(value); break;
                case "flag": data.flags = Long.valueOf(value); break;
                default: break;
            }
        } catch (NumberFormatException e) {
            // A value that is not a number is left out.
        }
    }

    private void addPoint(double latitude, double longitude, double altitude, long time) {
        // Appends one point to all five parallel lists together, keeping them the same length; a
        // NaN latitude or longitude drops the point from every list.
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return;
        }
        data.latitudeList.add(latitude);
        data.longitudeList.add(longitude);
        data.altitudeList.add(altitude);
        data.timeList.add(time);
        // The lowest three bits of the time become flags: bit 1 gives 2, bit 2 gives 0x20 and bit
        // 4 passes as 4. A time ending in 5 ms (bits 101) gives 2 | 4 = 6, while a time in whole
        // seconds is a multiple of 1000, hence of 8, and gives 0.
        int bits = (int) (time & 7);
        data.flagList.add((byte) (((bits & 1) != 0 ? 2 : 0) | ((bits & 2) != 0 ? 0x20 : 0) | (bits & 4)));
    }

    /** Starts a new item in the same RouteData. */
    private void clear() {
        data.link = null;
        data.startDate = data.endDate = data.dateTime = null;
        data.durationSeconds = data.movingTimeSeconds = data.pauseTimeSeconds = data.totalDistance = data.maxSpeed = null;
        data.wayAltMin = data.wayAltMax = null;
        data.durationSec = data.flags = null;
        data.distance = null;
        data.speedMax = null;
        data.imageNames = null;
        data.startName = data.endName = data.label = data.secondLabel = null;
        // New list objects rather than clearing the old ones, so the lists a listener received for
        // the previous item keep their points.
        data.latitudeList = new ArrayList<>();
        data.longitudeList = new ArrayList<>();
        data.altitudeList = new ArrayList<>();
        data.timeList = new ArrayList<>();
        data.flagList = new ArrayList<>();
        data.latitude = data.longitude = Double.NaN;
        data.altitude = 0;
        data.status = null;
        // Point, track and line state is reset too, so state left open by the previous item cannot
        // leak into this one.
        inPoint = inTrack = inLine = false;
    }

    /**
     * Parses trimmed text, returning otherwise for null or unreadable input. Callers pass NaN for
     * positions, so a bad position counts as missing, and 0 for altitudes.
     */
    private static double number(String value, double otherwise) {
        try {
            return value == null ? otherwise : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Epoch milliseconds of an ISO 8601 time (with an offset, or local); 0 when unreadable. */
    private static long time(String value) {
        try {
            // The offset form is tried first (text ending in Z or +03:00); text with no offset is
            // read in the device's default zone.
            return OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(value).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (DateTimeParseException e2) {
                return 0;
            }
        }
    }

    private static Date date(String value) {
        // A time of exactly epoch 0 is treated as unreadable too, so it also gives null.
        long time = time(value);
        return time == 0 ? null : new Date(time);
    }
}
