/*
 * Holds the app-wide user and configuration, each created lazily on first request. When no user is
 * held, getUser restores the user and the session ids from the "userInfo" preferences.
 * setUser(null) therefore makes the next getUser read storage again.
 */
package com.ecmoban.android.hangjia;

import android.app.Application;

import com.ecjia.hamster.model.ECJia_CONFIG;
import com.ecjia.hamster.model.ECJia_USER;
import com.ecjia.hamster.model.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.common.SettingStore;

public class ECJiaApplication extends Application {
    private ECJia_USER user;
    private ECJia_CONFIG config;

    /** The signed-in user, restored from the stored user info when none is held; null when none is stored. */
    public ECJia_USER getUser() {
        if (user == null) {
            String userInfo = SettingStore.getString(this, "userInfo", "userInfo", null);
            if (userInfo != null) {
                try {
                    user = ECJia_USER.fromJson(new JSONObject(userInfo));
                    // The ids are copied into SessionStore only together with a readable user, and
                    // default to empty strings. This lets RouteBuilder.buildLoginResult see them
                    // after a restart.
                    SessionStore.getInstance().uid = SettingStore.getString(this, "userInfo", "uid", "");
                    SessionStore.getInstance().sid = SettingStore.getString(this, "userInfo", "sid", "");
                } catch (JSONException e) {
                    // Unreadable stored text is only logged. user stays null, so every later call
                    // parses the stored text again.
                    AppLogger.debug("===userInfo-unreadable===" + e.getMessage());
                }
            }
        }
        return user;
    }

    public void setUser(ECJia_USER user) {
        this.user = user;
    }

    public ECJia_CONFIG getConfig() {
        if (config == null) {
            // Built once from the resource string and then reused for the life of the application
            // object.
            config = new ECJia_CONFIG(getString(R.string.customer_service_url));
        }
        return config;
    }

    /** The player is a stand-in here, and no live SDK is set up: this only logs. */
    public void prepareLivePlayer() {
        // Writing this log line is the method's only effect.
        AppLogger.debug("===prepareLivePlayer===");
    }
}
