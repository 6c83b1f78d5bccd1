/*
 * Prepares a logged-in phone with one order a taxi took and one cancelled order, then saves the
 * phone where the history screen reads it. The screen must list both orders newest first. Each row
 * shows the address, a result text and the taxi's plate; the cancelled order shows failure and no
 * plate.
 */
package com.mirito.fsjt.ui.taxi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.TaxiOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxiHistoryActivityTest {

	@Test
	public void listsTheSavedPhonesTakenAndCancelledOrders() throws Exception {
		TestServer.start();
		String phone = "13912340613";
		assertEquals("0", TaxiApi.sendVerificationCode(phone, 0, "王").getCode());
		assertEquals("0", TaxiApi.login(phone, TestServer.smsCode(phone)).getCode());
		String taken = TaxiApi.submitOrder(phone, 23020000, 113120000, 1, "汾江中路", "", 0);
		TaxiOrder[] order = new TaxiOrder[1];
		// Polls the status until a taxi takes the order. The last result is kept in a one-element
		// array because the lambda can only capture effectively final variables, and its plate is
		// compared later.
		TestServer.idleUntil(() -> (order[0] = TaxiApi.getOrderStatus(taken)).getStatus() == 1);
		String cancelled = TaxiApi.submitOrder(phone, 23020000, 113120000, 1, "季华路", "", 0);
		assertEquals(true, TaxiApi.cancelOrder(cancelled));
		// The phone is saved after both orders exist, so the load the screen starts during setup
		// finds both of them.
		PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "PREFERENCE_USER_PHONE", phone);

		TaxiHistoryActivity activity = Robolectric.buildActivity(TaxiHistoryActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.history_list);
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 2);
		// newest first
		assertRow(list, 0, "季华路", "失败", "无");
		assertRow(list, 1, "汾江中路", "成功", order[0].getTaxi().getName());
	}

	private static void assertRow(ListView list, int i, String address, String result, String card) {
		// Rows are built straight from the adapter, so each row can be checked without laying out
		// the ListView.
		View row = list.getAdapter().getView(i, null, list);
		assertEquals(address, ((TextView) row.findViewById(R.id.order_address)).getText().toString());
		assertEquals(result, ((TextView) row.findViewById(R.id.order_result)).getText().toString());
		assertEquals(card, ((TextView) row.findViewById(R.id.order_taxi_card)).getText().toString());
	}
}
