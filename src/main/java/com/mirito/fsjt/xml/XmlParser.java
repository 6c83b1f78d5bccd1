/*
 * Static entry points that run a SAX handler over an input stream or a URL and return what the
 * handler collected. parseStream configures and runs the parser, parseUrl opens the URL and
 * delegates to it, and the typed methods pair a fresh handler with one of those two.
 */
package com.mirito.fsjt.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.fsjt.ad.AdInfo;

public class XmlParser {
	private static final String tag = XmlParser.class.getSimpleName();

	public static AdInfo parseAds(InputStream in) throws XmlParseException {
		AdInfo schedule = null;
		// A null stream returns null without parsing.
		if (in == null) {
			return schedule;
		}
		AdXmlHandler handler = new AdXmlHandler();
		parseStream(in, handler);
		schedule = handler.getSchedule();
		return schedule;
	}

	public static AdInfo parseAdsFromUrl(String url) throws XmlParseException {
		AdXmlHandler handler = new AdXmlHandler();
		XmlParser.parseUrl(url, handler);
		AdInfo schedule = handler.getSchedule();
		return schedule;
	}

	public static void parseStream(InputStream in, DefaultHandler handler)
			throws XmlParseException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser;
		try {
			// The handlers match on localName, which only a namespace-aware parser fills.
			factory.setNamespaceAware(true);
			// External entities and external DTDs are turned off; if the platform's factory does
			// not recognize one of these features, setFeature throws and the whole parse fails.
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			factory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
			parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(in));
		} catch (Exception e) {
			Logger.error(tag, "Xml Parse Exception!!", e);
			throw new XmlParseException(e.getMessage());
		}
	}

	public static void parseUrl(String url, DefaultHandler handler)
			throws XmlParseException {
		// The stream is closed whether parsing succeeds or not; an XmlParseException from
		// parseStream is caught here as well and wrapped again with the same message.
		try (InputStream in = new URL(url).openStream()) {
			XmlParser.parseStream(in, handler);
		} catch (Exception e) {
			Logger.error(tag, "Xml Parse Exception!!", e);
			throw new XmlParseException(e.getMessage());
		}
	}

	public static String parseErrorCode(String url) throws XmlParseException {
		ErrorCodeXmlHandler handler = new ErrorCodeXmlHandler();
		XmlParser.parseUrl(url, handler);
		String errorCode = handler.getErrorCode();
		return errorCode;
	}

	public static List parsePois(String url) throws XmlParseException {
		PoiXmlHandler handler = new PoiXmlHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getPois();
	}

	public static List parseOrders(String url) throws XmlParseException {
		TaxiOrderXmlHandler handler = new TaxiOrderXmlHandler();
		XmlParser.parseUrl(url, handler);
		return handler.getOrders();
	}
}
