/*
 * Only scales every view in the layout through the library at rate 0.3, with no other positioning.
 */
package jgs.meduxa.audioboxR.designerscripts;

public class LS_llinia
{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
