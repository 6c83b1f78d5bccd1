/*
 * Checks the XML layer: XmlParser with its SAX handlers for ads, error codes, places and order
 * history, and the string-based TaxiXmlParser for success flags, taxis and orders. Each case feeds
 * UTF-8 bytes or a string and compares the fields read, with edge cases for missing, repeated,
 * trimmed and badly formed values.
 */
package com.mirito.fsjt.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mirito.fsjt.ad.AdInfo;
import com.mirito.fsjt.ad.AdItem;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.data.Poi;
import com.mirito.fsjt.data.TaxiOrder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {
	private static InputStream in(String xml) throws Exception {
		return new ByteArrayInputStream(xml.getBytes("UTF-8"));
	}

	@Test
	public void saxHandlers() throws Exception {
		// The &amp; entity must come back decoded as a plain ampersand.
		AdInfo ads = XmlParser.parseAds(in("<AdInfo><RefreshInterval>5</RefreshInterval><RefreshType>Fade</RefreshType>"
				+ "<DisplayType>loop</DisplayType><Ads><Ad><AdID>1</AdID><Banner>a&amp;b.png</Banner></Ad>"
				+ "<Ad><Banner>c.png</Banner></Ad></Ads></AdInfo>"));
		assertEquals("5", ads.getInterval());
		assertEquals("Fade", ads.getRefreshType());
		assertEquals("loop", ads.getDisplayType());
		// The second Ad has no AdID but is still kept.
		assertEquals(2, ads.getAds().size());
		assertEquals("a&b.png", ((AdItem) ads.getAds().get(0)).getImageUrl());
		// A null stream gives null rather than an exception.
		assertNull(XmlParser.parseAds(null));

		ErrorCodeXmlHandler codes = new ErrorCodeXmlHandler();
		XmlParser.parseStream(in("<R><ErrorCode> 2 </ErrorCode><ErrorCode>\n3 </ErrorCode></R>"), codes);
		// Values are trimmed, and when the tag repeats the last one wins, so 3 and not 2.
		assertEquals("3", codes.getErrorCode());
		codes = new ErrorCodeXmlHandler();
		XmlParser.parseStream(in("<R/>"), codes);
		// With no ErrorCode tag the code stays null.
		assertNull(codes.getErrorCode());

		PoiXmlHandler pois = new PoiXmlHandler();
		XmlParser.parseStream(in("<L><POI><Position>祖庙</Position><Type>1</Type><Latitude>23033800</Latitude>"
				+ "<Longitude>113114500</Longitude></POI></L>"), pois);
		Poi poi = (Poi) pois.getPois().get(0);
		// Places take integer micro-degrees as written, with no conversion.
		assertEquals("祖庙 23033800 113114500", poi.getName() + " " + poi.getLatitudeE6() + " " + poi.getLongitudeE6());
		try {
			// A decimal latitude is not accepted here and must end in XmlParseException.
			XmlParser.parseStream(in("<L><POI><Latitude>23.03</Latitude></POI></L>"), new PoiXmlHandler());
			fail();
		} catch (XmlParseException expected) {
		}

		TaxiOrderXmlHandler orders = new TaxiOrderXmlHandler();
		XmlParser.parseStream(in("<H><Orders><ID>7</ID><Position>祖庙路</Position><Status>1</Status><Lat>23.02</Lat>"
				+ "<Lon>113.12</Lon><Time>2024-01-01 08:00</Time><TaxiPhone>138</TaxiPhone><TaxiType>2</TaxiType>"
				+ "<TaxiCard>粤E1</TaxiCard></Orders><Orders><ID>8</ID></Orders></H>"), orders);
		List list = orders.getOrders();
		TaxiOrder order = (TaxiOrder) list.get(0);
		assertEquals(2, list.size());
		assertEquals("7 祖庙路 1 2024-01-01 08:00 138 2", order.getOrderId() + " " + order.getAddress() + " "
				+ order.getStatus() + " " + order.getTime() + " " + order.getDriverPhone() + " "
				+ order.getTaxiType());
		// TaxiCard and TaxiType together form the order's taxi, with the type as its status.
		assertEquals("粤E1 2", order.getTaxi().getName() + " " + order.getTaxi().getStatus());
		// An order with no TaxiCard has no taxi at all.
		assertNull(((TaxiOrder) list.get(1)).getTaxi());
	}

	@Test
	public void taxiXmlParser() throws Exception {
		assertTrue(TaxiXmlParser.isSuccess("<R><ErrorCode> 0 </ErrorCode></R>"));
		// An absent ErrorCode also counts as success, and only a trimmed 0 or no code passes.
		assertTrue(TaxiXmlParser.isSuccess("<R/>"));
		assertFalse(TaxiXmlParser.isSuccess("<R><ErrorCode>99</ErrorCode></R>"));

		NearbyTaxi taxi = TaxiXmlParser.parseTaxi("<R><TaxiInfo><TaxiCard>A</TaxiCard></TaxiInfo><TaxiInfo>"
				+ "<TaxiCard>B</TaxiCard><Longitude>113.1210</Longitude><Latitude>23.0215</Latitude></TaxiInfo></R>");
		// The last TaxiInfo wins, and degrees are scaled to micro-degrees: 23.0215 gives 23021500.
		assertEquals("B 23021500 113121000", taxi.getName() + " " + taxi.getLatitudeE6() + " " + taxi.getLongitudeE6());
		assertNull(TaxiXmlParser.parseTaxi("<R/>"));

		TaxiOrder order = TaxiXmlParser.parseTaxiOrder("<Order><ID>9</ID><Status>1</Status><TaxiCard>粤E1</TaxiCard>"
				+ "<TaxiPhone>138</TaxiPhone><TaxiDriver>陈</TaxiDriver><Type>2</Type><CountDown>120</CountDown></Order>");
		assertEquals("9 1 138 120 粤E1 2", order.getOrderId() + " " + order.getStatus() + " "
				+ order.getDriverPhone() + " " + order.getCountDown() + " " + order.getTaxi().getName() + " "
				+ order.getTaxi().getStatus());

		List taxis = TaxiXmlParser.parseTaxiList("<T><Taxi><TaxiCard>A</TaxiCard><TaxiLon>113.12</TaxiLon>"
				+ "<TaxiLat>23.02</TaxiLat><TaxiType>2</TaxiType></Taxi><Taxi><TaxiCard>B</TaxiCard>"
				+ "<TaxiType>x1</TaxiType></Taxi><Taxi><TaxiType>-1</TaxiType></Taxi></T>");
		assertEquals(3, taxis.size());
		NearbyTaxi a = (NearbyTaxi) taxis.get(0);
		assertEquals("A 2 23020000 113120000", a.getName() + " " + a.getStatus() + " " + a.getLatitudeE6() + " "
				+ a.getLongitudeE6());
		// A TaxiType that is not a number, x1 here, gives status 0.
		assertEquals(0, ((NearbyTaxi) taxis.get(1)).getStatus());
		// A TaxiType of -1 also gives 0, and a taxi with no card or position is still listed.
		assertEquals(0, ((NearbyTaxi) taxis.get(2)).getStatus());
		// An empty reply gives an empty list, not null.
		assertTrue(TaxiXmlParser.parseTaxiList("<T/>").isEmpty());
	}
}
