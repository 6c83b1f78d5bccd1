/*
 * Parses taxi-related XML responses held in memory as strings, using a pull parser created fresh
 * for each call. Each public method walks the events from the start to END_DOCUMENT. On a
 * recognized start tag it reads the element's text with nextText, which leaves the parser on that
 * element's end tag before next() advances. One method only checks error codes; the others build a
 * single taxi, a single order with its taxi, or a list of taxis.
 */
package com.mirito.fsjt.xml;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.data.TaxiOrder;

public class TaxiXmlParser {
    /**
     * Namespace processing is off, so getName returns the tag as written. The parser reads the
     * response text it is given.
     */
    private static XmlPullParser createParser(String xml) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        return parser;
    }

    public static boolean isSuccess(String xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = createParser(xml);

        // Stays true when the response has no ErrorCode element at all, or when every one reads
        // "0" after trimming; " 0 " passes, while "3" ends the scan and returns false.
        boolean isSuccess = true;
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // the first non-zero ErrorCode marks the response as failed
            if (parser.getEventType() == XmlPullParser.START_TAG && "ErrorCode".equals(parser.getName())
                    && !"0".equals(parser.nextText().trim())) {
                isSuccess = false;
                break;
            }
            eventType = parser.next();
        }

        return isSuccess;
    }

    public static NearbyTaxi parseTaxi(String xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = createParser(xml);

        // Remains null when no TaxiInfo element appears; each TaxiInfo start discards the previous
        // taxi, so only the last one is returned.
        NearbyTaxi taxi = null;
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("TaxiInfo".equals(tag)) {
                    taxi = new NearbyTaxi();
                }

                // TaxiCard, Longitude and Latitude are expected inside a TaxiInfo element, because
                // they write to the taxi it created; the coordinate text goes unparsed to the
                // setters.
                if ("TaxiCard".equals(tag)) {
                    String name = parser.nextText();
                    taxi.setName(name);
                } else if ("Longitude".equals(tag)) {
                    String longitude = parser.nextText();
                    taxi.setLongitudeFromText(longitude);
                } else if ("Latitude".equals(tag)) {
                    String latitude = parser.nextText();
                    taxi.setLatitudeFromText(latitude);
                }
            }
            eventType = parser.next();
        }

        return taxi;
    }

    public static TaxiOrder parseTaxiOrder(String xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = createParser(xml);

        // The order and its taxi exist before parsing, so the result is never null even for a
        // document with none of these tags; a repeated tag overwrites the earlier value.
        TaxiOrder order = new TaxiOrder();
        NearbyTaxi taxi = new NearbyTaxi();
        order.setTaxi(taxi);
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                String value = null;

                if ("ID".equals(tag)) {
                    value = parser.nextText();
                    order.setOrderId(value);
                } else if ("TaxiDriver".equals(tag)) {
                    value = parser.nextText();
                    order.setDriverName(value);
                } else if ("TaxiPhone".equals(tag)) {
                    value = parser.nextText();
                    order.setDriverPhone(value);
                } else if ("CountDown".equals(tag)) {
                    value = parser.nextText();
                    // CountDown and Status must be plain integers; other text throws
                    // NumberFormatException, which this method does not catch.
                    order.setCountDown(Integer.parseInt(value));
                } else if ("Status".equals(tag)) {
                    value = parser.nextText();
                    order.setStatus(Integer.parseInt(value));
                } else if ("TaxiCard".equals(tag)) {
                    value = parser.nextText();
                    taxi.setName(value);
                } else if ("Type".equals(tag)) {
                    // Type sets the attached taxi's status, not a field of the order.
                    String status = parser.nextText();
                    taxi.setStatus(Integer.parseInt(status));
                }
            }
            eventType = parser.next();
        }

        return order;
    }

    public static List parseTaxiList(String xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = createParser(xml);

        List taxiList = new ArrayList();
        NearbyTaxi taxi = null;
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Read before the event check; on text and document events getName returns null, which
            // the equals tests below treat as no match.
            String tag = parser.getName();
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if ("Taxi".equals(tag)) {
                    taxi = new NearbyTaxi();
                }

                if ("TaxiCard".equals(tag)) {
                    String name = parser.nextText();
                    taxi.setName(name);
                } else if ("TaxiLon".equals(tag)) {
                    String longitude = parser.nextText();
                    taxi.setLongitudeFromText(longitude);
                } else if ("TaxiLat".equals(tag)) {
                    String latitude = parser.nextText();
                    taxi.setLatitudeFromText(latitude);
                } else if ("TaxiType".equals(tag)) {
                    String status = parser.nextText();
                    // Only non-empty, all-digit text is parsed, so "2" sets the status while "", "
                    // 2" or "-1" leave it unchanged.
                    if (!TextUtils.isEmpty(status) && TextUtils.isDigitsOnly(status)) {
                        taxi.setStatus(Integer.parseInt(status));
                    }
                }
            } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                if ("Taxi".equals(tag)) {
                    // Each Taxi end tag appends the current taxi, giving one entry per Taxi
                    // element in document order and an empty list when there are none.
                    taxiList.add(taxi);
                }
            }
            eventType = parser.next();
        }

        return taxiList;
    }
}
