/*
 * Holds process-wide trip state for distance-based billing in one lazily created singleton. That
 * state is whether live distance is being computed, the current order id, a CalDisEntity tagged
 * with that id, and a cache of LatLonPoint samples. Points are appended only while canAdd is true.
 */
package com.quaralix.zhengqidriver.api;

import com.amap.api.services.core.LatLonPoint;
import com.quaralix.zhengqidriver.db.entity.CalDisEntity;

import java.util.ArrayList;

public class DistanceState {


    private static DistanceState instance;
    private boolean needCalDistance;//是否需要计算实时距离
    private long curOrderId;//当前订单ID
    private CalDisEntity calDisEntity;
    //计费的实时点
    private ArrayList<LatLonPoint> pointsCache;
    //计费的实时点是否可以添加
    private boolean canAdd;

    /**
     * Two distance values held for callers; nothing in this class reads or changes them apart from
     * their accessors.
     */
    private float gaodedis;
    private float jiehedis;


    public float getJiehedis() {
        return jiehedis;
    }

    public void setJiehedis(float jiehedis) {
        this.jiehedis = jiehedis;
    }

    public float getGaodedis() {
        return gaodedis;
    }

    public void setGaodedis(float gaodedis) {
        this.gaodedis = gaodedis;
    }




    private DistanceState(){

    }
    /**
     * The lock is taken only while instance is still null, so later calls return without
     * synchronising.
     */
    public static DistanceState getInstance(){
        if (instance==null){
            synchronized (DistanceState.class){
                if (instance==null)
                instance= new DistanceState();
            }
        }
        return instance;
    }

    public boolean isNeedCalDistance() {
        return needCalDistance;
    }

    public void setNeedCalDistance(boolean needCalDistance) {
        this.needCalDistance = needCalDistance;
    }

    public long getCurOrderId() {
        return curOrderId;
    }

    public void setCurOrderId(long curOrderId) {
        this.curOrderId = curOrderId;
        // getCalDisEntity creates the entity if none exists, so the id always lands in an entity
        // after this setter.
        getCalDisEntity().setOId(curOrderId);
    }

    public CalDisEntity getCalDisEntity() {
        if (calDisEntity==null){
            synchronized (DistanceState.class){
                if (calDisEntity==null)
                    calDisEntity=new CalDisEntity();
            }
        }
        return calDisEntity;
    }

    /**
     * Drops the entity and empties the points. The next getCalDisEntity makes a fresh entity
     * without the order id until setCurOrderId runs again.
     */
    public void setCalDisEntityEmpty() {
        this.calDisEntity = null;
        if (pointsCache!=null)
            pointsCache.clear();
    }

    public void addPoints(LatLonPoint point) {
        // The list is created on the first call even when canAdd is false, so it exists after any
        // addPoints.
        if (pointsCache==null)
            pointsCache=new ArrayList<>();
        if (canAdd)
            this.pointsCache.add(point);
    }

    /**
     * Returns the live list itself, and null if addPoints has never run.
     */
    public ArrayList<LatLonPoint> getPointsCache() {
        return pointsCache;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }



    /**
     * Empties the points but, unlike setCalDisEntityEmpty, keeps the entity and its order id.
     */
    public void clear(){
        if (pointsCache!=null)
            pointsCache.clear();
    }
}
