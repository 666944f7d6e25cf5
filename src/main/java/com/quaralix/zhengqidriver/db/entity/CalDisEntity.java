/*
 * Defines a greenDAO table that stores one position sample per row, with coordinates, accuracy,
 * altitude, bearing, speed, time and provider, tied to an order id in oId alongside dis and wT.
 * The generated DAO rebuilds rows through the all-field constructor and reads and writes through
 * the accessors, so their names and types must stay in step with the fields.
 */
package com.quaralix.zhengqidriver.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CalDisEntity {

    /**
     * Boxed Long so a new entity can carry null, which lets greenDAO assign the next autoincrement
     * key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Primitive long, so a row can never lack an order id; DatabaseManager.isOrderExist queries
     * this table by order id.
     */
    private long oId;
    private float dis;
    private int wT;
    private double lat;
    private double lng;
    private float accuracy;
    private double altitude;
    private float bearing;
    private float speed;
    private long time;
    private String provider;
    private int gpsAccuracyStatus;
    private int locationType;

    /**
     * Fields keep Java defaults, zero for numbers and null for provider and id, until set.
     */
    public CalDisEntity() {
    }

    /**
     * Sets every column at once, id included; pass null as id for a row that has not been inserted
     * yet.
     */
    public CalDisEntity(Long id, long oId, float dis, int wT, double lat, double lng, float accuracy,
                        double altitude, float bearing, float speed, long time, String provider,
                        int gpsAccuracyStatus, int locationType) {
        this.id = id;
        this.oId = oId;
        this.dis = dis;
        this.wT = wT;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
        this.provider = provider;
        this.gpsAccuracyStatus = gpsAccuracyStatus;
        this.locationType = locationType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * getOId and getWT follow greenDAO's capitalization of oId and wT; the generated DAO calls
     * these exact names.
     */
    public long getOId() {
        return oId;
    }

    public void setOId(long oId) {
        this.oId = oId;
    }

    public float getDis() {
        return dis;
    }

    public void setDis(float dis) {
        this.dis = dis;
    }

    public int getWT() {
        return wT;
    }

    public void setWT(int wT) {
        this.wT = wT;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
