/*
 * Small view helpers over the XUI layer: padding a CustomListView out to its visible height,
 * building an image view and a label in code, haptic feedback, bitmap placement and setting text.
 * All state is static: _process_globals creates the shared _xui and clears _initialized. It must
 * run before the panel-building helpers, which call _xui.CreatePanel. _initialize only flips the
 * flag; the other methods do not depend on it.
 */
package jgs.meduxa.audioboxR;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class xuiviewsutils {
	private static xuiviewsutils mostCurrent = new xuiviewsutils();
public static B4XViewWrapper.XUI _xui = null;
/**
 * Set true by the first _initialize call and back to false only by _process_globals.
 */
public static boolean _initialized = false;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	

    public Common __c = null;
	public dateutils _dateutils = null;
	public jgs.meduxa.audioboxR.main _main = null;
	public jgs.meduxa.audioboxR.config _config = null;
	public jgs.meduxa.audioboxR.envios _envios = null;
	public jgs.meduxa.audioboxR.funcions _funcions = null;
	public jgs.meduxa.audioboxR.maquines _maquines = null;
	public jgs.meduxa.audioboxR.starter _starter = null;
	public jgs.meduxa.audioboxR.tapete _tapete = null;
	public jgs.meduxa.audioboxR.textes _textes = null;
public jgs.meduxa.audioboxR.httputils2service _httputils2service = null;
/**
 * Adds a coloured panel after the last item when the items end above the bottom of the list view.
 * Example at scale 1: with view height 800, a last item at offset 600 and height 100 ends at 700,
 * so the filler is 800-600-100-3 = 97 high, or 102 on B4J.
 */
public static String  _addbottomfiller(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _clv,int _color) throws Exception{
b4a.example3.customlistview._clvitem _item = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _extraheight = 0;
// fills the empty space below the last item with a panel of the given color
if (_clv._getsize()==0) return "";
_item = _clv._getrawlistitem((int) (_clv._getsize()-1));
if (_item.Offset+_item.Panel.getHeight()<_clv._asview().getHeight()) { 
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"stub");
_p.setColor(_color);
_extraheight = (int) (_clv._asview().getHeight()-_item.Offset-_item.Panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
if (_xui.getIsB4J()) { 
_extraheight = (int) (_extraheight+5);};
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clv._asview().getWidth(),_extraheight);
// The filler becomes an ordinary list item whose value is an empty string, so it counts in
// _getsize.
_clv._add(_p,(Object)(""));
// Removing one divider size keeps the content height from growing by the divider that follows the
// filler.
_clv._sv.setScrollViewContentHeight((int) (_clv._sv.getScrollViewContentHeight()-_clv._getdividersize()));
 };
return "";
}
/**
 * Builds a b4ximageview without a designer layout: a 100x100 dip panel serves as its base, and the
 * properties map passes Round false, ResizeMode FIT, a grey background and corner radius 0.
 */
public static b4ximageview  _createroundimageview(anywheresoftware.b4a.BA _ba) throws Exception{
b4ximageview _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
_iv = new b4ximageview();
_iv._initialize(_ba,anywheresoftware.b4a.keywords.Common.Null,"");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_iv._designercreateview(_p.getObject(),(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Round"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("ResizeMode"),(Object)("FIT"),(Object)("BackgroundColor"),(Object)(0xffaaaaaa),(Object)("CornersRadius"),(Object)(0)}));
if (true) return _iv;
return null;
}
/**
 * Creates a plain Android label with an empty event name and returns it wrapped as a B4XView.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
if (true) return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl.getObject()));
return null;
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
if (_initialized==Common.False) { 
_initialized = Common.True;
 };
return "";
}
/**
 * Triggers the platform's virtual-key haptic feedback on the view by calling
 * View.performHapticFeedback through JavaObject; _v must wrap an Android View.
 */
public static String  _vibrate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_initialize(_ba);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_v.getObject()));
_jo.RunMethod("performHapticFeedback",new Object[]{(Object)(android.view.HapticFeedbackConstants.VIRTUAL_KEY)});
return "";
}
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_initialized = false;
return "";
}
/**
 * Sets the bitmap, then sets the underlying ImageView's gravity to FILL; _iv must wrap an
 * ImageView or the cast fails.
 */
public static String  _setcenteredbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _iv,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _b4viv = null;
_iv.SetBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_b4viv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b4viv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_iv.getObject()));
_b4viv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public static String  _settext(anywheresoftware.b4a.BA _b4aba,anywheresoftware.b4a.objects.B4XViewWrapper _view,Object _text) throws Exception{
// Any object is turned into a CharSequence before being set as the view's text.
_view.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_text));
return "";
}
}
