package com.zenvarix.habit.common.util;

import java.util.Map;

/**
 * The result map of the Alipay SDK's PayTask.payV2: resultStatus is "9000" when paid, "6001"
 * when cancelled, "8000"/"6004" when still pending, and so on.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
