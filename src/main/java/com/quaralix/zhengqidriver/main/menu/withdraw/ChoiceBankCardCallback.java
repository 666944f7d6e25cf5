package com.quaralix.zhengqidriver.main.menu.withdraw;

import com.quaralix.zhengqidriver.api.ResultCallback;
import com.quaralix.zhengqidriver.bean.ApiResponse;

/**
 * Hands each ApiResponse unchanged to owner.applyCards, without a null check.
 */
final class ChoiceBankCardCallback implements ResultCallback {
	private final ChoiceBankCardActivity$1 owner;

	private ChoiceBankCardCallback(ChoiceBankCardActivity$1 owner) {
		this.owner = owner;
	}

	/**
	 * Instances come only from here; the constructor is private.
	 */
	public static ResultCallback create(ChoiceBankCardActivity$1 owner) {
		return new ChoiceBankCardCallback(owner);
	}

	@Override
	public void callback(ApiResponse apiResponse) {
		owner.applyCards(apiResponse);
	}
}
