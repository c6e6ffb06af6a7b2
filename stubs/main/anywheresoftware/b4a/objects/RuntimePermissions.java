// Replacement for the B4A runtime class RuntimePermissions: checks/requests a permission, ends in activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.currentActivity();
        boolean granted = BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (granted || a == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, granted});
        else a.requestPermissions(new String[] {permission}, 1);
    }
}
