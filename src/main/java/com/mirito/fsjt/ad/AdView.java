/*
 * Flipper-based ad slideshow. It acts as the load listener for an ad task run by its base class.
 * onLoadStart picks the transition animation. onLoadFinished applies the server interval and
 * filters by display type. It then rebuilds one inflated slide per AdItem, each with a click
 * handler and an async image load. It starts flipping only when there are two or more slides, and
 * always reports the outcome to onLoadListener.
 */
package com.mirito.fsjt.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtil;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;
import com.mirito.fsjt.util.RequestUrlBuilder;

import java.util.Random;

/**
 * Extends BaseAdView, which supplies getAdAnimation, getDisplayType, setAdLoadMode and
 * isFitCenter.
 */
public class AdView extends BaseAdView {

	private final String tag = getClass().getSimpleName();

	// 轮播时间间隔，单位：毫秒
	private final int flipIntervalMs = 5000;

	private AdFlipper adFlipper;

	OnAdLoadListener onLoadListener;

	/**
	 * 将指定View的宽度设为填满父控件，高度按Drawable的宽高比例缩放到屏幕宽度。
	 */
	void applyImageSize(View view, Drawable d) {
		// Example: on a 1080-pixel-wide screen, a 540×300 drawable gets height 1080 × 300 / 540 =
		// 600 and full parent width.
		if (view != null && d != null) {
			int w = d.getIntrinsicWidth();
			int h = d.getIntrinsicHeight();

			Logger.debug(tag, String.format("Ad Image2, Width: %s , Height: %s", w, h));
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
					computeScaledHeight(w, h));
			view.setLayoutParams(lp);
		}
	}

	private int computeScaledHeight(int width, int height) {
		// The 1.0f factor makes the division float before rounding, so 1080 × 301 / 540 gives 602
		// instead of truncating.
		int h = Math.round(MyApplication.getDisplayMetrics().widthPixels * height * 1.0f / width);
		Logger.debug(tag, "Ad Image, " + h);
		return h;
	}

	public AdView(Context context) {
		super(context);
		initView();
	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// In the layout editor, initView returns early and no flipper is created.
		if (isInEditMode()) {
			return;
		}

		// 默认黑色背景
		setBackgroundColor(getResources().getColor(R.color.black));
		// 默认实时请求模式
		setAdLoadMode(LoadMode.MODE_REALTIME);

		adFlipper = new AdFlipper(getContext());
		addView(adFlipper);
		adFlipper.setPadding(0, 0, 0, 0);

		// 5000 ms applies until a response carries its own interval.
		adFlipper.setFlipInterval(flipIntervalMs);
	}

	/**
	 * 应用动画效果
	 */
	private void applyAnimation() {
		if (getAdAnimation() == AdAnimation.ANIMATION_RANDOM) {
			// nextInt can be negative, and Java's % then gives -1 or -2, which fall to the
			// no-animation branch. For example, -4 % 3 == -1.
			int num = new Random().nextInt();
			if (num % 3 == 0) {
				adFlipper.setInAnimation(getContext(), R.anim.push_left_in);
				adFlipper.setOutAnimation(getContext(), R.anim.push_left_out);
			} else if (num % 3 == 1) {
				adFlipper.setInAnimation(getContext(), R.anim.push_up_in);
				adFlipper.setOutAnimation(getContext(), R.anim.push_up_out);
			} else {
				adFlipper.setInAnimation(null);
				adFlipper.setOutAnimation(null);
			}
		} else if (getAdAnimation() == AdAnimation.ANIMATION_PUSH_UP) {
			adFlipper.setInAnimation(getContext(), R.anim.push_up_in);
			adFlipper.setOutAnimation(getContext(), R.anim.push_up_out);
		} else if (getAdAnimation() == AdAnimation.ANIMATION_PUSH_LEFT) {
			adFlipper.setInAnimation(getContext(), R.anim.push_left_in);
			adFlipper.setOutAnimation(getContext(), R.anim.push_left_out);
		} else if (getAdAnimation() == AdAnimation.ANIMATION_NONE) {
			adFlipper.setInAnimation(null);
			adFlipper.setOutAnimation(null);
		}
	}

	@Override
	public void onLoadStart() {
		// Runs before loading, so the transitions are in place before the slides are added.
		applyAnimation();
	}

	@Override
	public void onLoadFinished(AdInfo data) {
		// Becomes true only once at least one slide is added. A null response, a null list or an
		// empty list reports false.
		boolean result = false;
		if (data != null && data.getAds() != null) {
			// 设置轮换时间间隔，单位：秒
			try {
				// 设置轮换时间间隔
				if (StringUtil.isNotEmpty(data.getInterval())) {
				    // Seconds to milliseconds: "3" gives 3000. A non-numeric value is logged, and
				    // the previous interval is kept.
				    adFlipper.setFlipInterval(Integer.parseInt(data.getInterval()) * 1000);
				}
			} catch (Exception e) {
				Logger.error(tag, "", e);
			}

			try {
				// Example: server type "full" matches only if the view's display type name
				// contains "FULL". A mismatch reports false and returns early, leaving the
				// previous slides in place.
				if (getDisplayType() != null && data.getDisplayType() != null
						&& !getDisplayType().name().contains(data.getDisplayType().toUpperCase())) {
					if (onLoadListener != null) {
						onLoadListener.onAdLoaded(adFlipper, false);
					}
					return;
				}
			} catch (Exception e) {
				Logger.error(tag, "", e);
			}

			// Clears earlier slides so a reload replaces them rather than appending.
			adFlipper.removeAllViews();
			for (int i = 0, size = data.getAds().size(); i < size; i++) {
				AdItem item = (AdItem) data.getAds().get(i);
				View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_item, null);

				ImageView imageView = (ImageView) view.findViewById(R.id.ad_image);
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.ad_progress);

				imageView.setOnClickListener(new AdClickListener(this, item));

				// Each slide gets its own AdImageListener, so images that arrive late fill the
				// right slide.
				String url = RequestUrlBuilder.buildUrl18999(item.getImageUrl());
				ImageLoader.load(item.getImageUrl(), url, new AdImageListener(this, view, imageView,
						progressBar));

				adFlipper.addView(view);
				result = true;
			}

			// 开始播放广告
			if (adFlipper.getChildCount() <= 1) {
				adFlipper.stopFlipping();
			} else {
				adFlipper.startFlipping();
			}
		}

		if (onLoadListener != null) {
			// The flipper is passed along with the result so the listener can place or hide it.
			onLoadListener.onAdLoaded(adFlipper, result);
		}
	}

	public AdFlipper getAdFlipper() {
		return adFlipper;
	}

	public OnAdLoadListener getOnLoadListener() {
		return onLoadListener;
	}

	public void setAdFlipper(AdFlipper adFlipper) {
		this.adFlipper = adFlipper;
	}

	public void setOnLoadListener(OnAdLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}
}
