package com.mirito.fsjt.data;

import java.io.Serializable;

/**
 * Order record. Its coordinates are plain degrees held as doubles, unlike the micro-degree ints in
 * NearbyTaxi. Every field can be left unset, and an unset int reads as 0.
 */
public class TaxiOrder implements Serializable {

  private String orderId;
  private String driverName;
  private String driverPhone;
  private String pickupAddress;
  private String destinationAddress;
  private int direction;// 方向
  private int orderType;
  private double latitude;
  private double longitude;
  /**
   * 等待时间
   */
  private int waitTime;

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

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setTaxi(NearbyTaxi taxi) {
    this.taxi = taxi;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getDestinationAddress() {
    return destinationAddress;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setDirection(int direction) {
    this.direction = direction;
  }

  public void setPickupAddress(String pickupAddress) {
    this.pickupAddress = pickupAddress;
  }

  public int getOrderType() {
    return orderType;
  }

  public void setWaitTime(int waitTime) {
    this.waitTime = waitTime;
  }

  public void setDestinationAddress(String destinationAddress) {
    this.destinationAddress = destinationAddress;
  }

  /**
   * Can be null, so check it before reading the taxi position.
   */
  public NearbyTaxi getTaxi() {
    return taxi;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }

  public int getDirection() {
    return direction;
  }

  public void setDriverPhone(String driverPhone) {
    this.driverPhone = driverPhone;
  }

  public String getDriverName() {
    return driverName;
  }

  public int getWaitTime() {
    return waitTime;
  }

  public String getDriverPhone() {
    return driverPhone;
  }
}
