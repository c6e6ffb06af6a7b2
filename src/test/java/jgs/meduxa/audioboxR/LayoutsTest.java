/*
 * Pins the geometry that each designer layout gives its views. load sets the device scale, sizes a
 * bare panel and loads the layout into it. at reads back each named view's params as "x,y wxh;".
 * Comparing one joined string shows every moved view in a single failure.
 */
package jgs.meduxa.audioboxR;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each designer script through LoadLayout into a panel of known size, at a known scale (AutoScale rate 0.3). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
	private BA ba;

	@Before
	public void activity() {
		// This plain activity only hosts the BA; no app activity is started.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// starter has no view fields, so the views are read from their params, not bound
		ba = new BA(a, null, null, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.starter");
	}

	private ViewGroup load(String name, int w, int h, float scale) {
		// The device scale is a static, and the tests here mix scales 1 and 2, so it must be set
		// before every load.
		BALayout.setDeviceScale(scale);
		B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
		// The designer scripts size views from the parent's size, so the panel must have its final
		// size before LoadLayout runs. A duration of 0 applies the size at once.
		p.SetLayoutAnimated(0, 0, 0, w, h);
		p.LoadLayout(name, ba);
		return (ViewGroup) p.getObject();
	}

	private static String at(ViewGroup r, String... names) {
		StringBuilder s = new StringBuilder();
		for (String n : names) {
			// Each name must be an id resource of the app package. The cast needs params of type
			// AbsoluteLayout.LayoutParams or a subclass. x and y are relative to the view's own
			// parent, not to the root.
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) r.findViewById(r.getResources().getIdentifier(n, "id", r.getContext().getPackageName())).getLayoutParams();
			s.append(p.x + "," + p.y + " " + p.width + "x" + p.height + ";");
		}
		return s.toString();
	}

	@Test
	public void tapeteMenuRowsAreAQuarterOfSixTenthsOfTheHeight() {
		// Portrait 480x800 at scale 1. For example, the menu rows are 120 high and 4 px apart.
		ViewGroup r = load("tapetebase", 480, 800, 1);
		assertEquals("91,5 384x370;4,4 376x120;4,124 376x120;4,484 376x120;4,246 376x120;10,15 90x90;110,5 256x110;2,2 374x260;0,59 378x165;",
				at(r, "panelmenu", "panelo1", "panelo2", "panelo5", "panelo6", "imageviewo6", "labelo1", "listview1", "panel2"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void configRowsStackInPortraitAndSplitInLandscape() {
		// Portrait at scale 2: panel1 and panel8 take the full 480 width and are stacked.
		assertEquals("0,0 480x98;0,686 480x98;20,30 38x38;78,10 382x78;394,16 66x66;78,10 316x78;52,40 376x188;",
				at(load("config", 480, 800, 2), "panel1", "panel8", "imageview1", "label1", "button8", "label8", "panelpass"));
		// Landscape 800x480: the rows split into two 400-wide columns. panel6 starts at x 400
		// beside panel1, and panel8 sits at 400,240.
		assertEquals("0,0 400x120;0,480 400x120;400,0 400x120;400,240 400x120;20,30 60x60;100,10 280x100;292,16 88x88;",
				at(load("config", 800, 480, 2), "panel1", "panel5", "panel6", "panel8", "imageview1", "label1", "button8"));
	}

	@Test
	public void introCentresTheLogoAndTheButtonPanel() {
		assertEquals("12,356 354x88;122,50 236x94;30,18 177x59;122,50 236x94;12,444 354x47;",
				at(load("intro", 480, 800, 1), "imageview1", "panel1", "button1", "panel2", "label3"));
	}

	@Test
	public void maquinesListFillsTheGapBetweenLogoAndButton() {
		assertEquals("122,6 236x59;152,419 177x59;12,393 354x24;12,70 354x318;2,2 350x314;0,5 378x483;122,378 118x59;240,378 118x59;",
				at(load("maquines", 480, 800, 1), "imageview1", "button1", "panel2", "panel1", "listview1", "panelnew", "buttonn1", "buttonn2"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void listItemLayoutsOnlyAutoScale() {
		// An 800x1280 panel at scale 2, with the xhdpi qualifier so the resources match that
		// density.
		assertEquals("11,11 371x87;403,11 87x87;", at(load("llinia", 800, 1280, 2), "lc1", "imageviewl1"));
		ViewGroup r = load("cellitem", 800, 1280, 2);
		B4XViewWrapper p = new B4XViewWrapper();
		p.setObject(r);
		// searchtemplate is loaded into the same panel that already holds cellitem.
		p.LoadLayout("searchtemplate", ba);
		// After both loads the panel has exactly one child, labelcell.
		assertEquals(1, r.getChildCount());
		assertEquals("22,11 610x87;", at(r, "labelcell"));
		// The label's text size in pixels after AutoScale at scale 2.
		assertEquals(39.24, ((TextView) r.getChildAt(0)).getTextSize(), 0.01);
	}
}
