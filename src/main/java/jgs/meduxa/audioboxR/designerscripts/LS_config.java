/*
 * Lays out a settings screen of eight rows, each holding a square icon and a label, with a square
 * button added to row 8. After the library scales every view at rate 0.3, panelpass is centred and
 * panel1 gets a row height and width that depend on orientation. Rows 2–8 copy that height, and
 * rows 2–5 also copy its column, so only panel1's branches decide the grid. Rows are then stacked
 * by adding each row's top and height. In portrait all eight rows form one full-width column; in
 * landscape rows 1–5 fill the left half and rows 6–8 the right half. Icons, labels and the button
 * are sized last, from their own row's final height and width.
 */
package jgs.meduxa.audioboxR.designerscripts;

public class LS_config
{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centres panelpass horizontally using its width after scaling, with integer division on that
// width. For example, a screen width of 720 and a panel width of 400 give left = 360 − 200 = 160.
views.get("panelpass").vw.setLeft((int)((0.5*width)-(views.get("panelpass").vw.getWidth()/2))); 
views.get("panelpass").vw.setTop((int)((20.0*scale)));
// Row height is one eighth of the screen in portrait, less one scaled unit, and one quarter in
// landscape. For example, height 1280 and scale 2 give 160 − 2 = 158 in portrait, while height 720
// gives 180 in landscape.
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
views.get("panel1").vw.setHeight((int)(((1*height)/(double)8)-(1.0*scale)));
}else {
views.get("panel1").vw.setHeight((int)((1*height)/(double)4));
};
// Every other row copies panel1's height, so a change to row height belongs only in the branch
// above.
views.get("panel2").vw.setHeight(views.get("panel1").vw.getHeight()); 
views.get("panel3").vw.setHeight(views.get("panel1").vw.getHeight()); 
views.get("panel4").vw.setHeight(views.get("panel1").vw.getHeight()); 
views.get("panel5").vw.setHeight(views.get("panel1").vw.getHeight()); 
views.get("panel6").vw.setHeight(views.get("panel1").vw.getHeight()); 
views.get("panel7").vw.setHeight(views.get("panel1").vw.getHeight()); 
views.get("panel8").vw.setHeight(views.get("panel1").vw.getHeight()); 
views.get("panel1").vw.setLeft(0); 
// In portrait a row spans the whole screen width; in landscape it spans the left half, for example
// 640 of 1280.
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
views.get("panel1").vw.setWidth((int)(1*width));
}else {
views.get("panel1").vw.setWidth((int)(0.5*width));
};
// Rows 2–5 share panel1's left edge and width in both orientations, so they always sit in the
// first column.
views.get("panel2").vw.setLeft(views.get("panel1").vw.getLeft()); 
views.get("panel2").vw.setWidth(views.get("panel1").vw.getWidth()); 
views.get("panel3").vw.setLeft(views.get("panel1").vw.getLeft()); 
views.get("panel3").vw.setWidth(views.get("panel1").vw.getWidth()); 
views.get("panel4").vw.setLeft(views.get("panel1").vw.getLeft()); 
views.get("panel4").vw.setWidth(views.get("panel1").vw.getWidth()); 
views.get("panel5").vw.setLeft(views.get("panel1").vw.getLeft()); 
views.get("panel5").vw.setWidth(views.get("panel1").vw.getWidth()); 
// Rows 6–8 form the second column in landscape, starting at half the width. A width of 1280 gives
// left 640 and width 640; in portrait they match the single full-width column.
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
views.get("panel6").vw.setLeft(0); 
views.get("panel6").vw.setWidth((int)(1*width));
views.get("panel7").vw.setLeft(0); 
views.get("panel7").vw.setWidth((int)(1*width));
views.get("panel8").vw.setLeft(0); 
views.get("panel8").vw.setWidth((int)(1*width));
}else {
views.get("panel6").vw.setLeft((int)(0.5*width)); 
views.get("panel6").vw.setWidth((int)(0.5*width));
views.get("panel7").vw.setLeft((int)(0.5*width)); 
views.get("panel7").vw.setWidth((int)(0.5*width));
views.get("panel8").vw.setLeft((int)(0.5*width)); 
views.get("panel8").vw.setWidth((int)(0.5*width));
};
// Each row starts at the bottom of the row above, so heights must be final before this; in
// landscape row 6 starts the right column at the top.
views.get("panel1").vw.setTop(0); 
views.get("panel2").vw.setTop(views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()); 
views.get("panel3").vw.setTop(views.get("panel2").vw.getTop()+views.get("panel2").vw.getHeight()); 
views.get("panel4").vw.setTop(views.get("panel3").vw.getTop()+views.get("panel3").vw.getHeight()); 
views.get("panel5").vw.setTop(views.get("panel4").vw.getTop()+views.get("panel4").vw.getHeight()); 
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
views.get("panel6").vw.setTop(views.get("panel5").vw.getTop()+views.get("panel5").vw.getHeight()); 
}else {
views.get("panel6").vw.setTop(views.get("panel1").vw.getTop()); 
};
// Rows 7 and 8 always follow row 6, so in landscape they stack down the right column from the top.
views.get("panel7").vw.setTop(views.get("panel6").vw.getTop()+views.get("panel6").vw.getHeight()); 
views.get("panel8").vw.setTop(views.get("panel7").vw.getTop()+views.get("panel7").vw.getHeight()); 
// Each label is 10 scaled units shorter than its row, which, with the top of 5 scaled units set
// below, leaves 5 units above and below it. Row 158 at scale 2 gives a label height of 138.
views.get("label1").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(10.0*scale)));
views.get("label2").vw.setHeight(views.get("label1").vw.getHeight()); 
views.get("label3").vw.setHeight(views.get("label1").vw.getHeight()); 
views.get("label4").vw.setHeight(views.get("label1").vw.getHeight()); 
views.get("label5").vw.setHeight(views.get("label1").vw.getHeight()); 
views.get("label6").vw.setHeight(views.get("label1").vw.getHeight()); 
views.get("label7").vw.setHeight(views.get("label1").vw.getHeight()); 
views.get("label8").vw.setHeight(views.get("label1").vw.getHeight()); 
// The icon is inset 10 scaled units from the left and 15 from the top. Its height is the row
// height less 30 units, leaving 15 below, and its width equals its height so it stays square. Row
// 158 at scale 2 gives a 98 × 98 icon at (20, 30).
views.get("imageview1").vw.setLeft((int)(10.0*scale));
views.get("imageview1").vw.setTop((int)(15.0*scale));
views.get("imageview1").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(30.0*scale)));
views.get("imageview1").vw.setWidth(views.get("imageview1").vw.getHeight()); 
// The label starts 10 scaled units right of the icon and ends 10 units before the row's right
// edge. Continuing the example: left = 20 + 98 + 20 = 138, and on a 720-wide portrait row the
// width is 720 − 138 − 20 = 562.
views.get("label1").vw.setLeft((int)(views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth()+(10.0*scale)));
views.get("label1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("label1").vw.getLeft()-(10.0*scale)));
views.get("label1").vw.setTop((int)((5.0*scale)));
views.get("label1").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(10.0*scale)));
// Rows 2–7 repeat row 1's icon and label rule, each reading its own panel. All rows share one
// height, and all rows in a column share one width, so the results match row 1.
views.get("imageview2").vw.setLeft((int)(10.0*scale));
views.get("imageview2").vw.setTop((int)(15.0*scale));
views.get("imageview2").vw.setHeight((int)(views.get("panel2").vw.getHeight()-(30.0*scale)));
views.get("imageview2").vw.setWidth(views.get("imageview2").vw.getHeight()); 
views.get("label2").vw.setLeft((int)(views.get("imageview2").vw.getLeft()+views.get("imageview2").vw.getWidth()+(10.0*scale)));
views.get("label2").vw.setWidth((int)(views.get("panel2").vw.getWidth()-views.get("label2").vw.getLeft()-(10.0*scale)));
views.get("label2").vw.setTop((int)((5.0*scale)));
views.get("label2").vw.setHeight((int)(views.get("panel2").vw.getHeight()-(10.0*scale)));
views.get("imageview3").vw.setLeft((int)(10.0*scale));
views.get("imageview3").vw.setTop((int)(15.0*scale));
views.get("imageview3").vw.setHeight((int)(views.get("panel3").vw.getHeight()-(30.0*scale)));
views.get("imageview3").vw.setWidth(views.get("imageview3").vw.getHeight()); 
views.get("label3").vw.setLeft((int)(views.get("imageview3").vw.getLeft()+views.get("imageview3").vw.getWidth()+(10.0*scale)));
views.get("label3").vw.setWidth((int)(views.get("panel3").vw.getWidth()-views.get("label3").vw.getLeft()-(10.0*scale)));
views.get("label3").vw.setTop((int)((5.0*scale)));
views.get("label3").vw.setHeight((int)(views.get("panel3").vw.getHeight()-(10.0*scale)));
views.get("imageview4").vw.setLeft((int)(10.0*scale));
views.get("imageview4").vw.setTop((int)(15.0*scale));
views.get("imageview4").vw.setHeight((int)(views.get("panel4").vw.getHeight()-(30.0*scale)));
views.get("imageview4").vw.setWidth(views.get("imageview4").vw.getHeight()); 
views.get("label4").vw.setLeft((int)(views.get("imageview4").vw.getLeft()+views.get("imageview4").vw.getWidth()+(10.0*scale)));
views.get("label4").vw.setWidth((int)(views.get("panel4").vw.getWidth()-views.get("label4").vw.getLeft()-(10.0*scale)));
views.get("label4").vw.setTop((int)((5.0*scale)));
views.get("label4").vw.setHeight((int)(views.get("panel4").vw.getHeight()-(10.0*scale)));
views.get("imageview5").vw.setLeft((int)(10.0*scale));
views.get("imageview5").vw.setTop((int)(15.0*scale));
views.get("imageview5").vw.setHeight((int)(views.get("panel5").vw.getHeight()-(30.0*scale)));
views.get("imageview5").vw.setWidth(views.get("imageview5").vw.getHeight()); 
views.get("label5").vw.setLeft((int)(views.get("imageview5").vw.getLeft()+views.get("imageview5").vw.getWidth()+(10.0*scale)));
views.get("label5").vw.setWidth((int)(views.get("panel5").vw.getWidth()-views.get("label5").vw.getLeft()-(10.0*scale)));
views.get("label5").vw.setTop((int)((5.0*scale)));
views.get("label5").vw.setHeight((int)(views.get("panel5").vw.getHeight()-(10.0*scale)));
views.get("imageview6").vw.setLeft((int)(10.0*scale));
views.get("imageview6").vw.setTop((int)(15.0*scale));
views.get("imageview6").vw.setHeight((int)(views.get("panel6").vw.getHeight()-(30.0*scale)));
views.get("imageview6").vw.setWidth(views.get("imageview6").vw.getHeight()); 
views.get("label6").vw.setLeft((int)(views.get("imageview6").vw.getLeft()+views.get("imageview6").vw.getWidth()+(10.0*scale)));
views.get("label6").vw.setWidth((int)(views.get("panel6").vw.getWidth()-views.get("label6").vw.getLeft()-(10.0*scale)));
views.get("label6").vw.setTop((int)((5.0*scale)));
views.get("label6").vw.setHeight((int)(views.get("panel6").vw.getHeight()-(10.0*scale)));
views.get("imageview7").vw.setLeft((int)(10.0*scale));
views.get("imageview7").vw.setTop((int)(15.0*scale));
views.get("imageview7").vw.setHeight((int)(views.get("panel7").vw.getHeight()-(30.0*scale)));
views.get("imageview7").vw.setWidth(views.get("imageview7").vw.getHeight()); 
views.get("label7").vw.setLeft((int)(views.get("imageview7").vw.getLeft()+views.get("imageview7").vw.getWidth()+(10.0*scale)));
views.get("label7").vw.setWidth((int)(views.get("panel7").vw.getWidth()-views.get("label7").vw.getLeft()-(10.0*scale)));
views.get("label7").vw.setTop((int)((5.0*scale)));
views.get("label7").vw.setHeight((int)(views.get("panel7").vw.getHeight()-(10.0*scale)));
views.get("imageview8").vw.setLeft((int)(10.0*scale));
views.get("imageview8").vw.setTop((int)(15.0*scale));
views.get("imageview8").vw.setHeight((int)(views.get("panel8").vw.getHeight()-(30.0*scale)));
views.get("imageview8").vw.setWidth(views.get("imageview8").vw.getHeight()); 
// Row 8 also gets a square button, inset 8 scaled units top and bottom and 10 from the row's right
// edge. Row 158 at scale 2 on a 720-wide row gives a height and width of 142, and left = 720 − 20
// − 142 = 558.
views.get("button8").vw.setTop((int)((8.0*scale)));
views.get("button8").vw.setHeight((int)(views.get("panel8").vw.getHeight()-(16.0*scale)));
views.get("button8").vw.setWidth(views.get("button8").vw.getHeight()); 
views.get("button8").vw.setLeft((int)(views.get("panel8").vw.getWidth()-(10.0*scale)-views.get("button8").vw.getWidth())); 
// Label 8 ends exactly at the button's left edge, with no gap, so the button must be placed before
// this width is computed. In the example its width is 558 − 138 = 420.
views.get("label8").vw.setLeft((int)(views.get("imageview8").vw.getLeft()+views.get("imageview8").vw.getWidth()+(10.0*scale)));
views.get("label8").vw.setWidth(views.get("button8").vw.getLeft()-views.get("label8").vw.getLeft()); 
views.get("label8").vw.setTop((int)((5.0*scale)));
views.get("label8").vw.setHeight((int)(views.get("panel8").vw.getHeight()-(10.0*scale)));
}
}
