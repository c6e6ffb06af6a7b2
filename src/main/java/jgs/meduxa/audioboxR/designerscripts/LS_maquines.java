/*
 * After scaling at rate 0.3, gives imageview1 a 4:1 ratio and centres it and button1 horizontally.
 * panel1 then fills the gap between the image and panel2, which sits just above button1. listview1
 * fills panel1 with a 2-unit inset, and buttonn1 and buttonn2 meet at the screen's centre.
 */
package jgs.meduxa.audioboxR.designerscripts;

public class LS_maquines
{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setHeight((int)((views.get("imageview1").vw.getWidth())/(double)4)); 
views.get("imageview1").vw.setLeft((int)((0.5*width)-(views.get("imageview1").vw.getWidth()/2))); 
views.get("button1").vw.setLeft((int)((0.5*width)-(views.get("button1").vw.getWidth()/2))); 
views.get("panel1").vw.setTop((int)((views.get("imageview1").vw.getHeight()+views.get("imageview1").vw.getTop()+(5.0*scale)))); 
views.get("panel2").vw.setTop((int)((views.get("button1").vw.getTop()-(2.0*scale)-views.get("panel2").vw.getHeight()))); 
// This depends on the tops set in the two lines above. For example, image top 0 and height 100 at
// scale 2 give panel1 a top of 110; with panel2's top at 900, panel1's height is 900 − 110 − 10 =
// 780.
views.get("panel1").vw.setHeight((int)((views.get("panel2").vw.getTop()-views.get("panel1").vw.getTop()-(5.0*scale)))); 
views.get("listview1").vw.setTop((int)((2.0*scale))); 
views.get("listview1").vw.setLeft((int)((2.0*scale))); 
views.get("listview1").vw.setWidth((int)((views.get("panel1").vw.getWidth()-(4.0*scale)))); 
views.get("listview1").vw.setHeight((int)((views.get("panel1").vw.getHeight()-(4.0*scale)))); 
views.get("panelnew").vw.setTop((int)((5.0*scale))); 
// buttonn1 ends at the horizontal centre and buttonn2 starts there, so the pair touches at
// mid-screen.
views.get("buttonn1").vw.setLeft((int)((0.5*width)-(views.get("buttonn1").vw.getWidth()))); 
views.get("buttonn2").vw.setLeft((int)((0.5*width))); 
}
}
