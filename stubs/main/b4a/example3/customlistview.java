// Replacement for the B4A runtime class customlistview: item panels stacked in a ScrollView.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {
	public static class _clvitem {
		public B4XViewWrapper Panel;
		public Object Value;
		public int Offset;
		public int Size;
	}

	public B4XViewWrapper _mbase, _sv;
	private final ArrayList<_clvitem> items = new ArrayList<>();
	private AbsoluteLayout inner;
	private BA ba;
	private String eventName;

	private static B4XViewWrapper wrap(Object v) { return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v); }

	/** Item clicks raise <eventName>_itemclick(index, value) through ba. */
	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
	}

	/** base becomes the list: a ScrollView filling it holds the item container. */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		ViewGroup b = (ViewGroup) base;
		_mbase = wrap(b);
		ScrollView sv = new ScrollView(b.getContext());
		inner = new AbsoluteLayout(b.getContext());
		sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		b.addView(sv, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		_sv = wrap(sv);
	}

	public B4XViewWrapper _asview() { return _mbase; }
	/**
	 * Fixed at 2dip here, while B4A's list takes the divider size from a designer property.
	 */
	public float _getdividersize() { return Common.DipToCurrent(2); }
	public int _getsize() { return items.size(); }
	public _clvitem _getrawlistitem(int i) { return items.get(i); }

	/**
	 * Only Add and Clear change the list here, while B4A's list can also insert, remove and
	 * replace items.
	 */
	public void _add(B4XViewWrapper pnl, Object value) {
		View p = (View) pnl.getObject();
		if (p.getParent() instanceof ViewGroup) ((ViewGroup) p.getParent()).removeView(p);
		_clvitem it = new _clvitem();
		it.Panel = pnl;
		it.Value = value;
		it.Size = pnl.getHeight();
		int w = p.getLayoutParams() != null && p.getLayoutParams().width > 0 ? p.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT;
		inner.addView(p, new AbsoluteLayout.LayoutParams(w, it.Size, 0, 0));
		items.add(it);
		if (ba != null && ba.subExists(eventName + "_itemclick"))
			p.setOnClickListener(x -> ba.raiseEventFromUI(this, eventName + "_itemclick", items.indexOf(it), it.Value));
		relayout();
	}

	public void _clear() {
		items.clear();
		if (inner == null) return;
		inner.removeAllViews();
		relayout();
	}

	/** Offsets: each item starts at the previous offset + size + divider; content height = sizes + dividers. */
	private void relayout() {
		int off = 0, d = (int) _getdividersize();
		for (_clvitem it : items) {
			it.Offset = off;
			View v = (View) it.Panel.getObject();
			((AbsoluteLayout.LayoutParams) v.getLayoutParams()).y = off;
			v.setLayoutParams(v.getLayoutParams());
			off += it.Size + d;
		}
		_sv.setScrollViewContentHeight(off);
	}
}
