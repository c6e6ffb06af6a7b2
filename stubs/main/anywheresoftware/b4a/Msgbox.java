// Replacement for the B4A runtime class Msgbox: registry of the dialogs shown, closed when an activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.app.ProgressDialog;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Msgbox {
    public static boolean isDismissing;
    public static final java.util.List<Dialog> dialogs = new ArrayList<>();

    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(dialogs)) {
            if (includeProgress || !(d instanceof ProgressDialog)) {
                dialogs.remove(d);
                d.dismiss();
            }
        }
    }
}
