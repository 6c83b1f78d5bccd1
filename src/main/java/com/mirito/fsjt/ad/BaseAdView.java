/*
 * Base for ad views: a FrameLayout that holds an ad id and display settings and, on loadAd, starts
 * an AdLoadTask that reports back through this view's own AdLoadListener methods, which subclasses
 * implement. The id and load mode are read only when a task is created, so they must be set before
 * loadAd is called.
 */
package com.mirito.fsjt.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hualong.framework.log.Logger;

public abstract class BaseAdView extends FrameLayout implements AdLoadListener {

	private final String tag = this.getClass().getSimpleName();
	
	private final int timeout = 5000;
	
	private String adId;
	
	private LoadMode loadMode;
	
	private AdLoadTask loadTask=null;
	
	private AdAnimation adAnimation  = AdAnimation.ANIMATION_RANDOM;
	
	/**
	 * Null by default; SlideshowAdView skips its display-type check while this is null.
	 */
	private PlayMode displayType=null;
	
	private boolean fitCenter = true;
	
	public BaseAdView(Context context){
		super(context);
	}
	
	public BaseAdView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
	}
	
	public BaseAdView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	public boolean isFitCenter(){
		return fitCenter;
	}
	
	public void loadAd(){
		try {
			final String id = getAdid();
			// A null id throws here only to be caught below, so the outcome is a logged error and
			// no load.
			if(id==null){
				throw new RuntimeException("adid can't be null");
			}
			// Cancelling the previous task leaves only the newest request running and reporting to
			// this view.
			if(loadTask!=null){
				loadTask.cancel(true);
			}
			loadTask = new AdLoadTask(this, id);
			loadTask.setListener(this);
			// Without a mode the task keeps whatever mode it was created with.
			if(loadMode!=null){
				loadTask.setMode(loadMode);
			}
			loadTask.execute();
		} catch (Exception e) {
			Logger.e(tag, e.getMessage(), e);
		}
	}
	
	public AdAnimation getAdAnimation(){
		return adAnimation;
	}
	
	public LoadMode getAdLoadMode(){
		return this.loadMode;
	}
	
	public String getAdid() {
		return adId;
	}
	
	public PlayMode getDisplayType(){
		return displayType;
	}
	
	public void setAdAnimation(AdAnimation animation){
		this.adAnimation = animation;
	}
	
	public void setAdid(String adid) {
		this.adId = adid;
	}
	
	public void setDisplayType(PlayMode displayType){
		this.displayType = displayType;
	}
	
	public void setFitCenter(boolean fitCenter){
		this.fitCenter = fitCenter;
	}
	
	public void setAdLoadMode(LoadMode mode){
		this.loadMode = mode;
	}
}
