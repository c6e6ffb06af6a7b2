// Replacement for the B4A runtime class RadioButtonWrapper: a RadioButton, grouped with the RadioButtons of its parent.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

public class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
	@Override protected RadioButton create(Context c) { return new RadioButton(c); }
	public boolean getChecked() { return getObject().isChecked(); }
	public void setChecked(boolean b) {
		getObject().setChecked(b);
		if (b) uncheckSiblings(getObject());
	}

	static void uncheckSiblings(View b) {
		if (!(b.getParent() instanceof ViewGroup)) return;
		ViewGroup g = (ViewGroup) b.getParent();
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i) != b && g.getChildAt(i) instanceof RadioButton) ((RadioButton) g.getChildAt(i)).setChecked(false);
	}
}
