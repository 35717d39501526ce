package com.dratevo.car.tool.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns, read as its resultStatus ("9000" means paid) and result text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
