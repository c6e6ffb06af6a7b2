// Replacement for the B4A runtime class PanelWrapper: a panel (AbsoluteLayout) that can load layouts.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override protected ViewGroup create(Context c) { return new AbsoluteLayout(c); }
	public void LoadLayout(String name, BA ba) { LayoutBuilder.loadLayout(getObject(), name, ba); }
}
