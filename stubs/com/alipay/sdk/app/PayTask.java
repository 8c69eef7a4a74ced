// Stand-in for the Alipay SDK's PayTask (not served here), written from the app's callers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no Alipay here: every payment ends unpaid (resultStatus 6001, cancelled, with no
 * result). Only a test may make it answer otherwise, through answerForTests.
 */
public class PayTask {

    private static final String UNPAID = "6001";

    private static String testResultStatus;
    private static String testResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payments answer with this status and result; null restores unpaid. */
    public static void answerForTests(String resultStatus, String result) {
        testResultStatus = resultStatus;
        testResult = result;
    }

    /**
     * This returns at once on any thread, unlike Alipay's payV2, which blocks until its payment
     * screen closes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", testResultStatus != null ? testResultStatus : UNPAID);
        answer.put("result", testResultStatus != null ? testResult : "");
        answer.put("memo", "");
        return answer;
    }
}
