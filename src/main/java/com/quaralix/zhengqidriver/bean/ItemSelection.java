package com.quaralix.zhengqidriver.bean;

import com.quaralix.zhengqidriver.bean.admin.CarDispatch;

/**
 * Pairs a CarDispatch with a CarDispatch.DriverItem; both fields are public, mutable and may be
 * null.
 */
public class ItemSelection {
    public CarDispatch target;
    public CarDispatch.DriverItem targetItem;

    public ItemSelection(CarDispatch target, CarDispatch.DriverItem targetItem) {
        this.target = target;
        this.targetItem = targetItem;
    }
}
