/*
 * Serializable holder for one parsed ad response. AdLoadTask and AdView treat ads as a raw list of
 * AdItem and cast each entry.
 */
package com.mirito.fsjt.ad;

import java.io.Serializable;
import java.util.List;

public class AdInfo implements Serializable {
	/**
	 * Seconds as text. AdView parses it and multiplies by 1000, so "3" gives a 3000 ms flip
	 * interval.
	 */
	private String interval;
	private String displayInterval;
	private String refreshType;
	/**
	 * Compared upper-cased against the view's display type name in AdView.onLoadFinished.
	 */
	private String displayType;
	private List ads;

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setAds(List ads) {
		this.ads = ads;
	}

	public List getAds() {
		return ads;
	}

	public void setDisplayInterval(String displayInterval) {
		this.displayInterval = displayInterval;
	}

	public String getRefreshType() {
		return refreshType;
	}

	public void setRefreshType(String refreshType) {
		this.refreshType = refreshType;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
}
