// Stand-in for androidx.core, which no registry here serves: forwards to the platform (minSdk 23).
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
