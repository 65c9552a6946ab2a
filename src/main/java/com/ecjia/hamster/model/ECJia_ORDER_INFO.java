/*
 * Holds an order's id, amount and payment code, read from a JSON object with opt getters. Absent
 * fields become 0 or the empty string instead of throwing.
 */
package com.ecjia.hamster.model;

import org.json.JSONObject;

public class ECJia_ORDER_INFO {
    private int order_id;
    private String order_amount;
    private String pay_code;

    public static ECJia_ORDER_INFO fromJson(JSONObject jsonObject) {
        ECJia_ORDER_INFO info = new ECJia_ORDER_INFO();
        info.order_id = jsonObject.optInt("order_id");
        // The amount stays as text, exactly as received, and is never parsed as a number here.
        info.order_amount = jsonObject.optString("order_amount");
        info.pay_code = jsonObject.optString("pay_code");
        return info;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPay_code() {
        return pay_code;
    }
}
