/*
 * Launch screen: shows a single button that opens the tapete screen. On the first creation in a
 * process it loads the saved addresses and settings, prepares the audio folder and starts the
 * envios service. It also owns initializeProcessGlobals, which every screen reaches by reflection;
 * a static flag lets it reset all modules' process globals only once. The lifecycle code
 * (onCreate, WaitForLayout, afterFirstLayout, onPause, onResume) works the same way as in the
 * other screens.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Set on the first call and never cleared in this code, so a second screen's call cannot wipe
     * settings that are already loaded.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
      /**
       * Process-wide values reset by _process_globals; _audiodir is filled in on the first
       * activity_create.
       */
      public static boolean  _permis_record  =false;
      public static boolean  _permis_write  =false;
      public static String  _audiodir  ="";
	public Common __c = null;
	public ButtonWrapper _button1 = null;
	public dateutils _dateutils = null;
	public config _config = null;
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
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
         if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
		     BA.handler.postDelayed(wl, 5);
         }
	}
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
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
		activityBA = new BA(this, layout, processBA, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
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
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
        // Whichever screen Android creates first, this block runs only once, before any
        // activity_create handler reads a module global.
        if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // main goes first and starter second; starter fills in the addresses list and
		        // default settings that the later modules and _activity_create depend on.
		        main._process_globals();
starter._process_globals();
tapete._process_globals();
envios._process_globals();
funcions._process_globals();
textes._process_globals();
xuiviewsutils._process_globals();
config._process_globals();
maquines._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading and service start happen only on the first create in the process, so a rotation or
// re-entry does not reload settings over the values in memory.
if (_firsttime) { 
//loading the addresses first makes the config folder that both files live in
funcions._loadaddresses(mostCurrent.activityBA);
funcions._loadsettings(mostCurrent.activityBA);
//the recordings (.wav and .dat) live in their own folder
_audiodir = File.getDirInternal()+"/audio";
File.MakeDir(File.getDirInternal(),"audio");
//envios must be running before tapete calls it on its first resume
Common.StartService(processBA,(Object)(envios.getObject()));
 };
// The layout is loaded on every creation, because each new instance has an empty view.
mostCurrent._activity.LoadLayout("intro",mostCurrent.activityBA);
// The button caption comes from label 41 in the language loaded above.
mostCurrent._button1.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (41))));
return "";
}
public static String  _button1_click() throws Exception{
// Opens tapete on top of this screen, which stays below it.
Common.StartActivity(processBA,(Object)(tapete.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._button1 = new ButtonWrapper();
return "";
}
/**
 * Called once from initializeProcessGlobals; _audiodir stays empty until the first activity_create
 * sets it.
 */
public static String  _process_globals() throws Exception{
_permis_record = false;
_permis_write = false;
_audiodir = "";
return "";
}
public static String decodeString(byte[] data, int key) {
	//the hidden strings stay hidden: nothing is decoded
	return "";
}
}
