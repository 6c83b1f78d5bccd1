/*
 * SAX handler that turns an ad-schedule document into one AdInfo carrying a list of AdItem
 * entries. startDocument creates the schedule and an empty list, startElement clears the text
 * buffer and opens a new item at each Ad element, and characters accumulates text. endElement
 * files that text into the schedule or the current item by element name. endDocument attaches the
 * collected list to the schedule and logs the parse time.
 */
package com.mirito.fsjt.xml;

import com.hualong.framework.log.Logger;
import com.mirito.fsjt.ad.AdInfo;
import com.mirito.fsjt.ad.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AdXmlHandler extends DefaultHandler {
	private final String tag = getClass().getSimpleName();

	private long startTime;

	private final String refreshIntervalTag = "RefreshInterval";
	private final String refreshTypeTag = "RefreshType";
	private final String displayIntervalTag = "DisplayInterval";
	private final String displayTypeTag = "DisplayType";
	private final String adTag = "Ad";
	private final String adIdTag = "AdID";
	private final String bannerTag = "Banner";
	private final String detailTag = "Detail";
	private final String detailTypeTag = "DetailType";
	private final String jumpTypeTag = "JumpType";

	/**
	 * Null until startDocument runs, so getSchedule returns null before any parse.
	 */
	private AdInfo schedule = null;
	private AdItem ad;
	private List ads;
	/**
	 * Text of the element being read; cleared at every element start, so it holds only the content
	 * since the most recent start tag.
	 */
	private StringBuilder text = new StringBuilder();

	public AdXmlHandler() {
		super();
	}

	public AdInfo getSchedule() {
		return schedule;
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

		schedule.setAds(ads);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (adTag.equals(localName)) {
			// Each Ad element adds exactly one item, in document order.
			ads.add(ad);
		}
		// Values are stored untrimmed, so whitespace inside a leaf element stays part of the
		// string; item fields go to whichever item the latest Ad start created.
		String str = text.toString();
		if (str != null) {
			if (refreshIntervalTag.equals(localName)) {
				schedule.setInterval(str);
			} else if (displayIntervalTag.equals(localName)) {
				schedule.setDisplayInterval(str);
			} else if (refreshTypeTag.equals(localName)) {
				schedule.setRefreshType(str);
			} else if (displayTypeTag.equals(localName)) {
				schedule.setDisplayType(str);
			} else if (adIdTag.equals(localName)) {
				ad.setId(str);
			} else if (bannerTag.equals(localName)) {
				ad.setImageUrl(str);
			} else if (detailTag.equals(localName)) {
				ad.setLink(str);
			} else if (jumpTypeTag.equals(localName)) {
				ad.setJumpType(str);
			} else if (detailTypeTag.equals(localName)) {
				ad.setLinkType(str);
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		schedule = new AdInfo();
		ads = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		text.setLength(0);
		if (adTag.equals(localName)) {
			ad = new AdItem();
		}
	}
}
