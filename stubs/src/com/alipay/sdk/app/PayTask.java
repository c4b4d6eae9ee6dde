/*
 * Stand-in for the Alipay SDK's PayTask (a billing service: not rebuilt here).
 * Only the member the app calls. It answers UNPAID every time: the result string
 * says the user cancelled (resultStatus 6001) and carries no signed result, so the
 * app's own signature check never passes. No key, no network, no payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** 未支付：用户取消 */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
