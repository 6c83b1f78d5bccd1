/*
 * Pins fromBearing's sectors at their edges: sixteen 22.5° points, each edge belonging to the
 * lower sector, 360 still north, and anything outside 0–360 giving an empty string.
 */
package com.mirito.fsjt.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompassDirectionTest {
	@Test
	public void sectorEdges() {
		assertEquals("北", CompassDirection.fromBearing(0));
		assertEquals("北", CompassDirection.fromBearing(11.25f));
		// Just past 11.25°, the next sector begins.
		assertEquals("东北偏北", CompassDirection.fromBearing(11.26f));
		assertEquals("东北", CompassDirection.fromBearing(33.76f));
		assertEquals("南", CompassDirection.fromBearing(180));
		assertEquals("西北偏北", CompassDirection.fromBearing(348.75f));
		assertEquals("北", CompassDirection.fromBearing(348.76f));
		assertEquals("北", CompassDirection.fromBearing(360));
		assertEquals("", CompassDirection.fromBearing(360.1f));
		assertEquals("", CompassDirection.fromBearing(-1));
	}
}
