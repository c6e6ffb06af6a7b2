// Replacement for the B4A runtime class ImageViewWrapper: an ImageView showing a Bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override protected ImageView create(Context c) { return new ImageView(c); }
	/** null clears the image. */
	public void setBitmap(Bitmap b) { getObject().setImageDrawable(b == null ? null : new BitmapDrawable(getObject().getResources(), b)); }
	public Bitmap getBitmap() { Drawable d = getObject().getDrawable(); return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null; }
	public void setGravity(int g) {
		getObject().setScaleType(g == Gravity.FILL ? ImageView.ScaleType.FIT_XY : g == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
	}
}
