/*
 * Holds a payment result map and copies its resultStatus, result and memo entries into fields when
 * parseResult is called; the getters and toString see null values until then.
 */
package cn.beldeza.book.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：payV2返回的map里的resultStatus、result和memo
 */
public class PayResult {
    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * 从原始结果中取出各项；原始结果为null时各项保持null
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        // Keys are matched exactly and any other key is ignored; a key absent from the map leaves
        // its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // The only place where result is exposed, since it has no getter.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
