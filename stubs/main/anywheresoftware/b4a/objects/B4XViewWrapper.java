// Replacement for the B4A runtime class B4XViewWrapper: cross-platform view wrapper over any Android View (+ XUI, B4XBitmapWrapper).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ViewWrapper<View> vw() {
		ViewWrapper<View> w = new ViewWrapper<>();
		w.setObject((View) getObject());
		return w;
	}

	public int getWidth() { return vw().getWidth(); }
	public int getHeight() { return vw().getHeight(); }
	public boolean getVisible() { return vw().getVisible(); }
	public void setVisible(boolean b) { vw().setVisible(b); }
	public void setColor(int c) { vw().setColor(c); }

	/** Places the view at once (no animation is run). */
	public void SetLayoutAnimated(int ms, int left, int top, int width, int height) {
		ViewWrapper<View> w = vw();
		w.setLeft(left); w.setTop(top); w.setWidth(width); w.setHeight(height);
	}

	private View content() { return ((ScrollView) getObject()).getChildAt(0); }
	public int getScrollViewContentHeight() { return ViewWrapper.size(content(), false); }
	public void setScrollViewContentHeight(int h) {
		ViewGroup.LayoutParams p = content().getLayoutParams();
		p.height = h;
		content().setLayoutParams(p);
	}

	public void SetBitmap(Bitmap b) { ImageViewWrapper w = new ImageViewWrapper(); w.setObject((ImageView) getObject()); w.setBitmap(b); }
	public String getText() { return ((TextView) getObject()).getText().toString(); }
	public void setText(CharSequence s) { ((TextView) getObject()).setText(s); }
	public void LoadLayout(String name, BA ba) { LayoutBuilder.loadLayout((ViewGroup) getObject(), name, ba); }

	public static class XUI {
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			AbsoluteLayout p = new AbsoluteLayout(ba.context);
			p.setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
			ViewWrapper.wire(ba, p, eventName);
			return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
		}
		public boolean getIsB4J() { return false; }
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> { }
}
