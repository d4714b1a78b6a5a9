package e.d.a.a;

import android.content.Context;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's custom-view entry on its login page:
 * a() gives the view's click action, which the page runs with the application context.
 */
public interface a_2 {
    b_2 a();

    interface b_2 {
        void a(Context context);
    }
}
