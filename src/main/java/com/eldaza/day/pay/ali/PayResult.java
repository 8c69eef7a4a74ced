/*
 * Copies the two keys out of the map payV2 returns. A missing key leaves its field null, and the
 * status stays a String, not a number.
 */
package com.eldaza.day.pay.ali;

import java.util.Map;

/**
 * The answer of PayTask.payV2: "resultStatus" (9000 paid, 6001 cancelled ...) and "result", the
 * JSON that PayResultBody reads.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> answer) {
        resultStatus = answer.get("resultStatus");
        result = answer.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
