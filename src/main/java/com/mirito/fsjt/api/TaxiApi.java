/*
 * Static wrappers for the taxi service's HTTP endpoints: each method formats a query path, lets
 * RequestUrlBuilder turn it into a full URL through the builder variant that endpoint uses,
 * fetches it via HttpUtils, and either parses the XML reply or judges success from the HTTP
 * status. Most failures are logged and turned into null, empty or false results, while methods
 * that declare parser or IO exceptions let them propagate. getAddressFromPoint instead queries a
 * public reverse-geocoding JSON service.
 */
package com.mirito.fsjt.api;

import android.text.TextUtils;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.codec.UrlCodec;
import com.hualong.framework.log.Logger;
import com.hualong.framework.net.HttpUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.fsjt.data.TaxiOrder;
import com.mirito.fsjt.util.RequestUrlBuilder;
import com.mirito.fsjt.xml.TaxiXmlParser;
import com.mirito.fsjt.xml.XmlParseException;
import com.mirito.fsjt.xml.XmlParser;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class TaxiApi {

	public static final String TAG = TaxiApi.class.getSimpleName();

	public static ApiResult sendVerificationCode(String phone, int gender,
			String name) throws XmlParseException {

		// Only the name is URL-encoded; phone and gender go into the query as they are.
		String url = String.format("fjSendUserVerificationCode?customerTel=%s"
				+ "&gender=%d&name=%s&phoneModel=android", phone, gender,UrlCodec.encode(name));

		url = RequestUrlBuilder.buildUrl18515(url);

		// The parser is given the URL rather than fetched content, and its code goes through
		// ApiResult.ofCode, so unknown codes come back as null.
		String code = XmlParser.parseErrorCode(url);
		return ApiResult.ofCode(code);
	}

	public static ApiResult login(String phone, String code)
			throws XmlParseException {

		String url = String.format("fjUserLogin?customerTel=%s&code=%s", phone,
				code);

		url = RequestUrlBuilder.buildUrl(url);

		String resultCode = XmlParser.parseErrorCode(url);
		return ApiResult.ofCode(resultCode);
	}

	public static String getAddressFromPoint(GeoPoint point) {
		StringBuffer sb = new StringBuffer();
		// E6 integers become degrees, e.g. 31230416 becomes 31.230416, with latitude before
		// longitude in the location parameter.
		String url = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_MAP_AK&callback=renderReverse&location="
				+ point.getLatitudeE6() / 1E6
				+ ","
				+ point.getLongitudeE6()
				/ 1E6
				+ "&output=json&pois=0";
		String content = HttpUtils.getContent(url);
		JSONObject json;
		try {
			Pattern pat = Pattern
					.compile("renderReverse&&renderReverse\\((.*)\\)");
			// The reply may be wrapped as a JSONP call; the inner JSON is taken when the wrapper
			// matches, otherwise the whole content is parsed.
			Matcher m = pat.matcher(content);
			// unwrap the JSONP callback if present
			if (m.find()) {
				content = m.group(1);
			}
			json = new JSONObject(content);
			// Only status 0 fills the buffer; any other status, null content or JSON error leaves
			// an empty string.
			int status = json.getInt("status");

			if (status == 0) {
				JSONObject result = json.getJSONObject("result");

				result.getString("formatted_address");
				JSONObject addressComponent = result
						.getJSONObject("addressComponent");
				// getString throws when a key is missing, so all these keys must be present even
				// though only district, street and street_number are used.
				String city = addressComponent.getString("city");
				String district = addressComponent.getString("district");
				String province = addressComponent.getString("province");
				String street = addressComponent.getString("street");
				String street_number = addressComponent
						.getString("street_number");
				// Parts are joined without separators, e.g. "X", "Y" and "12" give "XY12".
				sb.append(district);
				sb.append(street);
				sb.append(street_number);
			}
		} catch (Exception e) {
			Logger.e(TAG, "", e);
		}

		return sb.toString();
	}

	public static String submitOrder(String strPhone, int latE6, int lonE6,
			int orderType, String startAddr, String endAddr, int direction) {
		String strUrl;

		String orderId = null;

		// A missing phone or start address returns null without sending a request.
		if (StringUtils.isEmpty(strPhone) || StringUtils.isEmpty(startAddr)) {
			return orderId;
		}

		// A null destination is sent as an empty value rather than the text "null".
		if (endAddr == null) {
			endAddr = "";
		}

		StringBuffer sb = new StringBuffer();
		sb.append("Order Info:");
		sb.append("\nOrder Phone: " + strPhone);
		sb.append("\nOrder Address: " + startAddr);
		sb.append("\nOrder type: " + orderType);
		sb.append("\nOrder Lat: " + latE6 + " ,Lon: " + lonE6);

		String info = sb.toString();
		Logger.e("", info);

		// Coordinates are converted to degrees and cast to float, so %s prints the float's string
		// form; simulation is always 0.
		strUrl = String
				.format("fjSubmitNewTaxiOrder?customerTel=%s&longitude=%s&latitude=%s&type=%d"
						+ "&addressFrom=%s&addressTo=%s&direction=%d&simulation=%d",
						strPhone, (float) (lonE6 / 1E6),
						(float) (latE6 / 1E6), orderType,
						UrlCodec.encode(startAddr),
						UrlCodec.encode(endAddr), direction, 0);

		strUrl = RequestUrlBuilder.buildUrl18515(strUrl);

		// The order id stays null when the reply is empty or cannot be parsed.
		String xml = HttpUtils.getContent(strUrl);
		if (StringUtils.isNotEmpty(xml)) {
			try {
				TaxiOrder order = TaxiXmlParser.parseTaxiOrder(xml);
				orderId = order.getOrderId();
			} catch (XmlPullParserException e) {
				Logger.e(TAG, e.getMessage(), e);
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}

		return orderId;
	}

	public static List getNearbyPois(int latE6, int lonE6)
			throws XmlParseException {

		// Unlike the fj endpoints, this one takes E6 integers, not degrees, with longitude first.
		String strUrl = String.format(
				"getNearbyPOIList?longitude=%d&latitude=%d&type=1", lonE6,
				latE6);

		strUrl = RequestUrlBuilder.buildUrl18999(strUrl);

		return XmlParser.parsePois(strUrl);
	}

	public static List getNearbyTaxis(String phone, double lon, double lat,
			String address) throws IOException, XmlPullParserException {

		// An empty phone is replaced by a fixed eleven-digit number so customerTel is never blank.
		if (StringUtils.isEmpty(phone)) {
			phone = "99999999999";
		}

		String strUrl = String
				.format("fjGetNearbyAvailableTaxiInfo?customerTel=%s&longitude=%s&latitude=%s&address=%s",
						phone, lon, lat, UrlCodec.encode(address));

		strUrl = RequestUrlBuilder.buildUrl18515(strUrl);

		String xml = HttpUtils.getContent(strUrl);

		return TaxiXmlParser.parseTaxiList(xml);
	}

	public static List getOrderHistory(String phone, int skip, int limit)
			throws XmlParseException {

		// The limit goes into number and the skip into lessThan.
		String strUrl = String.format(
				"fjGetTaxiOrdersHistory?customerTel=%s&number=%d&lessThan=%d",
				phone, limit, skip);

		strUrl = RequestUrlBuilder.buildUrl(strUrl);

		return XmlParser.parseOrders(strUrl);
	}

	public static List getNearbyTaxisE6(String phone, int lon, int lat,
			String address) throws IOException, XmlPullParserException {
		// E6 to degrees, e.g. 121473701 becomes 121.473701.
		return getNearbyTaxis(phone, lon / 1E6,
				lat / 1E6, address);
	}

	public static boolean submitUserPoi(int latE6, int lonE6, String content) {

		HttpResponse response;

		// Null or empty content returns false without a request; otherwise content is trimmed and
		// encoded.
		if (TextUtils.isEmpty(content)) {
			return false;
		}
		content = content.trim();

		String strUrl = String
				.format("submitUserGeneratedPOI?longitude=%d&latitude=%d&type=1&content=%s",
						lonE6, latE6, UrlCodec.encode(content)
								);
		strUrl = RequestUrlBuilder.buildUrl18999(strUrl);

		response = HttpUtils.getResponse(strUrl);

		// Success means HTTP 200 alone; the response body is not read.
		if (response == null
				|| response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return false;
		}

		return true;
	}

	public static boolean checkUserInfo(String phone) {

		// Starts true and stays true when the reply is empty or parsing throws; only a parsed
		// reply can make it false.
		boolean result = true;

		String content = null;

		String strUrl = String.format(
				"fjCheckUserInfo?customerTel=%s",phone);
				
		strUrl = RequestUrlBuilder.buildUrl(strUrl);

		content = HttpUtils.getContent(strUrl);

		if (StringUtils.isNotEmpty(content)) {
			try {
				result = TaxiXmlParser.isSuccess(content);
			} catch (XmlPullParserException e) {
				Logger.e(TAG, e.getMessage(), e);
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}

		return result;
	}

	public static TaxiOrder getOrderStatus(String orderId) {
		// Null when the reply is empty or parsing fails.
		TaxiOrder order = null;
		String txt = HttpUtils.getContent(RequestUrlBuilder.buildUrl(String.format(
				"fjGetTaxiOrderStatus?orderID=%s", orderId)));
		if (StringUtils.isNotEmpty(txt)) {
			try {
				order = TaxiXmlParser.parseTaxiOrder(txt);
			} catch (XmlPullParserException e) {
				Logger.e(TAG, e.getMessage(), e);
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}
		return order;
	}

	public static boolean cancelOrder(String orderId) {
		HttpResponse response = HttpUtils.getResponse(RequestUrlBuilder.buildUrl18515(String.format(
				"fjCancelTaxiOrder?orderID=%s&simulation=%d", orderId, 0)));
		
		// True only for HTTP 200; a null response counts as failure.
		if(response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
			return true;
		}
		
		return false;
	}

	public static boolean confirmOrder(String orderId) {
		HttpResponse response = HttpUtils.getResponse(RequestUrlBuilder.buildUrl18515(String.format(
				"fjConfirmTaxiOrder?orderID=%s&simulation=%d", orderId, 0)));
		if(response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
			return true;
		}
		return false;
	}

	public static boolean confirmOrderOutTime(String orderId) {
		
		// Unlike cancel and confirm, this uses buildUrl and sends no simulation flag.
		HttpResponse response = HttpUtils.getResponse(RequestUrlBuilder.buildUrl(String.format("fjConfirmTaxiOrderOutTime?orderID=%s", orderId)));
		if(response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
			return true;
		}
		
		return false;

	}

}
