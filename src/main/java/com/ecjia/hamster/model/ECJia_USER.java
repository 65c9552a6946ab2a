/*
 * Holds the signed-in user's fields, read once from a JSON object and read-only afterwards through
 * the getters. fromJson uses opt getters, so missing fields never throw: Strings become empty and
 * is_bind_mobile becomes 0.
 */
package com.ecjia.hamster.model;

import org.json.JSONObject;

/**
 * The signed-in user.
 */
public class ECJia_USER {
    private String id;
    private int is_bind_mobile;
    private String email;
    private String mobile_phone;
    private String open_id;
    private String access_token;
    private String user_bonus_count;

    public static ECJia_USER fromJson(JSONObject jsonObject) {
        ECJia_USER user = new ECJia_USER();
        user.id = jsonObject.optString("id");
        // optInt also accepts numeric text such as "1". NEW_USER in the tests has no such field
        // and reads 0, which the member-code and account tests use to choose their screens.
        user.is_bind_mobile = jsonObject.optInt("is_bind_mobile");
        user.email = jsonObject.optString("email");
        user.mobile_phone = jsonObject.optString("mobile_phone");
        user.open_id = jsonObject.optString("open_id");
        user.access_token = jsonObject.optString("access_token");
        // The count stays a String, "2" or "0" in the tests. The wallet bonus page is refused for
        // "0".
        user.user_bonus_count = jsonObject.optString("user_bonus_count");
        return user;
    }

    public String getId() {
        return id;
    }

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_bonus_count() {
        return user_bonus_count;
    }
}
