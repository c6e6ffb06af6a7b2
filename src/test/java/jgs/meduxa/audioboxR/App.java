/*
 * Drives an Android app under Robolectric from the outside, so that each test behaves like one run
 * of the app. A test calls newProcess first, then launch, then started or service once for each
 * component the app asked Android to start, in the order the app asked. idle runs the scheduled
 * work between these steps. The static state cleared here is shared by every test in the same JVM.
 * That is why each test's setup must call newProcess before anything else.
 */
package jgs.meduxa.audioboxR;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: plays the host (a new process, starting activities and the service, the clock). */
final class App {
	/** Resets what a new process starts without: the statics of the app's components and runtime. */
	static void newProcess() throws Exception {
		// These classes hold their runtime hooks in statics. Nulling processBA and mostCurrent
		// lets the next creation of each class run its first-time path again.
		for (Class<?> c : new Class<?>[] {main.class, tapete.class, config.class, maquines.class, envios.class}) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			// envios is left out of the three activity flags; set throws NoSuchFieldException for
			// any name the class does not declare itself.
			if (c != envios.class) {
				set(c, "isFirst", true);
				set(c, "afterFirstLayout", false);
				set(c, "previousOne", null);
			}
		}
		set(main.class, "processGlobalsRun", false);
		// BA keeps these two static lists. Clearing them in place keeps the same list objects that
		// BA holds, and drops the entries left over from the previous test.
		for (String f : new String[] {"waiters", "activities"}) {
			Field w = BA.class.getDeclaredField(f);
			w.setAccessible(true);
			((java.util.List<?>) w.get(null)).clear();
		}
	}

	/**
	 * getDeclaredField finds only fields declared on c itself, not inherited ones. Passing a null
	 * target to Field.set works only for static fields.
	 */
	private static void set(Class<?> c, String name, Object v) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, v);
	}

	/**
	 * Moves the main looper's clock forward by ms and runs every task that falls due in that
	 * window. Wall-clock time and other threads do not advance.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches the manifest's launcher activity, as the launcher does. */
	static main launch() throws Exception {
		// The package manager's launch intent names the manifest's launcher activity. The cast to
		// main throws ClassCastException if another activity is the launcher.
		Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// setup() takes the activity through create, start, resume and visible.
		main m = (main) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		// Gives the work that the activity posted during startup 100 ms to run before the test
		// reads any state.
		idle(100);
		return m;
	}

	/** Creates the activity that the app last asked Android to start. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T started(Class<T> c) {
		// Each call removes the oldest recorded start, so the calls must follow the order of the
		// app's startActivity calls. A start of some other activity fails here.
		Intent i = shadowOf(app()).getNextStartedActivity();
		if (i == null || !i.getComponent().getClassName().equals(c.getName()))
			throw new AssertionError("expected " + c.getSimpleName() + " to be started, got " + i);
		T a = Robolectric.buildActivity(c, i).setup().get();
		idle(100);
		return a;
	}

	/** Creates and starts the service that the app asked Android to start. */
	static envios service() {
		Intent i = shadowOf(app()).getNextStartedService();
		if (i == null || !i.getComponent().getClassName().equals(envios.class.getName()))
			throw new AssertionError("expected envios to be started, got " + i);
		// Runs onCreate and then onStartCommand with flags 0 and startId 1, as the system does for
		// a first start.
		envios s = Robolectric.buildService(envios.class, i).create().startCommand(0, 1).get();
		idle(10);
		return s;
	}

	/** The texts of every TextView shown under the view. */
	static ArrayList<String> texts(View v) {
		ArrayList<String> out = new ArrayList<>();
		// A view that is INVISIBLE or GONE hides its whole subtree. Only each view's own flag is
		// checked. Buttons and EditTexts are TextViews, so their texts are collected as well,
		// parent first, then children in order.
		if (v.getVisibility() != View.VISIBLE) return out;
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
