// Replacement for the B4A runtime class B4AActivity: an activity module that takes menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
