/*
 * Screen for managing saved AudioBOX machines: it lists starter._addresses, adds new entries from
 * a form panel and deletes an entry after a long press and a confirmation. Adding and deleting
 * both change the shared list, save it through funcions._saveaddresses and rebuild the visible
 * list with _fillist. Each list cell carries its position in starter._addresses as a tag, and that
 * tag is how a long press finds the entry to remove. The lifecycle code is the same as in the
 * other screens.
 */
package jgs.meduxa.audioboxR;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RadioButtonWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example3.customlistview;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class maquines extends Activity implements B4AActivity{
	/**
	 * Current instance; the static handlers and the resumable sub read views and activityBA
	 * through it.
	 */
	public static maquines mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
	public Common __c = null;
	/**
	 * List of machine cells, rebuilt in full by _fillist whenever the addresses change.
	 */
	public customlistview _listview1 = null;
	public ButtonWrapper _button1 = null;
	/**
	 * Form for a new machine; it stays hidden until _button1_click shows it and is hidden again on
	 * save or cancel.
	 */
	public PanelWrapper _panelnew = null;
	public LabelWrapper _labelnom = null;
	public LabelWrapper _labelip = null;
	public LabelWrapper _labelport = null;
	public LabelWrapper _labelpass = null;
	public LabelWrapper _labelserie = null;
	public EditTextWrapper _editnom = null;
	public EditTextWrapper _editip = null;
	public EditTextWrapper _editport = null;
	public EditTextWrapper _editpass = null;
	public EditTextWrapper _editserie = null;
	public RadioButtonWrapper _radiodirect = null;
	public RadioButtonWrapper _radiocloud = null;
	public ButtonWrapper _buttonn1 = null;
	public ButtonWrapper _buttonn2 = null;
	/**
	 * Bound to the label inside the cell layout; it points at whichever cell was loaded last.
	 */
	public LabelWrapper _labelcell = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public config _config = null;
	public envios _envios = null;
	public funcions _funcions = null;
	public starter _starter = null;
	public tapete _tapete = null;
	public textes _textes = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // As in the other screens, processBA is created once, and a remembered earlier instance is
        // finished when one exists.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.maquines");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (maquines).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
         // Layout polling starts only when the starter helper does not take over wl itself.
         if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
		     BA.handler.postDelayed(wl, 5);
         }
	}
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            // Polls every 5 ms until the view has been measured.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.maquines");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (maquines) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume when activity_create has already switched to another screen.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (maquines) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return maquines.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout has no wrappers, so nothing is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (maquines) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this makes queued resume messages from this instance do nothing.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Runs only if the instance that posted it is still current when the message is
			// handled.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (maquines) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Process globals are set up only once, through main, by reflection.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			return;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * All captions are set from textes after the layout load, so they follow the language in _p_idioma
 * at the time of creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("maquines",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (12))));
mostCurrent._button1.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (38))));
mostCurrent._labelnom.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (31))));
mostCurrent._labelip.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (33))));
mostCurrent._labelport.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (34))));
mostCurrent._labelpass.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (32))));
mostCurrent._labelserie.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (35))));
mostCurrent._radiodirect.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (52))));
mostCurrent._radiocloud.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (53))));
mostCurrent._buttonn1.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (36))));
mostCurrent._buttonn2.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (29))));
// The list is built last, after the layout has given _listview1 a width that _fillist uses for
// each cell.
_fillist();
return "";
}
/**
 * Empties every form field and selects the direct connection before showing the form, so values
 * from an earlier entry do not remain.
 */
public static String  _button1_click() throws Exception{
mostCurrent._editnom.setText(BA.ObjectToCharSequence(""));
mostCurrent._editip.setText(BA.ObjectToCharSequence(""));
mostCurrent._editport.setText(BA.ObjectToCharSequence(""));
mostCurrent._editpass.setText(BA.ObjectToCharSequence(""));
mostCurrent._editserie.setText(BA.ObjectToCharSequence(""));
mostCurrent._radiodirect.setChecked(true);
mostCurrent._panelnew.setVisible(true);
return "";
}
public static String  _buttonn1_click() throws Exception{
// The entry is built only after validation passes, so a rejected form adds nothing to the list.
starter._adressa _adre = null;
//tapete parses the port, so a machine needs a name, an IP and a numeric port
if ((mostCurrent._editnom.getText().trim()).equals("") || (mostCurrent._editip.getText().trim()).equals("") || Common.IsNumber(mostCurrent._editport.getText().trim())==Common.False) { 
// On failed validation the form stays open with no message and nothing is saved; for example, a
// port of "80a" fails IsNumber.
if (true) return "";
 };
_adre = new starter._adressa();
_adre.Initialize();
_adre.Nom = mostCurrent._editnom.getText().trim();
_adre.IP = mostCurrent._editip.getText().trim();
_adre.Port = mostCurrent._editport.getText().trim();
// The password is stored exactly as typed, unlike the other fields, so leading and trailing spaces
// are kept.
_adre.Pass = mostCurrent._editpass.getText();
_adre.Nserie = mostCurrent._editserie.getText().trim();
// UseCloud is 1 for the cloud radio button and 0 otherwise, so an entry always has one of the two
// values.
if (mostCurrent._radiocloud.getChecked()) { 
_adre.UseCloud = (int) (1);
 }else {
_adre.UseCloud = (int) (0);
 };
// New machines go at the end of the list, so the positions of existing entries and their cell tags
// do not change.
starter._addresses.Add((Object)(_adre));
// Saved before the list is redrawn, so what is on screen matches what is stored.
funcions._saveaddresses(mostCurrent.activityBA);
mostCurrent._panelnew.setVisible(false);
_fillist();
return "";
}
public static String  _buttonn2_click() throws Exception{
mostCurrent._panelnew.setVisible(false);
return "";
}
/**
 * Clears the list and adds one 50 dip high cell per address, in list order.
 */
public static String  _fillist() throws Exception{
int _i = 0;
starter._adressa _adre = null;
B4XViewWrapper _p = null;
mostCurrent._listview1._clear();
{
final int step3 = 1;
// The loop runs up to size-1 inclusive; with no addresses the limit is -1 and no cell is added.
final int limit3 = (int) (starter._addresses.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_adre = (starter._adressa)(starter._addresses.Get(_i));
// A new panel per cell, given the list's current width and a fixed height of 50 dip in the next
// line.
_p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._listview1._asview().getWidth(),Common.DipToCurrent((int) (50)));
// Loading the cell layout rebinds _labelcell to this cell's own label, which is why the next two
// lines write through mostCurrent._labelcell.
_p.LoadLayout("cellitem",mostCurrent.activityBA);
mostCurrent._labelcell.setText(BA.ObjectToCharSequence(_adre.Nom));
// The tag holds the position in starter._addresses; the long-press handler reads it back to find
// the entry. For example, the third cell has tag 2.
mostCurrent._labelcell.setTag((Object)(_i));
mostCurrent._listview1._add(_p,(Object)(_i));
 }
};
return "";
}
public static String  _globals() throws Exception{
mostCurrent._listview1 = new customlistview();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._panelnew = new PanelWrapper();
mostCurrent._labelnom = new LabelWrapper();
mostCurrent._labelip = new LabelWrapper();
mostCurrent._labelport = new LabelWrapper();
mostCurrent._labelpass = new LabelWrapper();
mostCurrent._labelserie = new LabelWrapper();
mostCurrent._editnom = new EditTextWrapper();
mostCurrent._editip = new EditTextWrapper();
mostCurrent._editport = new EditTextWrapper();
mostCurrent._editpass = new EditTextWrapper();
mostCurrent._editserie = new EditTextWrapper();
mostCurrent._radiodirect = new RadioButtonWrapper();
mostCurrent._radiocloud = new RadioButtonWrapper();
mostCurrent._buttonn1 = new ButtonWrapper();
mostCurrent._buttonn2 = new ButtonWrapper();
mostCurrent._labelcell = new LabelWrapper();
return "";
}
/**
 * Returns as soon as the dialog opens; the resumable sub deletes the entry later if the user
 * confirms.
 */
public static void  _labelcell_longclick() throws Exception{
ResumableSub_labelcell_LongClick rsub = new ResumableSub_labelcell_LongClick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_labelcell_LongClick extends BA.ResumableSub {
public ResumableSub_labelcell_LongClick(jgs.meduxa.audioboxR.maquines parent) {
this.parent = parent;
}
jgs.meduxa.audioboxR.maquines parent;
LabelWrapper _lbl = null;
int _index = 0;
starter._adressa _adre = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // States: 0 reads the pressed cell and asks for confirmation, 5 reads the answer, 1 checks
        // it, 3 deletes, 4 ends, and -1 returns.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_lbl = new LabelWrapper();
// The sender is the label that was long-pressed; its tag holds the address position set in
// _fillist.
_lbl.setObject((TextView)(Common.Sender(maquines.mostCurrent.activityBA)));
_index = (int) (BA.ObjectToNumber(_lbl.getTag()));
// The entry is read here only for its name, which is shown as the dialog title.
_adre = (starter._adressa)(starter._addresses.Get(_index));
// The message is label 27, the positive button label 28 and the negative button label 29; the
// middle button text is empty.
Common.Msgbox2Async(BA.ObjectToCharSequence(textes._getlabel(maquines.mostCurrent.activityBA,(int) (27))),BA.ObjectToCharSequence(_adre.Nom),textes._getlabel(maquines.mostCurrent.activityBA,(int) (28)),"",textes._getlabel(maquines.mostCurrent.activityBA,(int) (29)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,false);
// The sub stops here and is resumed with state 5 when msgbox_result arrives.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (int) (BA.ObjectToNumber(result[0]));
;
if (true) break;

case 1:
//if
this.state = 4;
// Any answer other than POSITIVE skips the deletion.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Removing an entry shifts the later ones down by one, so _fillist below must rebuild every cell
// for the tags to match the new positions again.
starter._addresses.RemoveAt(_index);
funcions._saveaddresses(maquines.mostCurrent.activityBA);
maquines._fillist();
if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * maquines keeps no process-wide variables of its own, so this has nothing to reset.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
