// Replacement for the B4A runtime class BA: a module's event dispatcher (subs by name, WaitFor registry, helpers).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    private static final ArrayList<Object[]> waiters = new ArrayList<>(); // {event, ba, rsub, sender filter}

    public final Context context;
    public Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    public Service service;
    public Exception lastException;
    public Object[] lastActivityResult; // {requestCode, resultCode, data}

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Object sender;
    }

    public static abstract class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (context instanceof Activity) {
            activity = (Activity) context;
            activities.add(new WeakReference<>(activity));
        }
        htSubs = processBA != null ? processBA.htSubs : new HashMap<>();
        sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
    }

    public void loadHtSubs(Class<?> c) {
        for (Method m : c.getMethods())
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) { return htSubs.containsKey(sub.toLowerCase(cul)); }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaiter(sender, event, params)) return null;
        if (!allowDuringPause && isActivityPaused()) return null;
        sharedProcessBA.sender = sender;
        Method m = htSubs.get(event);
        // A missing sub gives null here even when throwErrorIfMissingSub is true. The B4A runtime
        // throws in that case instead.
        if (m == null) return null;
        try {
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, false, params));
    }

    public boolean isActivityPaused() { return sharedProcessBA.isActivityPaused; }

    public void setActivityPaused(boolean paused) { sharedProcessBA.isActivityPaused = paused; }

    /** The class a component is named by: a Class, or a module name ("main" or a full class name). */
    public static Class<?> classOf(Object component) {
        if (component instanceof Class) return (Class<?>) component;
        String n = String.valueOf(component);
        try {
            return Class.forName(n.contains(".") ? n : applicationContext.getPackageName() + "." + n.toLowerCase(cul));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The process BA of a component (its static field processBA), or null when it has none yet. */
    public static BA of(Object component) {
        if (component instanceof BA) return (BA) component;
        try {
            return (BA) classOf(component).getField("processBA").get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public Activity currentActivity() {
        if (activity != null) return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        if (a != null && a.activity != null) return a.activity;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity act = activities.get(i).get();
            if (act != null && !act.isFinishing() && !act.isDestroyed()) return act;
        }
        return null;
    }

    /** Finishes every activity a BA was made for (Common.ExitApplication). */
    public static void finishActivities() {
        for (WeakReference<Activity> w : activities) {
            Activity a = w.get();
            if (a != null && !a.isFinishing()) a.finish();
        }
        activities.clear();
    }

    public static void addWaiter(String event, BA ba, ResumableSub rs, Object senderFilter) {
        waiters.add(new Object[] {event.toLowerCase(cul), ba, rs, senderFilter});
    }

    public static boolean resumeWaiter(Object sender, String event, Object[] params) {
        event = event.toLowerCase(cul);
        Object s = AbsObjectWrapper.unwrap(sender);
        for (Object[] w : waiters) {
            Object f = AbsObjectWrapper.unwrap(w[3]);
            if (w[0].equals(event) && (f == null || f == s)) {
                waiters.remove(w);
                resumeSub((ResumableSub) w[2], (BA) w[1], params);
                return true;
            }
        }
        return false;
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This stub always returns false, so callers never take the debugger-shell path. The B4A
     * runtime returns true when running under its rapid-debug shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public static void LogInfo(String s) {
        System.out.println(s);
        Log.i("B4A", String.valueOf(s));
    }

    public boolean runHook(String hook, Object target, Object[] args) { return false; }

    public void setLastException(Exception e) {
        lastException = e;
        LogInfo("Exception: " + e);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastActivityResult = new Object[] {requestCode, resultCode, data};
    }

    public static String NumberToString(int i) { return Integer.toString(i); }

    public static String NumberToString(long l) { return Long.toString(l); }

    public static String NumberToString(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue() : Objects.equals(test, v))
                return i;
        }
        return -1;
    }
}
