package com.mirito.fsjt.ad;

import java.io.Serializable;
import java.util.List;

public class AdInfo implements Serializable {
	/**
	 * Slide interval in seconds, kept as text; AdView parses it.
	 */
	private String interval;
	private String category;
	private String title;
	private String displayType;
	/**
	 * Holds AdItem entries; readers cast each element to AdItem.
	 */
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

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
}
