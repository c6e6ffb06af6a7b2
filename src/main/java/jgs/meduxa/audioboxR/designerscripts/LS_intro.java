/*
 * After scaling at rate 0.3, gives imageview1 a 4:1 width-to-height ratio and centres it
 * vertically, centres panel1 horizontally 50 scaled units from the top, and places panel2 at
 * panel1's position. label3 sits directly under the image, so the image's height must be set
 * before its top, and its top before label3's.
 */
package jgs.meduxa.audioboxR.designerscripts;

public class LS_intro
{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// For example, a scaled width of 400 gives a height of 100, centred at top = 0.5 × height − 50.
views.get("imageview1").vw.setHeight((int)((views.get("imageview1").vw.getWidth())/(double)4)); 
views.get("imageview1").vw.setTop((int)((0.5*height)-(views.get("imageview1").vw.getHeight()/2))); 
views.get("panel1").vw.setLeft((int)((0.5*width)-(views.get("panel1").vw.getWidth()/2))); 
views.get("panel1").vw.setTop((int)((50.0*scale))); 
// button1's left is relative to panel1, so this centres the button inside the panel rather than on
// the screen.
views.get("button1").vw.setLeft((int)((views.get("panel1").vw.getWidth()/(double)2)-(views.get("button1").vw.getWidth()/2))); 
views.get("panel2").vw.setTop(views.get("panel1").vw.getTop()); 
views.get("panel2").vw.setLeft(views.get("panel1").vw.getLeft()); 
views.get("label3").vw.setTop(views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight()); 
}
}
