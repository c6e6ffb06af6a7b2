// Replacement for the B4A runtime class EditTextWrapper: an EditText.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override protected EditText create(Context c) { return new EditText(c); }
}
