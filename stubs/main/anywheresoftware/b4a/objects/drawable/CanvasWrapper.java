// Replacement for the B4A runtime class CanvasWrapper: only its BitmapWrapper (wraps an android.graphics.Bitmap).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    /**
     * Empty here, unlike B4A's BitmapWrapper, which loads and reads bitmaps.
     */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
