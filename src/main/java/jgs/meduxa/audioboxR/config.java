/*
 * The configuration screen lets the user pick the interface language, switch reconnect-at-start on
 * or off, and open the saved-machine list. onCreate builds the view and polls with WaitForLayout
 * until it has a size; afterFirstLayout then creates activityBA, runs the globals and raises
 * activity_create and activity_resume. Language and reconnect choices are written into starter's
 * static settings and saved through funcions._savesettings. Both handlers then call _updatetexts
 * so the title, labels and button read from textes in the new language.
 */
package jgs.meduxa.audioboxR;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class config extends Activity implements B4AActivity{
	/**
	 * The instance that is in front, or null between onPause and the next onResume; every static
	 * handler below reaches its views through it.
	 */
	public static config mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance, so a later onCreate can finish it instead of leaving
     * two copies of the screen alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
	public Common __c = null;
	public LabelWrapper _label1 = null;
	public LabelWrapper _label2 = null;
	public LabelWrapper _label8 = null;
	public ButtonWrapper _button8 = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public envios _envios = null;
	public funcions _funcions = null;
	public maquines _maquines = null;
	public starter _starter = null;
	public tapete _tapete = null;
	public textes _textes = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is static, so it is built once per process; later creations reuse it and only
        // clean up the old instance.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.config");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (config).");
				p.finish();
			}
		}
        // Events are held back as paused until afterFirstLayout has built activityBA, so no
        // handler runs against a half-built screen.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared on every creation so the new WaitForLayout does not return at once because of
		// the previous instance's flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
         // The layout wait is scheduled here only when startFromActivity returns true; otherwise
         // wl is handed to the starter helper to run.
         if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
		     BA.handler.postDelayed(wl, 5);
         }
	}
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            // Width 0 means Android has not measured the view yet, so this retries every 5 ms
            // until it has a real size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the measured size into the layout params, so layouts loaded later size
            // themselves against fixed numbers.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.config");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before any layout is loaded for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs main's process globals through reflection; main's flag lets them run only once per
        // process, whichever screen starts first.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (config) Create, isFirst = " + isFirst + " **");
        // isFirst is static, so activity_create gets true only on the first creation in this
        // process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have started another screen and replaced mostCurrent; in that
		// case no resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (config) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return config.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before the first layout, so there is
        // nothing to notify yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (config) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here makes pending ResumeMessage or WaitForLayout runs from this
        // instance return without doing anything.
        mostCurrent = null;
        // Only a pause that is not a finish is remembered, since a finishing instance needs no
        // cleanup from the next onCreate.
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
    /**
     * Posted rather than run directly, so activity_resume fires after onResume has returned and
     * only if the same instance is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (config) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Each screen calls main's version by name, so the process globals are set up in one place.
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
 * Loads the "config" layout and then fills it with text; _updatetexts needs the views the layout
 * has just bound.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("config",mostCurrent.activityBA);
_updatetexts();
return "";
}
/**
 * Flips _p_reconect between 1 and 0; any value other than 1 becomes 1.
 */
public static String  _button8_click() throws Exception{
//reconnect the last AudioBOX at the next start: YES/NO
if (starter._p_reconect==1) { 
starter._p_reconect = (int) (0);
 }else {
starter._p_reconect = (int) (1);
 };
// Settings are saved before the button text is redrawn, so the label matches what is stored.
funcions._savesettings(mostCurrent.activityBA);
_updatetexts();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent._button8 = new ButtonWrapper();
return "";
}
/**
 * The handler returns as soon as the list dialog opens; the resumable sub carries the state on
 * until the dialog answers.
 */
public static void  _panel1_click() throws Exception{
ResumableSub_Panel1_Click rsub = new ResumableSub_Panel1_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Panel1_Click extends BA.ResumableSub {
public ResumableSub_Panel1_Click(jgs.meduxa.audioboxR.config parent) {
this.parent = parent;
}
jgs.meduxa.audioboxR.config parent;
List _llista = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step of the dialog flow: 0 opens the list, 5 reads the answer, 1 checks for
    // cancel, 3 applies the choice, 4 ends, and -1 returns.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_llista = new List();
_llista.Initialize();
_llista.Add((Object)("Español"));
_llista.Add((Object)("Català"));
_llista.Add((Object)("English"));
_llista.Add((Object)("Français"));
// The list order must match the numbering of _p_idioma, because the chosen position is stored
// directly.
Common.InputListAsync(_llista,BA.ObjectToCharSequence(textes._getlabel(config.mostCurrent.activityBA,(int) (2))),(int) (-1),processBA,true);
// Execution stops here and comes back through resume with state 5 when the inputlist_result event
// fires.
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_index = (int)(BA.ObjectToNumber(result[0]));
;
if (true) break;

case 1:
//if
this.state = 4;
// On cancel the state stays at 4, so the saved language is left as it was.
if (_index!=DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
//p_idioma: 1 = Spanish, 2 = Catalan, 3 = English, 4 = French
starter._p_idioma = (int) (_index+1);
funcions._savesettings(config.mostCurrent.activityBA);
config._updatetexts();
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
public static String  _panel2_click() throws Exception{
// Opens the maquines screen without closing this one.
Common.StartActivity(processBA,(Object)(maquines.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Every text comes from textes._getlabel by number, so the screen follows whatever _p_idioma is
 * set to at the moment of the call.
 */
public static String  _updatetexts() throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (11))));
mostCurrent._label1.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (1))));
mostCurrent._label2.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (12))));
mostCurrent._label8.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (39))));
// The button shows label 20 when reconnect is on and label 21 when it is off, so its caption
// always reflects the stored setting.
if (starter._p_reconect==1) { 
mostCurrent._button8.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (20))));
 }else {
mostCurrent._button8.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (21))));
 };
return "";
}
}
