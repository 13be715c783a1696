// Stand-in for the platform's order states, as its billing stand-in records them, each with the pay
// result code that leads to it.
package com.baidu.platformsdk;

public enum OrderStatus {
	PAID(0), CANCELLED(-30), UNPAID(-31), SUBMITTED(-32);

	public final int resultCode;

	OrderStatus(int resultCode) {
		this.resultCode = resultCode;
	}

	/** Any code billing does not know leaves the order unpaid. */
	public static OrderStatus of(int resultCode) {
		for (OrderStatus status : values()) {
			if (status.resultCode == resultCode) {
				return status;
			}
		}
		return UNPAID;
	}
}
