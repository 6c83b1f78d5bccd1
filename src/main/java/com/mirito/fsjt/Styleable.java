/*
 * Holds integer index constants and four integer arrays grouped by a name prefix:
 * CircleProgressBar, Panel, SliderView and SlidingMenu. Each index constant with a given prefix
 * selects a position in the array of the same name. The index values run from zero up to the array
 * length minus one.
 */
package com.mirito.fsjt;

public final class Styleable {
    /**
     * Index constants are not in numeric order. For example, CircleProgressBar_max is 0 and
     * CircleProgressBar_fill is 1, so they pick the first and second entries of the
     * CircleProgressBar array.
     */
    public static final int CircleProgressBar_fill = 1;
    public static final int CircleProgressBar_max = 0;
    public static final int CircleProgressBar_Inside_Interval = 4;
    public static final int CircleProgressBar_Paint_Color = 3;
    public static final int CircleProgressBar_Paint_Width = 2;
    public static final int Panel_closedHandle = 7;
    public static final int Panel_content = 1;
    public static final int Panel_handle = 0;
    public static final int Panel_linearFlying = 4;
    public static final int Panel_openedHandle = 6;
    public static final int Panel_position = 2;
    public static final int Panel_animationDuration = 3;
    public static final int Panel_weight = 5;
	public static final int SliderView_allowSingleTap = 5;
	public static final int SliderView_animateOnClick = 6;
	public static final int SliderView_bottomOffset = 3;
	public static final int SliderView_content = 1;
	public static final int SliderView_fillContent = 9;
	public static final int SliderView_handle = 0;
	public static final int SliderView_handlePosition = 7;
	public static final int SliderView_handlePositionOffset = 8;
	public static final int SliderView_position = 2;
	public static final int SliderView_topOffset = 4;
	public static final int SlidingMenu_behindFadeDegree = 10;
	public static final int SlidingMenu_behindFadeEnabled = 9;
	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_selectorDrawable = 12;
	public static final int SlidingMenu_selectorEnabled = 11;
	public static final int SlidingMenu_shadowDrawable = 7;
	public static final int SlidingMenu_shadowWidth = 8;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;
	/**
	 * Five entries, matching CircleProgressBar indices 0 through 4.
	 */
	public static final int[] CircleProgressBar = new int[] 
	{
		2130771996,
		2130771997,
		2130771998,
		2130771999,
		2130772000
		};
	/**
	 * Eight entries for Panel indices 0 through 7. For example, Panel_weight = 5 selects the sixth
	 * value. The first three values equal the first three of SliderView.
	 */
	public static final int[] Panel = new int[] {
		2130771981,
		2130771982,
		2130771983,
		2130771991,
		2130771992,
		2130771993,
		2130771994,
		2130771995
	};
	/**
	 * Ten entries for SliderView indices 0 through 9. For example, SliderView_fillContent = 9
	 * selects the last value.
	 */
	public static final int[] SliderView = new int[] {
		2130771981,
		2130771982,
		2130771983,
		2130771984,
		2130771985,
		2130771986,
		2130771987,
		2130771988,
		2130771989,
		2130771990
	};
	/**
	 * Thirteen entries for SlidingMenu indices 0 through 12. For example,
	 * SlidingMenu_selectorDrawable = 12 selects the last value.
	 */
	public static final int[] SlidingMenu = new int[] {
		2130771968,
		2130771969,
		2130771970,
		2130771971,
		2130771972,
		2130771973,
		2130771974,
		2130771975,
		2130771976,
		2130771977,
		2130771978,
		2130771979,
		2130771980
	};
}
