/*
 * Enum of four play-mode values with no fields or behavior.
 */
package com.mirito.fsjt.ad;

public enum PlayMode {
	ONCE, LOOP, ONCE_OR_LOOP, REPEAT
}
