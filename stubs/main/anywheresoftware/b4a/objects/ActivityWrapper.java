// Replacement for the B4A runtime class ActivityWrapper: the activity's root layout, its title, menu and layouts.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper(BA ba, String name) { reinitializeForShell(ba, name); }

	public void reinitializeForShell(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
		wire(ba, ba.vg, name);
	}

	public void LoadLayout(String name, BA ba) { LayoutBuilder.loadLayout(getObject(), name, ba); }

	public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, addToBar));
	}

	public void setTitle(CharSequence t) { ba.activity.setTitle(t); }
	public CharSequence getTitle() { return ba.activity.getTitle(); }
	public void Finish() { ba.activity.finish(); }
}
