// Replacement for the B4A runtime class TextViewWrapper: text members shared by Label, Button, EditText and RadioButton.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() { return getObject().getText().toString(); }
	public void setText(CharSequence s) { getObject().setText(s); }
	/** In sp, as setTextSize takes it. */
	public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }
	public void setTextSize(float sp) { getObject().setTextSize(sp); }
	public void setTextColor(int c) { getObject().setTextColor(c); }
}
