// Replacement for the B4A runtime class BALayout: the absolute-position root layout of an activity.
package anywheresoftware.b4a;

import android.content.Context;

@SuppressWarnings("deprecation")
public class BALayout extends android.widget.AbsoluteLayout {
    public static float scale = 1;

    public BALayout(Context c) { super(c); }

    public static void setDeviceScale(float s) { scale = s; }
}
