/*
 * Serializable holder for one taxi order, the type TaxiApi returns from
 * TaxiXmlParser.parseTaxiOrder in submitOrder and getOrderStatus. It holds order, driver and place
 * fields plus an optional NearbyTaxi with the taxi's own position. Int fields such as status,
 * countDown and taxiType read as 0 until set, and object fields as null.
 */
package com.mirito.fsjt.data;

import java.io.Serializable;

public class TaxiOrder implements Serializable {

  private String orderId;
  private String address;
  private String time;
  private String driverName;
  private String driverPhone;
  private int status;
  private int countDown;
  /**
   * Plain double values, unlike the E6 integers NearbyTaxi uses for the taxi's position.
   */
  private double latitude;
  private double longitude;
  private int taxiType;

  /**
   * 订单中的出租车位置信息，注意，可能为空
   */
  private NearbyTaxi taxi;

  public String getOrderId() {
    return orderId;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setCountDown(int countDown) {
    this.countDown = countDown;
  }

  public void setTaxi(NearbyTaxi taxi) {
    this.taxi = taxi;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getDriverPhone() {
    return driverPhone;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }

  public int getCountDown() {
    return countDown;
  }

  public void setTaxiType(int taxiType) {
    this.taxiType = taxiType;
  }

  public void setDriverPhone(String driverPhone) {
    this.driverPhone = driverPhone;
  }

  public NearbyTaxi getTaxi() {
    return taxi;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public int getStatus() {
    return status;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getAddress() {
    return address;
  }

  public int getTaxiType() {
    return taxiType;
  }

  public String getTime() {
    return time;
  }
}
