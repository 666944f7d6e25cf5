package com.quaralix.zhengqidriver.main.menu.withdraw;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Passes the ResultCallback result straight to owner.applyBalance and keeps no other state.
 */
final class ApplyWithDrawCallback implements ResultCallback {
	private final ApplyWithDrawActivity$1 owner;

	private ApplyWithDrawCallback(ApplyWithDrawActivity$1 owner) {
		this.owner = owner;
	}

	/**
	 * Only way to get an instance, since the constructor is private.
	 */
	public static ResultCallback create(ApplyWithDrawActivity$1 owner) {
		return new ApplyWithDrawCallback(owner);
	}

	@Override
	public void callback(ApiResponse apiResponse) {
		owner.applyBalance(apiResponse);
	}
}
