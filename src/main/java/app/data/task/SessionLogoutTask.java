/*
 * Sends the user to the sign-in screen after the server rejects a session. It only starts
 * ECJiaLoginActivity from the context it was given and clears nothing itself.
 */
package app.data.task;

import android.content.Context;
import android.content.Intent;

import com.ecjia.hamster.activity.ECJiaLoginActivity;

/**
 * Ends a session that the server no longer accepts. The caller has already cleared it in memory and
 * in storage; this opens the sign-in screen so that the user can sign in again.
 */
public class SessionLogoutTask {
    private final Context context;

    public SessionLogoutTask(Context context) {
        this.context = context;
    }

    public void logout() {
        context.startActivity(new Intent(context, ECJiaLoginActivity.class));
    }
}
