/*
 * Shortens an AMapLocation address by removing its leading province, city and district names.
 */
package com.quaralix.zhengqidriver.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

public class AddressUtils {

	public static String addrWithoutDistrict(AMapLocation location) {
		String address = location.getAddress();
		if (TextUtils.isEmpty(address)) {
			return "";
		}
		// Each prefix is tested against what is left after the one before it. So an address that
		// starts with the city, not the province, still loses the city and then the district.
		// Empty or null parts are skipped.
		for (String prefix : new String[]{location.getProvince(), location.getCity(), location.getDistrict()}) {
			if (!TextUtils.isEmpty(prefix) && address.startsWith(prefix)) {
				address = address.substring(prefix.length());
			}
		}
		return address;
	}
}
