// Replacement for the B4A runtime class LabelWrapper: a TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override protected TextView create(Context c) { return new TextView(c); }
}
