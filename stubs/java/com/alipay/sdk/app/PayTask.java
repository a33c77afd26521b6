/*
 * Stands in for Alipay's PayTask (com.alipay.sdk.app), the payment SDK. Billing: there is no
 * payment here, so every payment ends unpaid, as cancelled by the user ("resultStatus" 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the SDK (call it off the main thread); the result is never a payment. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
