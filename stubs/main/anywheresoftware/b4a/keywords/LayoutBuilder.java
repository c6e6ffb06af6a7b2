// Replacement for the B4A runtime class LayoutBuilder: loads res/layout XML as a B4A layout, binds views and runs the designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
		public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
	}

	private static int width, height;
	private static float scale = 1;
	private static double rate;

	public static boolean isPortrait() { return height >= width; }
	public static void setScaleRate(double r) { rate = r; }

	/** AutoScale: every view's place, size and text size times 1 + rate * ((w + h) / (scale * 800) - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double f = 1 + rate * ((width + height) / ((double) scale * (320 + 480)) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject();
			if (v.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
				p.x = (int) Math.round(p.x * f);
				p.y = (int) Math.round(p.y * f);
				if (p.width > 0) p.width = (int) Math.round(p.width * f);
				if (p.height > 0) p.height = (int) Math.round(p.height * f);
				v.setLayoutParams(p);
			}
			if (v instanceof TextView) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) v).getTextSize() * f));
		}
	}

	/** Inflates res/layout/<name>.xml, moves the root's children into parent, binds the views to the module and runs LS_<name>. */
	public static void loadLayout(ViewGroup parent, String name, BA ba) {
		try {
			Context c = ba.context;
			String lname = name.toLowerCase(BA.cul);
			int id = c.getResources().getIdentifier(lname, "layout", c.getPackageName());
			if (id == 0) throw new RuntimeException("Layout not found: " + name);
			ViewGroup root = (ViewGroup) LayoutInflater.from(c).inflate(id, null);
			ArrayList<View> all = new ArrayList<>();
			while (root.getChildCount() > 0) {
				View v = root.getChildAt(0);
				root.removeViewAt(0);
				parent.addView(v, v.getLayoutParams());
				collect(v, all);
			}
			LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
			Class<?> module = Class.forName(ba.className);
			for (View v : all) {
				String n = c.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
				views.put(n, new ViewWrapperAndAnchor(bind(module, n, v, ba)));
				ViewWrapper.wire(ba, v, n);
			}
			width = parentSize(parent, true);
			height = parentSize(parent, false);
			scale = BALayout.scale;
			Class<?> script;
			try {
				script = Class.forName(ba.className.substring(0, ba.className.lastIndexOf('.')) + ".designerscripts.LS_" + lname);
			} catch (ClassNotFoundException e) {
				return;
			}
			// Only LS_general is run here, unlike B4A, whose generated script also applies the
			// part written for the chosen layout variant.
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, scale);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void collect(View v, ArrayList<View> all) {
		if (v.getId() != View.NO_ID) all.add(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
	}

	private static int parentSize(ViewGroup p, boolean w) {
		ViewGroup.LayoutParams lp = p.getLayoutParams();
		int s = lp == null ? 0 : w ? lp.width : lp.height;
		if (s > 0) return s;
		ViewWrapper<View> vw = new ViewWrapper<>();
		vw.setObject(p);
		return w ? vw.getWidth() : vw.getHeight();
	}

	/** Sets the module field _<name> to a wrapper of v (or a custom view built on v); returns the wrapper the designer script uses. */
	@SuppressWarnings("unchecked")
	private static ViewWrapper<?> bind(Class<?> module, String name, View v, BA ba) throws Exception {
		ViewWrapper<View> plain = new ViewWrapper<>();
		plain.setObject(v);
		Field f;
		try {
			f = module.getDeclaredField("_" + name);
		} catch (NoSuchFieldException e) {
			return plain;
		}
		Object target = Modifier.isStatic(f.getModifiers()) ? null : ba.activity;
		if (target == null && !Modifier.isStatic(f.getModifiers())) return plain;
		f.setAccessible(true);
		Class<?> t = f.getType();
		if (AbsObjectWrapper.class.isAssignableFrom(t)) {
			AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
			w.setObject(v);
			f.set(target, w);
			return w instanceof ViewWrapper ? (ViewWrapper<?>) w : plain;
		}
		Object cv = t.getDeclaredConstructor().newInstance();
		t.getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, ba.activity != null ? ba.activity : module, name);
		Map props = new Map();
		props.Initialize();
		// The custom view gets an empty property map and a new LabelWrapper, unlike B4A, which
		// passes the properties set in the designer and a label carrying the text and font
		// settings.
		t.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(cv, v, new LabelWrapper(), props);
		f.set(target, cv);
		return plain;
	}
}
