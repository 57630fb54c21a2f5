/*
 * Parses route XML from a buffered stream with a SAX reader. Each parse gets a fresh
 * `RouteXmlHandler` bound to the caller's listener. It also closes streams without throwing and
 * lists route file extensions.
 */
package app.storage;

import android.util.Log;

import parser.RouteXmlHandler;

import route.RouteData;
import route.RouteListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class GpsFileParser {

    /**
     * Compressed and `.zip` forms come before the plain `.gpx`, `.kml` and `.poi` suffixes.
     */
    public final static String[] EXTENSIONS = new String[] {
        ".gpz", ".kmz", ".poz",
        ".gpx.zip", ".kml.zip", ".poi.zip",
        ".gpx", ".kml", ".poi"
    };

    /**
     * Parses an XML route stream, handing its data to the listener.
     * @param in          stream to parse; nothing happens when null
     * @param listener    Listener
     */
    public static void parse(final BufferedInputStream in, RouteListener listener) throws IOException {
        // A null stream is ignored silently; the listener gets nothing.
        if (in == null) {
            return;
        }

        // Each call starts from a fresh `RouteData`, so nothing carries over between parses.
        RouteData routeData = new RouteData();
        RouteXmlHandler xmlHandler = new RouteXmlHandler(listener, routeData);
        InputSource is = new InputSource(in);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            reader.setContentHandler(xmlHandler);
            // external entities resolve to empty input
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            reader.parse(is);
        } catch (ParserConfigurationException | SAXException e) {
            String msg = "Error parsing xml: " + e.getMessage();
            Log.d("HeccjNehbcnj", msg);
            throw new IOException(msg, e);
        }
    }

    /**
     * A failed close is printed, not thrown, and a null stream is skipped.
     */
    public static void closeQuietly(BufferedInputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
