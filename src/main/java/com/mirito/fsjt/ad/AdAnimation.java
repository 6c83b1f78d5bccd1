/*
 * Transition choices for AdView; RANDOM chooses again on each load.
 */
package com.mirito.fsjt.ad;

/**
 * 广告的动画效果
 */
public enum AdAnimation {
	ANIMATION_RANDOM, ANIMATION_NONE, ANIMATION_PUSH_UP, ANIMATION_PUSH_LEFT
}
