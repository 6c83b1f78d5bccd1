/*
 * Maps a compass bearing in degrees to one of sixteen Chinese direction labels, each covering a
 * 22.5-degree sector centred on its point.
 */
package com.mirito.fsjt.util;

public class CompassDirection {
	public static String fromBearing(float bearing) {
		String direction = "";
		// North wraps around zero, covering 0 to 11.25 and above 348.75 up to 360; each other
		// branch is a half-open sector such as (11.25, 33.75], so 30.0 and 33.75 both give the
		// second label.
		if ((bearing >= 0 && bearing <= 11.25)
				|| (bearing <= 360 && bearing > 348.75))
			direction = "北";
		else if (bearing > 11.25 && bearing <= 33.75)
			direction = "东北偏北";
		else if (bearing > 33.75 && bearing <= 56.25)
			direction = "东北";
		else if (bearing > 56.25 && bearing <= 78.75)
			direction = "东北偏东";
		else if (bearing > 78.75 && bearing <= 101.25)
			direction = "东";
		else if (bearing > 101.25 && bearing <= 123.75)
			direction = "东南偏东";
		else if (bearing > 123.75 && bearing <= 146.25)
			direction = "东南";
		else if (bearing > 146.25 && bearing <= 168.75)
			direction = "东南偏南";
		else if (bearing > 168.75 && bearing <= 191.25)
			direction = "南";
		else if (bearing > 191.25 && bearing <= 213.75)
			direction = "西南偏南";
		else if (bearing > 213.75 && bearing <= 236.25)
			direction = "西南";
		else if (bearing > 236.25 && bearing <= 258.75)
			direction = "西南偏西";
		else if (bearing > 258.75 && bearing <= 281.25)
			direction = "西";
		else if (bearing > 281.25 && bearing <= 303.75)
			direction = "西北偏西";
		else if (bearing > 303.75 && bearing <= 326.25)
			direction = "西北";
		else if (bearing > 326.25 && bearing <= 348.75)
			direction = "西北偏北";
		// Bearings below 0, above 360 or NaN match no branch and yield the empty string.
		return direction;
	}
}
