// Replacement for the B4A runtime class b4ximageview: an ImageView filling a base panel.
package jgs.meduxa.audioboxR;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Only builds the view here, while B4A's B4XImageView also sets the shown bitmap through its
 * Bitmap property and can round it.
 */
public class b4ximageview {
	public B4XViewWrapper _mbase;
	public ImageViewWrapper _iv;
	private BA ba;
	private String eventName;

	/**
	 * callback is never used here, while B4A's version raises its events on it.
	 */
	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	/** Clicks on the base raise <eventName>_click. props: BackgroundColor (int), ResizeMode FIT / FILL / FILL_NO_DISTORTIONS / NONE. */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		ViewGroup b = (ViewGroup) base;
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), b);
		Object bc = props.Get("BackgroundColor");
		if (bc != null) b.setBackgroundColor((int) (long) BA.ObjectToNumber(bc));
		ImageView v = new ImageView(b.getContext());
		String mode = String.valueOf(props.Get("ResizeMode"));
		v.setScaleType(mode.equals("FILL") ? ImageView.ScaleType.FIT_XY : mode.equals("FILL_NO_DISTORTIONS") ? ImageView.ScaleType.CENTER_CROP
				: mode.equals("NONE") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
		b.addView(v, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		_iv = new ImageViewWrapper();
		_iv.setObject(v);
		ViewWrapper.wire(ba, b, eventName);
	}
}
