/*
 * Carries one string in a public field set by the constructor.
 */
package com.quaralix.zhengqidriver.bean.event;

public class TextBox {
    public String text;
    public TextBox(String text){
        this.text=text;
    }
}
