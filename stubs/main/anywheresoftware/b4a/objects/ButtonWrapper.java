// Replacement for the B4A runtime class ButtonWrapper: a Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override protected Button create(Context c) { return new Button(c); }
}
