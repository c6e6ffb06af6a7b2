// Replacement for the B4A runtime class ServiceHelper: service start/foreground helpers (no starter-service gating).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) { this.service = service; }

    public static void init() {
        if (BA.applicationContext == null) throw new IllegalStateException("ServiceHelper.init before the service's BA.");
    }

    public void StopAutomaticForeground() { service.stopForeground(Service.STOP_FOREGROUND_REMOVE); }

    public static class StarterHelper {
        private static Runnable waitForLayout;

        /**
         * Always true, so activities and services start at once, while B4A first waits for the
         * Starter service to run.
         */
        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean isService) { return true; }

        public static boolean startFromServiceCreate(BA ba, boolean isStarter) { return true; }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) { waitForLayout = r; }

        public static void removeWaitForLayout() { waitForLayout = null; }

        @SuppressWarnings("deprecation")
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            IntentWrapper w = new IntentWrapper();
            w.setObject(inner != null ? inner : intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            // foreground and baClass are ignored, so the service is always started with
            // startService, while B4A can start it as a foreground service.
            context.startService(intent);
        }
    }
}
