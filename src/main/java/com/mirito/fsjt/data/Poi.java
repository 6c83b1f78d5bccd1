package com.mirito.fsjt.data;

import java.io.Serializable;

/**
 * Serializable place: its name, position in micro-degrees, type, and the distance to it that the
 * list screens work out. None of the values is validated.
 */
public class Poi implements Serializable {

    private String name;
    private int latitudeE6;
    private int longitudeE6;
    private int type;
    private long distance;

    public String getName() {
        return name;
    }

    public void setLatitudeE6(int latitudeE6) {
        this.latitudeE6 = latitudeE6;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitudeE6 = longitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDistance() {
        return distance;
    }
}
