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
            a.address = s[0];
            a.province = s[1];
            a.city = s[2];
            a.district = s[3];
            return a;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };

    /**
     * These fields are package-private with no public setters, unlike the SDK's AMapLocation. So
     * only code in this package, AMapLocationClient, can fill them.
     */
    int errorCode, locationType, gpsAccuracyStatus = -1;
    String address = "", province = "", city = "", district = "";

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
        dest.writeStringArray(new String[]{address, province, city, district});
    }

    public int getErrorCode() { return errorCode; }

    public int getLocationType() { return locationType; }

    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }

    public String getAddress() { return address; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }
}
