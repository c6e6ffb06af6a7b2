// Replacement for the B4A runtime class DialogResponse: the dialog button values (as Android's DialogInterface).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
