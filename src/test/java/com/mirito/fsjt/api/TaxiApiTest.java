/*
 * Calls TaxiApi and ReportService directly against the test server. It covers SMS login, user
 * checks, nearby places and taxis, order submit, status, confirm, cancel and history, reverse
 * geocoding, plate lookup, result codes and the Baidu coordinate shift. Expected taxi positions
 * come from the server's own data file, read into a shared map before each test, so assertions
 * follow that data. Each test uses its own phone number because one server instance serves the
 * whole run.
 */
package com.mirito.fsjt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.GeoPoint;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.data.Poi;
import com.mirito.fsjt.data.TaxiOrder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxiApiTest {
	// plate -> lat, lon (E6) of the server's taxis, from its data file
	private static final Map<String, int[]> TAXIS = new HashMap<String, int[]>();

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		// Fields are split on '|': field 0 is the plate and fields 4 and 5 are latitude and
		// longitude in degrees. For example, 23.0215 times 1E6 rounds to 23021500. Lines starting
		// with '#' are skipped.
		for (String line : Files.readAllLines(Paths.get("stubs/data/taxis.txt"))) {
			String[] p = line.split("\\|");
			if (!line.startsWith("#")) {
				TAXIS.put(p[0], new int[] { (int) Math.round(Double.parseDouble(p[4]) * 1E6),
						(int) Math.round(Double.parseDouble(p[5]) * 1E6) });
			}
		}
	}

	private static void assertTaxi(NearbyTaxi taxi) {
		// A plate missing from the data file fails with the plate as the message. Each axis may
		// differ by one microdegree to absorb rounding.
		int[] at = TAXIS.get(taxi.getName());
		assertNotNull(taxi.getName(), at);
		assertEquals(at[0], taxi.getLatitudeE6(), 1);
		assertEquals(at[1], taxi.getLongitudeE6(), 1);
	}

	/**
	 * Renders the first place with the given name as name@lat,lon in E6, so one string comparison
	 * checks both name and position. Returns null when no place matches.
	 */
	private static String label(List pois, String name) {
		for (Object poi : pois) {
			if (name.equals(((Poi) poi).getName())) {
				return name + "@" + ((Poi) poi).getLatitudeE6() + "," + ((Poi) poi).getLongitudeE6();
			}
		}
		return null;
	}

	@Test
	public void loginWithPrintedCodeSucceedsAndWrongCodeFails() throws Exception {
		String phone = "13900000001";
		assertEquals("0", TaxiApi.sendVerificationCode(phone, 1, "张三").getCode());
		String code = TestServer.smsCode(phone);
		// Picks a six-digit code that is sure to differ from the real one, so the "3" result can
		// only be the wrong-code case.
		String wrong = code.equals("000000") ? "000001" : "000000";
		assertEquals("3", TaxiApi.login(phone, wrong).getCode());
		assertEquals("0", TaxiApi.login(phone, code).getCode());
	}

	@Test
	public void checkUserInfoKnowsLoggedInPhones() throws Exception {
		String phone = "13900000002";
		TaxiApi.sendVerificationCode(phone, 0, "李四");
		TaxiApi.login(phone, TestServer.smsCode(phone));
		assertTrue(TaxiApi.checkUserInfo(phone));
		assertFalse(TaxiApi.checkUserInfo("13900000099"));
	}

	@Test
	public void nearbyPoisAroundZumiao() throws Exception {
		assertEquals("祖庙@23033800,113114500", label(TaxiApi.getNearbyPois(23033000, 113115000), "祖庙"));
	}

	@Test
	public void submittedPoiIsFoundNearby() throws Exception {
		// The name is sent with surrounding spaces and must come back trimmed. The search point is
		// 100 microdegrees off on each axis, so the new place has to be found by nearness.
		assertTrue(TaxiApi.submitUserPoi(23010000, 113110000, " 测试新地点 "));
		assertEquals("测试新地点@23010000,113110000",
				label(TaxiApi.getNearbyPois(23010100, 113110100), "测试新地点"));
	}

	@Test
	public void nearbyTaxisE6() throws Exception {
		// Here the longitude-sized value comes before the latitude, the reverse of the order
		// submitOrder takes.
		List taxis = TaxiApi.getNearbyTaxisE6("13900000003", 113120000, 23020000, "禅城区");
		assertFalse(taxis.isEmpty());
		for (Object taxi : taxis) {
			assertTaxi((NearbyTaxi) taxi);
			assertTrue(((NearbyTaxi) taxi).getStatus() > 0);
		}
	}

	@Test
	public void submittedOrderIsTakenByNearbyTaxi() throws Exception {
		List nearby = TaxiApi.getNearbyTaxisE6("13900000004", 113120000, 23021000, "");
		String id = TaxiApi.submitOrder("13900000004", 23021000, 113120000, 1, "祖庙路21号", null, 90);
		assertNotNull(id);
		TaxiOrder order = null;
		// Polls up to ten times until the status reads 1, meaning a taxi took the order. If that
		// never happens, the assertions below fail.
		for (int i = 0; i < 10 && (order == null || order.getStatus() != 1); i++) {
			order = TaxiApi.getOrderStatus(id);
		}
		assertEquals(id, order.getOrderId());
		assertEquals(1, order.getStatus());
		String card = order.getTaxi().getName();
		boolean wasNearby = false;
		for (Object taxi : nearby) {
			wasNearby |= card.equals(((NearbyTaxi) taxi).getName());
		}
		// The taxi that took the order must be one that the nearby query returned just before for
		// the same point.
		assertTrue(card, wasNearby);
		assertTrue(order.getCountDown() >= 60);
		// Looking the order up through ReportService must give the same taxi, at its data-file
		// position.
		NearbyTaxi taxi = ReportService.getTaxi(id);
		assertEquals(order.getTaxi().getName(), taxi.getName());
		assertTaxi(taxi);
		assertTrue(TaxiApi.cancelOrder(id));
	}

	@Test
	public void cancelConfirmAndOutTimeAnswerForKnownOrdersOnly() throws Exception {
		String id = TaxiApi.submitOrder("13900000005", 23021000, 113120000, 1, "祖庙路21号", "", 0);
		assertTrue(TaxiApi.confirmOrder(id));
		assertTrue(TaxiApi.confirmOrderOutTime(id));
		// After confirmOrderOutTime the status reads -2, and a later cancel turns it to -1. The
		// same three calls on an unknown id return false.
		assertEquals(-2, TaxiApi.getOrderStatus(id).getStatus());
		assertTrue(TaxiApi.cancelOrder(id));
		assertEquals(-1, TaxiApi.getOrderStatus(id).getStatus());
		assertFalse(TaxiApi.confirmOrder("999999"));
		assertFalse(TaxiApi.confirmOrderOutTime("999999"));
		assertFalse(TaxiApi.cancelOrder("999999"));
	}

	@Test
	public void orderHistoryListsNewestFirst() throws Exception {
		String phone = "13900000006";
		String first = TaxiApi.submitOrder(phone, 23021000, 113120000, 1, "祖庙路21号", "", 0);
		String second = TaxiApi.submitOrder(phone, 23022000, 113121000, 1, "汾江中路123号", "", 0);
		// The cancelled second order must show status -1 when it appears first in the history.
		TaxiApi.cancelOrder(second);
		List orders = TaxiApi.getOrderHistory(phone, 0, 10);
		assertEquals(2, orders.size());
		TaxiOrder newest = (TaxiOrder) orders.get(0);
		assertEquals(second, newest.getOrderId());
		assertEquals("汾江中路123号", newest.getAddress());
		assertEquals(-1, newest.getStatus());
		assertEquals(first, ((TaxiOrder) orders.get(1)).getOrderId());
		// Asking from 1 instead of 0, with the same limit, returns one order fewer.
		assertEquals(1, TaxiApi.getOrderHistory(phone, 1, 10).size());
	}

	@Test
	public void addressFromPoint() {
		assertEquals("禅城区汾江中路123号", TaxiApi.getAddressFromPoint(new GeoPoint(23033100, 113115100)));
	}

	@Test
	public void taxiInfoByPlate() {
		assertTaxi(ReportService.getTaxiInfo(" 粤E34567 "));
		assertNull(ReportService.getTaxiInfo("粤E00000"));
	}

	@Test
	public void unknownCodeHasNoResult() {
		// ofCode maps a known result code to its message and returns null for an unknown code or
		// for null.
		assertEquals("验证码错误，请检查", ApiResult.ofCode("3").getMessage());
		assertNull(ApiResult.ofCode("4"));
		assertNull(ApiResult.ofCode(null));
	}

	@Test
	public void baiduPointShiftsFoshanAndConvertsBack() {
		GeoPoint baidu = ReportService.toBaiduPoint(23.02, 113.12);
		// the published WGS-84 -> GCJ-02 -> BD-09 formulas: about 370 m north, 1.2 km east
		assertEquals(23023364, baidu.getLatitudeE6(), 1);
		assertEquals(113131982, baidu.getLongitudeE6(), 1);
		// Dividing by 1E6 turns the E6 integers back into degrees for the reverse conversion.
		GeoPoint back = ReportService.fromBaiduPoint(baidu.getLatitudeE6() / 1E6, baidu.getLongitudeE6() / 1E6);
		// The round trip only has to land within two microdegrees of the start, so the reverse
		// conversion need not exactly undo the forward one.
		assertEquals(23020000, back.getLatitudeE6(), 2);
		assertEquals(113120000, back.getLongitudeE6(), 2);
	}
}
