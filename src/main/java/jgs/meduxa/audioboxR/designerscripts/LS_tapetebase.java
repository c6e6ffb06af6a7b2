/*
 * Lays out one screen's views from the screen width, the screen height and a scale factor, looking
 * each view up by name in the map. After a global scale pass, a list is inset into its host panel
 * and a menu panel is right-aligned near the top. Six row panels inside the menu are given one
 * equal height taken from the screen height, and each row gets a square image on its left with a
 * label filling the rest. Many sizes are read back from views set earlier, so the statements must
 * keep their order, and a name missing from the map makes get return null, so the call throws.
 */
package jgs.meduxa.audioboxR.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_tapetebase { 
/**
 * Every computed size is cast to int, so fractions are dropped, not rounded.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate is set before scaleAll so the scale pass uses it, and each explicit setter
		// after the pass overrides what the pass gave that view.
		LayoutBuilder.setScaleRate(0.3);
		//scale all the views
		LayoutBuilder.scaleAll(views);
    // listview1 is inset by 2*scale on every side of panel3, so its width and height each lose
    // 4*scale; with scale 2 and panel3 300 wide, the list is 292 wide at left 4.
    views.get("listview1").vw.setLeft((int) (2d * scale));
		views.get("listview1").vw.setWidth((int) (views.get("panel3").vw.getWidth() - 4d* scale));
		views.get("listview1").vw.setTop((int)(2d* scale));
		views.get("listview1").vw.setHeight((int)(views.get("panel3").vw.getHeight() - 4d* scale));
		views.get("panelmenu").vw.setTop(((int)(5d * scale)));
		// One row height is 0.6 of the screen height split four ways, so a height of 800 gives
		// 120; the value is kept as text and parsed back at each use.
		String pos_a = BA.NumberToString((0.6 * (1d * height))/4); 
		views.get("panelmenu").vw.setWidth((int) (0.8*width));
		// Right-aligns the menu with a 5*scale margin, which needs the width set on the line
		// above; for width 480 and scale 1, a width of 384 gives left 480-5-384 = 91.
		views.get("panelmenu").vw.setLeft((int) (1d * width - (5d * scale) - views.get("panelmenu").vw.getWidth()));
		// The menu height fits three rows plus 10*scale, so a 120 row at scale 1 gives 370.
		views.get("panelmenu").vw.setHeight((int) ( (Double.parseDouble(pos_a)*3) + (8d* scale) + (2d * scale))); 
		views.get("panelo1").vw.setTop((int) ((4d * scale)));
		views.get("panelo1").vw.setLeft((int) (4d * scale));
		// Rows leave 4*scale on each side of the menu, so a 384 menu at scale 1 gives rows 376
		// wide.
		views.get("panelo1").vw.setWidth((int) (views.get("panelmenu").vw.getWidth() - (8d * scale)));
		views.get("panelo1").vw.setHeight((int) ((Double.parseDouble(pos_a))));
		// Rows two to five each start at the bottom of the row before; with panelo1 at top 4 and
		// height 120, panelo2 sits at 124 and panelo3 at 244.
		views.get("panelo2").vw.setTop(views.get("panelo1").vw.getTop() + views.get("panelo1").vw.getHeight());
		views.get("panelo2").vw.setLeft(views.get("panelo1").vw.getLeft());
		views.get("panelo2").vw.setWidth(views.get("panelo1").vw.getWidth());
		views.get("panelo2").vw.setHeight((int) ((Double.parseDouble(pos_a))));
		views.get("panelo3").vw.setTop(views.get("panelo2").vw.getTop() + views.get("panelo2").vw.getHeight());
		views.get("panelo3").vw.setLeft(views.get("panelo1").vw.getLeft());
		views.get("panelo3").vw.setWidth(views.get("panelo1").vw.getWidth());
		views.get("panelo3").vw.setHeight((int) ((Double.parseDouble(pos_a))));
		views.get("panelo4").vw.setTop(views.get("panelo3").vw.getTop() + views.get("panelo3").vw.getHeight());
		views.get("panelo4").vw.setLeft(views.get("panelo1").vw.getLeft());
		views.get("panelo4").vw.setWidth(views.get("panelo1").vw.getWidth());
		views.get("panelo4").vw.setHeight((int) ((Double.parseDouble(pos_a))));
		views.get("panelo5").vw.setTop(views.get("panelo4").vw.getTop() + views.get("panelo4").vw.getHeight());
		views.get("panelo5").vw.setLeft(views.get("panelo1").vw.getLeft());
		views.get("panelo5").vw.setWidth(views.get("panelo1").vw.getWidth());
		views.get("panelo5").vw.setHeight((int) ((Double.parseDouble(pos_a))));
		// panelo6 is not chained to panelo5: it is placed 2*scale below the bottom of panelo2,
		// which is 246 in the example.
		views.get("panelo6").vw.setTop(((int) ((views.get("panelo2").vw.getTop() + views.get("panelo2").vw.getHeight() + 2d* scale))));
		views.get("panelo6").vw.setLeft(views.get("panelo1").vw.getLeft());
		views.get("panelo6").vw.setWidth(views.get("panelo1").vw.getWidth());
		views.get("panelo6").vw.setHeight((int) ((Double.parseDouble(pos_a))));
		views.get("labelo1").vw.setHeight((int) (views.get("panelo1").vw.getHeight() - (10d * scale)));
		// Each row repeats this pattern inside its own panel, placing the image 10*scale from the
		// left edge and 15*scale from the top.
		views.get("imageviewo1").vw.setLeft((int) (10d * scale));
		views.get("imageviewo1").vw.setTop((int) (15d * scale));
		views.get("imageviewo1").vw.setHeight((int) (views.get("panelo1").vw.getHeight() - (30d * scale)));
		// The image is square, since its width copies its height of row height minus 30*scale; a
		// 120 row at scale 1 gives 90 by 90.
		views.get("imageviewo1").vw.setWidth(views.get("imageviewo1").vw.getHeight());
		// The label starts 10*scale right of the image, so the image width must be set first; in
		// the example its left is 10+90+10 = 110.
		views.get("labelo1").vw.setLeft((int)(views.get("imageviewo1").vw.getLeft() + views.get("imageviewo1").vw.getWidth() + 10d * scale));
		// The label fills the row up to a 10*scale right margin, so 376-110-10 = 256 in the
		// example; a row narrower than that sum gives a negative width.
		views.get("labelo1").vw.setWidth((int) (views.get("panelo1").vw.getWidth() - views.get("labelo1").vw.getLeft() - (10d * scale)));
		views.get("labelo1").vw.setTop(((int)(5d*scale)));
		// A top of 5*scale and a height of row height minus 10*scale centre the label vertically,
		// giving 110 for a 120 row.
		views.get("labelo1").vw.setHeight((int) (views.get("panelo1").vw.getHeight() - (10d * scale)));
		views.get("labelo2").vw.setHeight((int) (views.get("panelo2").vw.getHeight() - (10d * scale)));
		views.get("imageviewo2").vw.setLeft((int) (10d * scale));
		views.get("imageviewo2").vw.setTop((int) (15d * scale));
		views.get("imageviewo2").vw.setHeight((int) (views.get("panelo2").vw.getHeight() - (30d * scale)));
		views.get("imageviewo2").vw.setWidth(views.get("imageviewo2").vw.getHeight());
		views.get("labelo2").vw.setLeft((int)(views.get("imageviewo2").vw.getLeft() + views.get("imageviewo2").vw.getWidth() + 10d * scale));
		views.get("labelo2").vw.setWidth((int) (views.get("panelo2").vw.getWidth() - views.get("labelo2").vw.getLeft() - (10d * scale)));
		views.get("labelo2").vw.setTop(((int)(5d*scale)));
		views.get("labelo2").vw.setHeight((int) (views.get("panelo2").vw.getHeight() - (10d * scale)));
		views.get("labelo3").vw.setHeight((int) (views.get("panelo3").vw.getHeight() - (10d * scale)));
		views.get("imageviewo3").vw.setLeft((int) (10d * scale));
		views.get("imageviewo3").vw.setTop((int) (15d * scale));
		views.get("imageviewo3").vw.setHeight((int) (views.get("panelo3").vw.getHeight() - (30d * scale)));
		views.get("imageviewo3").vw.setWidth(views.get("imageviewo3").vw.getHeight());
		views.get("labelo3").vw.setLeft((int)(views.get("imageviewo3").vw.getLeft() + views.get("imageviewo3").vw.getWidth() + 10d * scale));
		views.get("labelo3").vw.setWidth((int) (views.get("panelo3").vw.getWidth() - views.get("labelo3").vw.getLeft() - (10d * scale)));
		views.get("labelo3").vw.setTop(((int)(5d*scale)));
		views.get("labelo3").vw.setHeight((int) (views.get("panelo3").vw.getHeight() - (10d * scale)));
		views.get("labelo4").vw.setHeight((int) (views.get("panelo4").vw.getHeight() - (10d * scale)));
		views.get("imageviewo4").vw.setLeft((int) (10d * scale));
		views.get("imageviewo4").vw.setTop((int) (15d * scale));
		views.get("imageviewo4").vw.setHeight((int) (views.get("panelo4").vw.getHeight() - (30d * scale)));
		views.get("imageviewo4").vw.setWidth(views.get("imageviewo4").vw.getHeight());
		views.get("labelo4").vw.setLeft((int)(views.get("imageviewo4").vw.getLeft() + views.get("imageviewo4").vw.getWidth() + 10d * scale));
		views.get("labelo4").vw.setWidth((int) (views.get("panelo4").vw.getWidth() - views.get("labelo4").vw.getLeft() - (10d * scale)));
		views.get("labelo4").vw.setTop(((int)(5d*scale)));
		views.get("labelo4").vw.setHeight((int) (views.get("panelo4").vw.getHeight() - (10d * scale)));
		views.get("labelo5").vw.setHeight((int) (views.get("panelo5").vw.getHeight() - (10d * scale)));
		views.get("imageviewo5").vw.setLeft((int) (10d * scale));
		views.get("imageviewo5").vw.setTop((int) (15d * scale));
		views.get("imageviewo5").vw.setHeight((int) (views.get("panelo5").vw.getHeight() - (30d * scale)));
		views.get("imageviewo5").vw.setWidth(views.get("imageviewo5").vw.getHeight());
		views.get("labelo5").vw.setLeft((int)(views.get("imageviewo5").vw.getLeft() + views.get("imageviewo5").vw.getWidth() + 10d * scale));
		views.get("labelo5").vw.setWidth((int) (views.get("panelo5").vw.getWidth() - views.get("labelo5").vw.getLeft() - (10d * scale)));
		views.get("labelo5").vw.setTop(((int)(5d*scale)));
		views.get("labelo5").vw.setHeight((int) (views.get("panelo5").vw.getHeight() - (10d * scale)));
		views.get("labelo6").vw.setHeight((int) (views.get("panelo6").vw.getHeight() - (10d * scale)));
		// The sixth row follows the same steps, reading the top, width and height set for panelo6
		// above.
		views.get("imageviewo6").vw.setLeft((int) (10d * scale));
		views.get("imageviewo6").vw.setTop((int) (15d * scale));
		views.get("imageviewo6").vw.setHeight((int) (views.get("panelo6").vw.getHeight() - (30d * scale)));
		views.get("imageviewo6").vw.setWidth(views.get("imageviewo6").vw.getHeight());
		views.get("labelo6").vw.setLeft((int)(views.get("imageviewo6").vw.getLeft() + views.get("imageviewo6").vw.getWidth() + 10d * scale));
		views.get("labelo6").vw.setWidth((int) (views.get("panelo6").vw.getWidth() - views.get("labelo6").vw.getLeft() - (10d * scale)));
		views.get("labelo6").vw.setTop(((int)(5d*scale)));
		views.get("labelo6").vw.setHeight((int) (views.get("panelo6").vw.getHeight() - (10d * scale)));
}
}
