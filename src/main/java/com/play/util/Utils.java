package com.play.util;

import android.content.Context;

public class Utils {
    /**
     * A resource id by type and name in the app's package; 0 when there is none.
     */
    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getId(context, "string", name);
    }
}
