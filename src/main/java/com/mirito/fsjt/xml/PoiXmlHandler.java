/*
 * SAX handler that builds a list of Poi objects from a point-of-interest document. Each POI start
 * creates a Poi, leaf elements fill its name, type and coordinates, and the POI end appends it.
 * Text accumulates in a buffer cleared at each start tag, and endDocument logs how long the parse
 * took.
 */
package com.mirito.fsjt.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.fsjt.data.Poi;

/**
 * SAX handler collecting one Poi per POI element; pois is null until startDocument runs.
 */
public class PoiXmlHandler extends DefaultHandler {
	private final String tag = getClass().getSimpleName();

	private long startTime;

	private final String poiTag = "POI";
	private final String typeTag = "Type";
	private final String latitudeTag = "Latitude";
	private final String longitudeTag = "Longitude";
	private final String positionTag = "Position";

	private Poi poi;
	private List pois;
	private StringBuilder text = new StringBuilder();

	public PoiXmlHandler() {
		super();
	}

	public List getPois() {
		return pois;
	}

	@Override
	public void characters(char[] chars, int start, int length)
			throws SAXException {
		super.characters(chars, start, length);
		String str = new String(chars, start, length);
		text.append(str);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		long endTime = System.currentTimeMillis();
		Logger.info(
				tag,
				"------------------Parse AD COST: " + (endTime - startTime)
						+ " ------------------");
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// POIs are appended in document order, one per POI element.
		if (poiTag.equals(localName)) {
			pois.add(poi);
		}
		String str = text.toString();
		// Type, Latitude and Longitude go through Integer.parseInt on the raw text, so a value
		// like " 5" or an empty element throws NumberFormatException, which XmlParser.parseStream
		// turns into XmlParseException; coordinates must be whole numbers such as 23123456.
		if (str != null) {
			if (positionTag.equals(localName)) {
				// Position text becomes the Poi's name, whitespace included.
				poi.setName(str);
			} else if (typeTag.equals(localName)) {
				poi.setType(Integer.parseInt(str));
			} else if (latitudeTag.equals(localName)) {
				poi.setLatitudeE6(Integer.parseInt(str));
			} else if (longitudeTag.equals(localName)) {
				poi.setLongitudeE6(Integer.parseInt(str));
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		pois = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		text.setLength(0);
		if (poiTag.equals(localName)) {
			poi = new Poi();
		}
	}
}
