/*
 * Serializable position and state of one taxi, storing coordinates as integer microdegrees. Text
 * setters convert decimal degrees to E6 and degree getters convert back, so both forms read the
 * same two fields.
 */
package com.mirito.fsjt.data;

import java.io.Serializable;

/**
 * 附近出租车
 */
public class NearbyTaxi implements Serializable {

  private int latitudeE6;
  private int longitudeE6;
  private int status;
  private String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setLatitudeE6(int latitudeE6) {
    this.latitudeE6 = latitudeE6;
  }

  public int getLatitudeE6() {
    return latitudeE6;
  }

  public void setLatitudeFromText(String value) {
    // The int cast truncates toward zero, e.g. "30.1234567" gives 30123456; null or non-numeric
    // text throws.
    double d = Double.parseDouble(value) * 1E6;
    this.latitudeE6 = (int) d;
  }

  public void setLongitudeE6(int longitudeE6) {
    this.longitudeE6 = longitudeE6;
  }

  public double getLatitude() {
    // Divides by the double 1E6, so the result keeps its fraction, e.g. 30123456 gives 30.123456.
    return latitudeE6 / 1E6;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setLongitudeFromText(String value) {
    double d = Double.parseDouble(value) * 1E6;
    this.longitudeE6 = (int) d;
  }

  public int getLongitudeE6() {
    return longitudeE6;
  }

  public double getLongitude() {
    return longitudeE6 / 1E6;
  }

  public int getStatus() {
    return status;
  }
}
