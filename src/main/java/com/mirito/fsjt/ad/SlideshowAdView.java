/*
 * Ad view that turns a loaded AdInfo into a stack of invisible ImageViews and reveals them one by
 * one. onLoadFinished picks an animation and its duration from the ad's refresh settings, may stop
 * early when the display type does not match, adds one tagged ImageView per ad, then starts a
 * SlideshowRunnable on a new thread. That thread posts messages to the shared SlideHandler, which
 * shows views by tag on the handler's thread and relays start and finish to the
 * OnHomeLoadListener.
 */
package com.mirito.fsjt.ad;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.mirito.fsjt.R;
import com.mirito.fsjt.util.RequestUrlBuilder;

public class SlideshowAdView extends BaseAdView{

	final String tag = this.getClass().getSimpleName();
	
	/**
	 * Created during construction, so it is bound to the Looper of the thread that built the view,
	 * which lets the background runnable touch views through it.
	 */
	Handler handler = new SlideHandler(this);
	
	/**
	 * Read by SlideHandler for each revealed slide after the first; it stays null until a
	 * recognised refresh type sets it.
	 */
	Animation animation;
	
	OnHomeLoadListener homeLoadListener;
	
	public SlideshowAdView(Context context) {
		super(context);
		initBackground();
	}
	
	private void initBackground(){
		setBackgroundColor(getResources().getColor(R.color.black));
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadFinished(AdInfo adInfo) {
		if(adInfo!=null){
			if(adInfo.getRefreshType()!=null){
				String refreshType = adInfo.getRefreshType();
				// Fade raises alpha from 0 to 1; Push slides the view up from one of its own
				// heights below its place.
				if(refreshType.equalsIgnoreCase("Fade")){
					animation = new AlphaAnimation(0.0f, 1.0f);
				}else if(refreshType.equalsIgnoreCase("Push")){
					animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,  
	                		Animation.RELATIVE_TO_PARENT, 0f,  
	                		Animation.RELATIVE_TO_SELF, 1.0f,  
	                		Animation.RELATIVE_TO_SELF, 0f);
				}else if(refreshType.equalsIgnoreCase("MoveIn")){
					
				}else if(refreshType.equalsIgnoreCase("Reveal")){
					
				}
			}
			// The interval is in whole seconds, e.g. "3" gives a 3000 ms animation.
			if(adInfo.getInterval()!=null){
				if(animation!=null){
					animation.setDuration(Integer.parseInt(adInfo.getInterval()) * 1000);
				}
			}
			try {
				// Any exception thrown while comparing display types is only logged, and the
				// slideshow goes ahead.
				if(getDisplayType()!=null&&adInfo.getDisplayType()!=null){
					// Stops, telling the listener that loading has finished, when this view's PlayMode
					// name does not contain the ad's display type in upper case.
					if(!getDisplayType().name().contains(adInfo.getDisplayType().toUpperCase())){
						handler.sendEmptyMessage(1);
						return;
					}
				}
			} catch (Exception e) {
				Logger.e(tag, "", e);
			}
			
			if(adInfo.getAds()!=null){
				// Clearing the old slides first means a reload replaces them rather than stacking
				// new ones on top.
				removeAllViews();
				int size = adInfo.getAds().size();
				for(int i=0;i<size;i++){
					AdItem adItem = (AdItem) adInfo.getAds().get(i);
					ImageView imageView = new ImageView(getContext());
					String url = RequestUrlBuilder.buildUrl18999(adItem.getImageUrl()); 
					ImageLoader.load(adItem.getImageUrl(),
							url,
							new ImageLoadCallback(this, imageView));
					// Each slide starts hidden and is tagged with its list index as an Integer,
					// which SlideHandler later looks up.
					imageView.setVisibility(View.INVISIBLE);
					imageView.setTag(i);
					addView(imageView);
				}
			}
			// The runnable sleeps between slides, so it runs off the calling thread and reports
			// back only through the handler.
			new Thread(new SlideshowRunnable(this,adInfo)).start();
		}else{
			// With no ad info there is no slideshow, so the finish is reported directly on the
			// calling thread.
			if(homeLoadListener!=null){
				homeLoadListener.onLoadFinish();
			}
		}
	}
	
	public OnHomeLoadListener getOnHomeLoadListener(){
		return homeLoadListener;
	}
	
	
	public void setOnHomeLoadListener(OnHomeLoadListener listener){
		this.homeLoadListener = listener;
	}

}
