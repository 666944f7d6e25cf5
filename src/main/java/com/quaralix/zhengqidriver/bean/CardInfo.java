/*
 * Flat holder of eight String fields describing one card, each with a plain getter and setter and
 * no validation, so any of them may be null until set.
 */
package com.quaralix.zhengqidriver.bean;

public class CardInfo {

    /**
     * Kept as a String, so ids are compared by text rather than numerically.
     */
    private String id;
    /**
     * Stored as plain text, with no masking in this class.
     */
    private String card;
    private String cardname;
    private String cardtype;
    private String bankimg;
    private String openingname;
    /**
     * Stored as given; no format check happens here.
     */
    private String phone;
    private String openbank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getBankimg() {
        return bankimg;
    }

    public void setBankimg(String bankimg) {
        this.bankimg = bankimg;
    }

    public String getOpeningname() {
        return openingname;
    }

    public void setOpeningname(String openingname) {
        this.openingname = openingname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenbank() {
        return openbank;
    }

    public void setOpenbank(String openbank) {
        this.openbank = openbank;
    }
}
