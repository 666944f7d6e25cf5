// Stand-in for the AMap SDK (com.amap.api.*), not usable here: Gaode positioning needs its servers; a platform fix plus the error code and address fields callers read.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location {
    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation a = new AMapLocation(Location.CREATOR.createFromParcel(in));
            a.errorCode = in.readInt();
            a.locationType = in.readInt();
            a.gpsAccuracyStatus = in.readInt();
            String[] s = in.createStringArray();
            a.errorInfo = s[0];
            a.address = s[1];
            a.country = s[2];
            a.province = s[3];
            a.city = s[4];
            a.district = s[5];
            a.street = s[6];
            a.streetNum = s[7];
            a.poiName = s[8];
            return a;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };

    int errorCode, locationType, gpsAccuracyStatus = -1;
    String errorInfo = "success", address = "", country = "", province = "", city = "", district = "", street = "",
            streetNum = "", poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeInt(locationType);
        dest.writeInt(gpsAccuracyStatus);
        dest.writeStringArray(new String[]{errorInfo, address, country, province, city, district, street, streetNum, poiName});
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public int getLocationType() { return locationType; }

    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }

    public String getAddress() { return address; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getStreet() { return street; }

    public String getStreetNum() { return streetNum; }

    public String getPoiName() { return poiName; }
}
