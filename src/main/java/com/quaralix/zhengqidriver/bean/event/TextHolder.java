/*
 * Carries one string in a public, reassignable field set by the constructor.
 */
package com.quaralix.zhengqidriver.bean.event;

/**
 * 用于传递文字数据
 */
public class TextHolder {
    public String text;
    public TextHolder(String text){
        this.text=text;
    }
}
