/*
 * SAX handler that reads a taxi-order document into a list of TaxiOrder objects. Each Orders
 * element opens a new order at its start and appends it at its end. Leaf elements between them set
 * the order's id, address, status, coordinates, time and driver phone, while TaxiCard and TaxiType
 * fill a NearbyTaxi attached to the order. Text collects in a buffer cleared at each start tag,
 * and endDocument logs the parse time.
 */
package com.mirito.fsjt.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.hualong.framework.log.Logger;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.data.TaxiOrder;

public class TaxiOrderXmlHandler extends DefaultHandler {
	private final String tag = getClass().getSimpleName();

	private long startTime;

	private final String ordersTag = "Orders";
	private final String idTag = "ID";
	private final String positionTag = "Position";
	private final String statusTag = "Status";
	private final String latTag = "Lat";
	private final String lonTag = "Lon";
	private final String timeTag = "Time";
	private final String taxiPhoneTag = "TaxiPhone";
	private final String taxiCardTag = "TaxiCard";
	private final String taxiTypeTag = "TaxiType";

	private TaxiOrder order;
	/**
	 * Created in startDocument, so getOrders returns null before a parse and an empty list when no
	 * Orders element appears.
	 */
	private List orders;
	private StringBuilder text = new StringBuilder();

	public TaxiOrderXmlHandler() {
		super();
	}

	public List getOrders() {
		return orders;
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
		if (ordersTag.equals(localName)) {
			orders.add(order);
		}
		String str = text.toString();
		// Status and TaxiType go through Integer.parseInt and Lat and Lon through
		// Double.parseDouble on untrimmed text; Double.parseDouble tolerates surrounding
		// whitespace but Integer.parseInt does not, so "1 " fails with NumberFormatException.
		if (str != null) {
			if (positionTag.equals(localName)) {
				order.setAddress(str);
			} else if (idTag.equals(localName)) {
				order.setOrderId(str);
			} else if (statusTag.equals(localName)) {
				order.setStatus(Integer.parseInt(str));
			} else if (latTag.equals(localName)) {
				order.setLatitude(Double.parseDouble(str));
			} else if (lonTag.equals(localName)) {
				order.setLongitude(Double.parseDouble(str));
			} else if (timeTag.equals(localName)) {
				order.setTime(str);
			} else if (taxiPhoneTag.equals(localName)) {
				order.setDriverPhone(str);
			} else if (taxiCardTag.equals(localName)) {
				NearbyTaxi taxi = order.getTaxi();
				// The taxi is created only on first need and reused afterwards, so TaxiCard and
				// TaxiType in either order end up on the same NearbyTaxi.
				if (taxi == null) {
					taxi = new NearbyTaxi();
				}
				taxi.setName(str);
				order.setTaxi(taxi);
			} else if (taxiTypeTag.equals(localName)) {
				NearbyTaxi taxi = order.getTaxi();
				if (taxi == null) {
					taxi = new NearbyTaxi();
				}
				taxi.setStatus(Integer.parseInt(str));
				order.setTaxi(taxi);

				// The same TaxiType value sets both the taxi status and the order's taxi type.
				order.setTaxiType(Integer.parseInt(str));
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		orders = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		text.setLength(0);
		if (ordersTag.equals(localName)) {
			order = new TaxiOrder();
		}
	}
}
