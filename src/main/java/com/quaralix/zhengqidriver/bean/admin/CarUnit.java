/*
 * Carries a company's name, phone, logo, addresses and contact details as strings and lets them
 * pass between Android components in a Parcel. writeToParcel and the Parcel constructor handle the
 * seven fields in one shared order, so both must change together or every later value lands in the
 * wrong field.
 */
package com.quaralix.zhengqidriver.bean.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class CarUnit implements Parcelable {

    private String comname;
    private String comtel;
    private String logo;
    private String address;
    private String daddress;
    private String contacts;
    private String phone;

    /**
     * Leaves every field null for code that fills them through setters.
     */
    public CarUnit() {
    }

    /**
     * Reads in the same order writeToParcel writes; a null string written there comes back null.
     */
    protected CarUnit(Parcel in) {
        comname = in.readString();
        comtel = in.readString();
        logo = in.readString();
        address = in.readString();
        daddress = in.readString();
        contacts = in.readString();
        phone = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances and arrays, so its
     * name and modifiers must stay.
     */
    public static final Creator<CarUnit> CREATOR = new Creator<CarUnit>() {
        @Override
        public CarUnit createFromParcel(Parcel in) {
            return new CarUnit(in);
        }

        @Override
        public CarUnit[] newArray(int size) {
            return new CarUnit[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format shared with the Parcel constructor above.
        dest.writeString(comname);
        dest.writeString(comtel);
        dest.writeString(logo);
        dest.writeString(address);
        dest.writeString(daddress);
        dest.writeString(contacts);
        dest.writeString(phone);
    }

    public String getComname() {
        return comname;
    }

    public void setComname(String comname) {
        this.comname = comname;
    }

    public String getComtel() {
        return comtel;
    }

    public void setComtel(String comtel) {
        this.comtel = comtel;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDaddress() {
        return daddress;
    }

    public void setDaddress(String daddress) {
        this.daddress = daddress;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
