package app.common.intent;

import android.content.Context;
import android.content.Intent;

/**
 * An intent for one screen class.
 */
public class ClassIntent extends Intent {

    public ClassIntent(Context context, Class<?> cls) {
        super(context, cls);
    }
}
