package e.d.a.a.d;

import android.content.Context;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's resource lookup: the id of a drawable
 * by name, 0 when it is missing or cannot be looked up. It never throws.
 */
public class v {
    public static int a(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Throwable t) {
            return 0;
        }
    }
}
