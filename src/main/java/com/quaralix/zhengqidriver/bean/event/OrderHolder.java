/*
 * Wraps one OrderEntity in a public field set by the constructor.
 */
package com.quaralix.zhengqidriver.bean.event;

import com.quaralix.zhengqidriver.bean.OrderEntity;

public class OrderHolder {
    public OrderEntity order;
    public OrderHolder(OrderEntity order){
        this.order=order;
    }
}
