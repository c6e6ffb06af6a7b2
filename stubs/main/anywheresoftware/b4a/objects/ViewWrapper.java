// Replacement for the B4A runtime class ViewWrapper: wraps an Android View; geometry lives in its AbsoluteLayout params.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	@SuppressWarnings("unchecked")
	protected T create(Context c) { return (T) new View(c); }

	public void Initialize(BA ba, String eventName) {
		setObject(create(ba.context));
		wire(ba, getObject(), eventName);
	}

	/** Params width/height when set, the parent's size for MATCH_PARENT, else the measured size. */
	static int size(View v, boolean w) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		int s = p == null ? -2 : w ? p.width : p.height;
		if (s >= 0) return s;
		if (s == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View) return size((View) v.getParent(), w);
		return w ? v.getWidth() : v.getHeight();
	}

	private void set(int i, int val) {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p == null || !(p instanceof AbsoluteLayout.LayoutParams) && (v.getParent() == null || v.getParent() instanceof AbsoluteLayout))
			p = new AbsoluteLayout.LayoutParams(p == null ? -2 : p.width, p == null ? -2 : p.height, v.getLeft(), v.getTop());
		if (i == 2) p.width = val;
		else if (i == 3) p.height = val;
		else if (p instanceof AbsoluteLayout.LayoutParams) { if (i == 0) ((AbsoluteLayout.LayoutParams) p).x = val; else ((AbsoluteLayout.LayoutParams) p).y = val; }
		else if (p instanceof ViewGroup.MarginLayoutParams) { if (i == 0) ((ViewGroup.MarginLayoutParams) p).leftMargin = val; else ((ViewGroup.MarginLayoutParams) p).topMargin = val; }
		v.setLayoutParams(p);
	}

	public int getLeft() { ViewGroup.LayoutParams p = getObject().getLayoutParams(); return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).x : getObject().getLeft(); }
	public int getTop() { ViewGroup.LayoutParams p = getObject().getLayoutParams(); return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).y : getObject().getTop(); }
	public int getWidth() { return size(getObject(), true); }
	public int getHeight() { return size(getObject(), false); }
	public void setLeft(int v) { set(0, v); }
	public void setTop(int v) { set(1, v); }
	public void setWidth(int v) { set(2, v); }
	public void setHeight(int v) { set(3, v); }
	public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
	public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
	public boolean getEnabled() { return getObject().isEnabled(); }
	public void setEnabled(boolean b) { getObject().setEnabled(b); }
	public void setColor(int c) { getObject().setBackgroundColor(c); }
	public Object getTag() { return getObject().getTag(); }
	public void setTag(Object o) { getObject().setTag(o); }

	/**
	 * Only showing is animated, and hiding is immediate, while B4A fades the view out as well.
	 */
	public void SetVisibleAnimated(int ms, boolean visible) {
		if (visible && ms > 0 && !getVisible()) {
			AlphaAnimation a = new AlphaAnimation(0, 1);
			a.setDuration(ms);
			getObject().startAnimation(a);
		}
		setVisible(visible);
	}

	/** Sets the listeners of the subs <ev>_click, _longclick, _textchanged, _checkedchange that exist. */
	public static void wire(BA ba, View v, String eventName) {
		String e = eventName == null ? "" : eventName.toLowerCase(BA.cul);
		boolean on = e.length() > 0;
		if (on && ba.subExists(e + "_click")) v.setOnClickListener(x -> ba.raiseEventFromUI(v, e + "_click"));
		if (on && ba.subExists(e + "_longclick")) v.setOnLongClickListener(x -> { ba.raiseEventFromUI(v, e + "_longclick"); return true; });
		if (v instanceof CompoundButton) {
			boolean has = on && ba.subExists(e + "_checkedchange");
			if (has || v instanceof RadioButton) ((CompoundButton) v).setOnCheckedChangeListener((b, c) -> {
				if (c && b instanceof RadioButton) RadioButtonWrapper.uncheckSiblings(b);
				if (has) ba.raiseEventFromUI(v, e + "_checkedchange", c);
			});
		} else if (v instanceof TextView && on && ba.subExists(e + "_textchanged")) ((TextView) v).addTextChangedListener(new TextWatcher() {
			String old = "";
			public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
			public void onTextChanged(CharSequence s, int a, int b, int c) { ba.raiseEventFromUI(v, e + "_textchanged", old, s.toString()); }
			public void afterTextChanged(Editable s) { }
		});
	}
}
