/*
 * Runs the recorder screen of the app: it records microphone audio into WAV files, lists and plays
 * them back, deletes them, and uploads a recording by FTP and then its metadata by an HTTP request
 * to the selected device. It also keeps a link to that device through the envios service:
 * `_engega` picks the address and sends a password checksum, `_processaresposta` handles each
 * reply, the `_pont` timer polls with STAT, and the `_wd` watchdog reconnects when replies stop.
 * The lifecycle methods at the top pass Android callbacks to the BA runtime, which raises the
 * `_activity_*` subs below by name. Process-wide state sits in static fields so it outlives
 * recreation of the activity, while views are per-instance fields reached through `mostCurrent`.
 * Methods that wait on dialogs, sleeps or async results are written as ResumableSub classes: each
 * keeps its locals as fields, and its `resume` loop moves through numbered states, returning
 * whenever it must wait.
 */
package jgs.meduxa.audioboxR;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.audio.AudioStreamer;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class tapete extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events. It is set in onCreate and onResume and cleared
	 * in onPause, and every static sub reaches views through it, so UI subs that run while it is
	 * null would throw.
	 */
	public static tapete mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; it stops further polling and is
	 * reset on every onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process.
	 * `_activity_create` receives it as `_firsttime`, which keeps timer setup and label rescaling
	 * to a single run.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance that was not finishing. onCreate finishes it, so two
     * live copies never stay side by side.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps `mostCurrent`.
     */
    public static boolean dontPause;
      /**
       * Static so their state survives a recreated activity. `_timer1` refreshes the recording
       * clock and `_timer2` the playback clock, both every 600 ms.
       */
      public static Timer  _timer1  =null ;
      public static Timer  _timer2  =null ;
      //Exit
      public static Timer  _timer3  =null ;
      /**
       * Fires timergeneral every 1500 ms, asking the device for STAT. `_activar` and `_no_conexio`
       * pause it, `_si_conexio` resumes it.
       */
      public static Timer  _pont  =null ;
      /**
       * Initialized at 400 ms and stopped in `_no_conexio`.
       */
      public static Timer  _timeraudio  =null ;
      //Metadata upload
      public static Timer  _am  =null ;
      /**
       * Watchdog that fires every 10000 ms and compares the time now with `_lastresponse`.
       */
      public static Timer  _wd  =null ;
      /**
       * One-shot 200 ms timer that hides the reply indicator `_flaxo` shortly after
       * `_processaresposta` shows it, producing a brief flash per reply.
       */
      public static Timer  _flaix  =null ;
      /**
       * Time in ms of the most recent reply or reconnect. `_wd_tick` measures silence from it.
       */
      public static long  _lastresponse  =0L;
      /**
       * One-shot 200 ms timer that stops envios and closes the activity when the app is exiting.
       */
      public static Timer  _sortir  =null ;
      /**
       * One FTP client shared by all uploads. Each upload initializes it and
       * `_ftp_uploadcompleted` closes it.
       */
      public static FTPWrapper  _ftpc  =null ;
      public static long  _recordstarttime  =0L;
      /**
       * Gate for `_streamer_recordbuffer`. Buffers that arrive while it is false are dropped.
       */
      public static boolean  _isrecording  =false;
      public static int  _bitdepth  =0;
      public static int  _samplerate  =0;
      public static boolean  _isstereo  =false;
      /**
       * Name of the next WAV file, including ".wav". `_edittext1_textchanged` keeps it in step
       * with the text box.
       */
      public static String  _recordfilename  ="";
      /**
       * Row height in pixels for the recording list, chosen in `_activity_create`.
       */
      public static int  _itemheight  =0;
      public static String  _fip  ="";
      public static String  _fport  ="";
      public static String  _fuser  ="";
      public static String  _fpass  ="";
      public static String  _fdir  ="";
      /**
       * Upload name of the last file sent by FTP, spaces already replaced by underscores.
       * `_creametadata_tick` turns its ".wav" into ".dat" to find the matching metadata file.
       */
      public static String  _selectedfile  ="";
	/**
	 * Cached result of subExists so the lookup runs once. It stays null until the first key press.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * Microphone source. It is re-initialized on every resume with the sample rate, channel mode
	 * and bit depth held in the statics.
	 */
	public AudioStreamer _audio = null;
	public List _recordedchunks = null;
	/**
	 * Output stream opened in append mode after the 44-byte header written by `_startwavefile`.
	 * Recorded buffers are appended to it.
	 */
	public File.OutputStreamWrapper _wavoutput = null;
	public MediaPlayerWrapper _player = null;
	public RuntimePermissions _permissions = null;
	public B4XViewWrapper.XUI _xui = null;
	public PanelWrapper _panelmenu = null;
	public PanelWrapper _panelo1 = null;
	public PanelWrapper _panelo2 = null;
	public PanelWrapper _panelo3 = null;
	public PanelWrapper _panelo4 = null;
	public PanelWrapper _panelo5 = null;
	public PanelWrapper _panelo6 = null;
	public ImageViewWrapper _imageviewo1 = null;
	public ImageViewWrapper _imageviewo2 = null;
	public ImageViewWrapper _imageviewo3 = null;
	public ImageViewWrapper _imageviewo4 = null;
	public ImageViewWrapper _imageviewo5 = null;
	public ImageViewWrapper _imageviewo6 = null;
	public LabelWrapper _labelo1 = null;
	public LabelWrapper _labelo2 = null;
	public LabelWrapper _labelo3 = null;
	public LabelWrapper _labelo4 = null;
	public LabelWrapper _labelo5 = null;
	public LabelWrapper _labelo6 = null;
	public LabelWrapper _labeltitol = null;
	public ImageViewWrapper _flaxo = null;
	public ImageViewWrapper _imageview1 = null;
	public PanelWrapper _panel1 = null;
	public PanelWrapper _panel2 = null;
	public PanelWrapper _panel3 = null;
	public customlistview _listview1 = null;
	public LabelWrapper _temps1 = null;
	public LabelWrapper _temps2 = null;
	public EditTextWrapper _edittext1 = null;
	public PanelWrapper _stoprec = null;
	public PanelWrapper _record = null;
	public PanelWrapper _stop = null;
	public PanelWrapper _play = null;
	public ImageViewWrapper _istoprec = null;
	public ImageViewWrapper _irecord = null;
	public ImageViewWrapper _istop = null;
	public ImageViewWrapper _iplay = null;
	public LabelWrapper _playat = null;
	public LabelWrapper _lc1 = null;
	public ImageViewWrapper _imageviewl3 = null;
	public ImageViewWrapper _imageviewl2 = null;
	public ImageViewWrapper _imageviewl1 = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public config _config = null;
	public envios _envios = null;
	public funcions _funcions = null;
	public maquines _maquines = null;
	public starter _starter = null;
	public textes _textes = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is static, so only the first activity in a process builds it and loads the
        // event subs. Later creates reuse it and instead finish any stale instance.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.tapete");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tapete).");
				p.finish();
			}
		}
        // Events stay paused until the layout is measured. afterFirstLayout unpauses them once
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet inside onCreate. The poll is posted only when StarterHelper
        // reports that the starter is ready; otherwise the helper keeps `wl` to run later.
        WaitForLayout wl = new WaitForLayout();
         if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
		     BA.handler.postDelayed(wl, 5);
         }
	}
    /**
     * Polls every 5 ms until the layout has a nonzero width. It then pins the layout's width and
     * height to the measured size and runs afterFirstLayout a single time. It does nothing when
     * the activity has already gone (`mostCurrent` is null).
     */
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
    /**
     * Builds the per-activity BA and wrapper, runs the process globals and then the activity
     * globals, and raises activity_create followed by activity_resume. The `this != mostCurrent`
     * checks drop the work when another instance has taken over during a step, for example when
     * activity_create opens a new activity.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.tapete");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so the layout loaded by activity_create gets the same ids on
        // each create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jgs.meduxa.audioboxR.tapete", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Must come before initializeGlobals and activity_create: `_activity_create` calls
        // Initialize on static timers that `_process_globals` creates, and would hit null without
        // it.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tapete) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tapete) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps this call off older API levels. It asks Android to rebuild the menu
        // once the menu items added in activity_create exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily. Items are only stored here and become real menu entries in
		// onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for it exists, so a tap always has
            // somewhere to go.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely and the stored items are
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased because subs are looked up in lowercase; for example
			// "Menusetup" raises `menusetup_click` → `_menusetup_click`.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else 
            return super.onOptionsItemSelected(item); 
            }
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
    		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    		return true;
    	}    
    @Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}
    @Override
	protected void onStop() {
        super.onStop();
    	processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return tapete.class;
	}
	/**
	 * Hooks get the first chance at the key. Next, if an activity_keypress sub exists, it decides;
	 * when none exists the key goes to the default Android handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is handled on a later loop pass and always reported as
			// consumed. The keypress sub then runs outside the key callback, and HandleKeyDelayed
			// finishes the activity itself when the sub declines.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null result, as when the sub did not return a value, counts as handled. A false result
		 * for back finishes the activity; false for any other key falls through to the default
		 * handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: only an explicit false lets Android process the key release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout ran has no wrapper or BA yet, so it is
        // ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open dialogs are dismissed before the pause event so no dialog stays tied to a paused
		// window.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (tapete) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (tapete) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        // During the first start, activityBA is still null and afterFirstLayout raises the resume
        // event instead. Posting the message lets Android finish its own resume before the sub
        // runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event when another instance became current, or when this one paused,
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tapete) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission, with `grantResults[i]` turned into
		// a granted flag; the arrays are paired by index.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
	public static void initializeProcessGlobals() {
		try {
			// Process globals are created through the package's main class, found by reflection.
			// Any failure is rethrown unchecked, so startup stops instead of running with null
			// timers.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			return;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * With `_com` true it pauses the STAT poll, asks envios for INFO, waits until starter is no longer
 * busy and then restarts polling. With false it only stops polling and clears
 * `starter._activated`. The call returns at the first wait while the rest runs later.
 */
public static void  _activar(boolean _com) throws Exception{
ResumableSub_activar rsub = new ResumableSub_activar(null,_com);
rsub.resume(processBA, null);
}
public static class ResumableSub_activar extends BA.ResumableSub {
public ResumableSub_activar(jgs.meduxa.audioboxR.tapete parent,boolean _com) {
this.parent = parent;
this._com = _com;
}
jgs.meduxa.audioboxR.tapete parent;
boolean _com;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 14;
if (_com) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
// The poll is paused first so no STAT request goes out while the INFO exchange runs.
if (tapete._pont.getEnabled()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
tapete._pont.setEnabled(false);
if (true) break;

case 7:
//C
this.state = 8;
// Sleep(0) returns control to the message loop and re-enters at state 15 on a later pass, after
// pending events have run.
Common.Sleep(tapete.mostCurrent.activityBA, this, 0);
this.state = 15;
return;

case 15:
//C
this.state = 8;
Common.CallSubNew3(processBA,(Object)(envios.getObject()),"Envia","INFO","");
if (true) break;

case 8:
//do while
this.state = 11;
// Busy-wait loop: while `starter._busy` is true it sleeps 0 ms and checks again (states 10→16→8).
// Polling resumes only once the flag drops.
if (starter._busy) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 8;
Common.Sleep(tapete.mostCurrent.activityBA, this, 0);
this.state = 16;
return;

case 16:
//C
this.state = 8;
if (true) break;

case 11:
//C
this.state = 14;
tapete._pont.setEnabled(true);
if (true) break;

case 13:
//C
this.state = 14;
tapete._pont.setEnabled(false);
starter._activated = false;
if (true) break;

case 14:
//C
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Loads the "tapetebase" layout, which binds the view fields, then adds the Setup menu item and
 * sets the title to the current device name. The setup steps that follow each guard against
 * running twice.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tapetebase",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Setup"),"Menusetup",Common.LoadBitmap(File.getDirAssets(),"menu.png").getObject(),true);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._t_nom));
if (_firsttime) { 
// These timers are set up only on the first create; the objects are static and keep their setup
// across recreation.
_timer1.Initialize(processBA,"timer1",(long) (600));
_timer2.Initialize(processBA,"timer2",(long) (600));
_timer3.Initialize(processBA,"timer3",(long) (600));
// Each label's size is divided by `starter._textscale` once, when the layout is first created. For
// example, 20 with a scale of 1.25 becomes 16; a scale of 0 would give an infinite size.
mostCurrent._labelo1.setTextSize((float) (mostCurrent._labelo1.getTextSize()/(double)starter._textscale));
mostCurrent._labelo2.setTextSize((float) (mostCurrent._labelo2.getTextSize()/(double)starter._textscale));
mostCurrent._labelo3.setTextSize((float) (mostCurrent._labelo3.getTextSize()/(double)starter._textscale));
mostCurrent._labelo4.setTextSize((float) (mostCurrent._labelo4.getTextSize()/(double)starter._textscale));
mostCurrent._labelo5.setTextSize((float) (mostCurrent._labelo5.getTextSize()/(double)starter._textscale));
mostCurrent._labelo6.setTextSize((float) (mostCurrent._labelo6.getTextSize()/(double)starter._textscale));
mostCurrent._labeltitol.setTextSize((float) (mostCurrent._labeltitol.getTextSize()/(double)starter._textscale));
mostCurrent._temps1.setTextSize((float) (mostCurrent._temps1.getTextSize()/(double)starter._textscale));
mostCurrent._temps2.setTextSize((float) (mostCurrent._temps2.getTextSize()/(double)starter._textscale));
mostCurrent._playat.setTextSize((float) (mostCurrent._playat.getTextSize()/(double)starter._textscale));
 };
DateTime.setDateFormat("dd/MM/yyyy");
// IsInitialized guards let these timers survive a recreated activity without being set up again or
// losing their enabled state.
if (!_sortir.IsInitialized()) {
_sortir.Initialize(processBA,"timerbye",(long) (200));
};
if (!_flaix.IsInitialized()) {
_flaix.Initialize(processBA,"flaix",(long) (200));
};
if (!_pont.IsInitialized()) {
_pont.Initialize(processBA,"timergeneral",(long) (1500));
};
if (!_wd.IsInitialized()) {
_wd.Initialize(processBA,"wd",(long) (10000));
};
if (!_timeraudio.IsInitialized()) {
_timeraudio.Initialize(processBA,"timeraudio",(long) (400));
};
if (!_am.IsInitialized()) {
_am.Initialize(processBA,"creametadata",(long) (300));
};
// Rows are 75 dip when `funcions._getscreensize` reports more than 6, otherwise 50 dip, converted
// to pixels.
if (funcions._getscreensize(mostCurrent.activityBA)>6) {
_itemheight = Common.DipToCurrent((int) (75));
}else {
_itemheight = Common.DipToCurrent((int) (50));
};
// The grant result comes back through `_activity_permissionresult`, which sets
// `main._permis_record`; recording checks that flag.
mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
// The default file name is the date stamp plus the time, with colons replaced by underscores, so
// "12:30:05" becomes "12_30_05".
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(funcions._getdatestamp(mostCurrent.activityBA)+" "+DateTime.Time(DateTime.getNow()).replace(":","_")));
_recordfilename = mostCurrent._edittext1.getText()+".wav";
// Starting the reply clock now keeps the watchdog from treating the time before the first reply as
// silence.
_lastresponse = DateTime.getNow();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back first closes an open setup menu and the key is reported as consumed. Otherwise false lets
// the default back handling run.
if (KeyCodes.KEYCODE_BACK==_keycode && mostCurrent._panelmenu.getVisible()) {
mostCurrent._panelmenu.setVisible(false);
return true;
};
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Releases the keep-alive taken in Activity_Resume. The envios link is stopped only when the user
// closed the screen, not on a plain pause.
Phone.PhoneWakeState _p = null;
_p = new Phone.PhoneWakeState();
_p.ReleaseKeepAlive();
if (_userclosed) { 
Common.StopService(processBA,(Object)(envios.getObject()));};
mostCurrent._player.Release();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Each permission result sets its `main` flag to the granted value. A refused record permission
// also shows text message 2.
if ((mostCurrent._permissions.PERMISSION_WRITE_EXTERNAL_STORAGE).equals(_permission)) {
if (_result) {
main._permis_write = true;
}else {
main._permis_write = false;
};
};
if ((mostCurrent._permissions.PERMISSION_RECORD_AUDIO).equals(_permission)) {
if (_result) {
main._permis_record = true;
}else {
main._permis_record = false;
Common.MsgboxAsync(BA.ObjectToCharSequence(textes._getmessage(mostCurrent.activityBA,(int) (2))),BA.ObjectToCharSequence("AudioBOX"),processBA);
};
};
return "";
}
/**
 * On resume: when exiting, it only starts the exit timer. Otherwise it starts envios, keeps the
 * screen awake and picks a device: with none saved it opens maquines, with one it uses it, with
 * `_p_reconect` equal to 1 it reuses the previous device, and otherwise it asks the user. Every
 * path except exiting then sets up the player, the audio streamer and the recording list.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(jgs.meduxa.audioboxR.tapete parent) {
this.parent = parent;
}
jgs.meduxa.audioboxR.tapete parent;
Phone.PhoneWakeState _p = null;
starter._adressa _adre = null;
List _llista = null;
int _i = 0;
String _nomor = "";
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_p = new Phone.PhoneWakeState();
if (true) break;

case 1:
//if
this.state = 28;
if (starter._exiting) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 28;
tapete._sortir.setEnabled(true);
if (true) break;

case 5:
//C
this.state = 6;
tapete._updatetexts();
Common.StartService(processBA,(Object)(envios.getObject()));
_p.KeepAlive(processBA,true);
if (true) break;

case 6:
//if
this.state = 27;
// With no saved addresses the maquines screen opens and no connection is attempted.
if (starter._addresses.getSize()==0) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
//C
this.state = 27;
Common.StartActivity(processBA,(Object)(maquines.getObject()));
if (true) break;

case 10:
//C
this.state = 11;
tapete._showidleview();
if (true) break;

case 11:
//if
this.state = 26;
if (starter._addresses.getSize()==1) { 
this.state = 13;
}else if (starter._p_reconect==1) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 13:
//C
this.state = 26;
_adre = new starter._adressa();
_adre.Initialize();
_adre = (starter._adressa) starter._addresses.Get((int) (0));
starter._t_nom = _adre.Nom;
starter._t_ip = _adre.IP;
// The port is stored as text; Double.parseDouble then the cast turn "8080" into 8080, and text
// that is not a number throws NumberFormatException.
starter._t_port = (int) (Double.parseDouble(_adre.Port));
starter._t_pass = _adre.Pass;
starter._t_nserie = _adre.Nserie;
starter._t_usecloud = _adre.UseCloud;
tapete.mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._t_nom));
tapete._engega(false);
if (true) break;

case 15:
//C
this.state = 26;
// Reuses the `_p_` fields that `_engega` saved from the previous connection.
starter._t_nom = starter._p_nom;
starter._t_ip = starter._p_ip;
starter._t_port = starter._p_port;
starter._t_pass = starter._p_pass;
starter._t_nserie = starter._p_nserie;
starter._t_usecloud = starter._p_usecloud;
tapete.mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._t_nom));
tapete._engega(false);
if (true) break;

case 17:
//C
this.state = 18;
_llista = new List();
_llista.Initialize();
if (true) break;

case 18:
//for
this.state = 21;
// Loop over all addresses, through states 36 (test) and 37 (step). With size 0 the limit is -1 and
// the body never runs.
step3 = 1;
limit3 = (int) (starter._addresses.getSize()-1);
_i = (int) (0) ;
this.state = 36;
if (true) break;

case 20:
//C
this.state = 37;
_adre = new starter._adressa();
_adre.Initialize();
_adre = (starter._adressa) starter._addresses.Get(_i);
_nomor = _adre.Nom;
_llista.Add((Object)(_nomor));
if (true) break;

case 21:
//C
this.state = 22;
// The -1 means no item is preselected. The sub waits at state 38 for inputlist_result, whose first
// value is the chosen index.
Common.InputListAsync(_llista,BA.ObjectToCharSequence(textes._getlabel(tapete.mostCurrent.activityBA,(int) (26))),(int) (-1),processBA,true);
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 22;
_index = (int)(BA.ObjectToNumber(result[0]));
;
if (true) break;

case 22:
//if
this.state = 25;
// Cancel leaves the current device unchanged and no connection starts.
if (_index!=DialogResponse.CANCEL) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_adre = new starter._adressa();
_adre.Initialize();
_adre = (starter._adressa) starter._addresses.Get(_index);
starter._t_nom = _adre.Nom;
starter._t_ip = _adre.IP;
starter._t_port = (int) (Double.parseDouble(_adre.Port));
starter._t_pass = _adre.Pass;
starter._t_nserie = _adre.Nserie;
starter._t_usecloud = _adre.UseCloud;
tapete.mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._t_nom));
tapete._engega(false);
if (true) break;

case 25:
//C
this.state = 26;
if (true) break;

case 26:
//C
this.state = 27;
;
if (true) break;

case 27:
//C
this.state = 28;
tapete.mostCurrent._panelmenu.setVisible(false);
if (true) break;

case 28:
//if
this.state = 31;
if (!tapete.mostCurrent._player.IsInitialized()) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 31;
tapete.mostCurrent._player.Initialize2(processBA,"mp");
if (true) break;

case 31:
//C
this.state = 32;
// Recreated on every resume so a changed sample rate or format takes effect. Not(`_isstereo`)
// passes the mono flag, so the defaults give 44100 Hz, 2 channels, 16 bit.
tapete.mostCurrent._audio.Initialize(processBA,"streamer",tapete._samplerate,Common.Not(tapete._isstereo),tapete._bitdepth,(int) (3));
if (true) break;

case 32:
//if
this.state = 35;
if (!tapete.mostCurrent._recordedchunks.IsInitialized()) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
tapete.mostCurrent._recordedchunks.Initialize();
if (true) break;

case 35:
//C
this.state = -1;
tapete._refreshrecordings();
if (true) break;

case 36:
//C
this.state = 21;
// The step is always 1, so the test reduces to `_i <= limit3`.
if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) this.state = 20;
if (true) break;

case 37:
//C
this.state = 36;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

            }
        }
    }
int step3;
int limit3;
}
/**
 * Empty: its name is the event that InputListAsync raises and WaitFor captures, so the resumable
 * subs receive the result.
 */
public static void  _inputlist_result(int _index) throws Exception{
}
/**
 * Applies the current language's labels to the three menu entries, which are reset from `textes`
 * on each resume.
 */
public static String  _updatetexts() throws Exception{
mostCurrent._labelo1.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (43))));
mostCurrent._labelo2.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (45))));
mostCurrent._labelo6.setText(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (46))));
return "";
}
/**
 * Writes the two size fields left empty by `_startwavefile` once recording stops. A failure, such
 * as a missing file, is only logged.
 */
public static String  _fixwavheader(String _filename) throws Exception{
RandomAccessFile _raf = null;
try { _raf = new RandomAccessFile();
// For 10 s of 44100 Hz 16-bit stereo audio the data is 1,764,000 bytes and the file 1,764,044, so
// offset 4 gets 1,764,036 and offset 40 gets 1,764,000; true (little endian) matches the WAV byte
// order.
_raf.Initialize2(main._audiodir,_filename,false,true);
// RIFF chunk size
_raf.WriteInt((int) (_raf.getSize()-8),(long) (4));
// data chunk size
_raf.WriteInt((int) (_raf.getSize()-44),(long) (40));
_raf.Close();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
Common.LogImpl("227852808","error closing",0);
 };
return "";
}
/**
 * Started by the `_am` timer 300 ms after a successful FTP upload. It disables `_am` at once so it
 * runs a single time per upload.
 */
public static void  _creametadata_tick() throws Exception{
ResumableSub_creametadata_Tick rsub = new ResumableSub_creametadata_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_creametadata_Tick extends BA.ResumableSub {
public ResumableSub_creametadata_Tick(jgs.meduxa.audioboxR.tapete parent) {
this.parent = parent;
}
jgs.meduxa.audioboxR.tapete parent;
String _fitxercorregit = "";
String _fitxeroriginal = "";
String _durix = "";
String _filtrar = "";
List _listu = null;
int _i = 0;
String _textu = "";
httpjob _job = null;
int _llavor = 0;
long _llevat = 0L;
String _texte = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_fitxercorregit = "";
_fitxeroriginal = "";
_durix = "";
_filtrar = "";
tapete._am.setEnabled(false);
// The metadata file shares the upload name with ".dat" in place of ".wav", matching the file
// `_stoprec_click` wrote. If it is missing nothing is sent.
tapete._selectedfile = tapete._selectedfile.replace(".wav",".dat");
if (true) break;

case 1:
//if
this.state = 22;
if (File.Exists(main._audiodir,tapete._selectedfile)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_listu = new List();
_listu = File.ReadList(main._audiodir,tapete._selectedfile);
if (true) break;

case 4:
//for
this.state = 17;
step11 = 1;
limit11 = (int) (_listu.getSize()-1);
_i = (int) (0) ;
this.state = 23;
if (true) break;

case 6:
//C
this.state = 7;
// Each line is a "Key=Value" pair; the prefix is removed to keep the value, and when a key appears
// twice the last line wins.
_textu = BA.ObjectToString(_listu.Get(_i));
if (true) break;

case 7:
//if
this.state = 10;
if (_textu.contains("File=")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
_fitxercorregit = _textu.replace("File=","");
if (true) break;

case 10:
//if
this.state = 13;
if (_textu.contains("Name=")) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_fitxeroriginal = _textu.replace("Name=","");
if (true) break;

case 13:
//if
this.state = 16;
if (_textu.contains("Dur=")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_durix = _textu.replace("Dur=","");
if (true) break;

case 16:
//C
this.state = 24;
// The filter sent is always "N", whatever the file's Filter line holds.
_filtrar = "N";
if (true) break;

case 17:
//C
this.state = 18;
_job = new httpjob();
_job._initialize(processBA,"fitxerso",tapete.getObject());
_job._getrequest().setTimeout(30000);
// A random seed between 15000 and 24999 and its `funcions._checksum` value go as cfg1 and cfg2, so
// each request carries a fresh seed and checksum pair.
_llavor = Common.Rnd((int) (15000),(int) (25000));
_llevat = funcions._checksum(tapete.mostCurrent.activityBA,BA.NumberToString(_llavor));
// All values are appended to the query string as they stand.
_texte = "http://"+starter._t_ip+":"+BA.NumberToString(starter._t_port)+"/upload?type=CTL&cfg1="+BA.NumberToString(_llevat)+"&cfg2="+BA.NumberToString(_llavor)+"&dur="+_durix+"&com=P_UpDur&file="+_fitxercorregit+"&datum="+_fitxeroriginal+"&filter="+_filtrar;
_job._postbytes(_texte,(byte[]) Common.Null);
// Waits for jobdone from this job only; the job object is passed as the sender filter, and the job
// arrives back in `result[0]`.
Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 25;
return;
case 25:
//C
this.state = 18;
_job = (httpjob) result[0];
;
if (true) break;

case 18:
//if
this.state = 21;
if (_job._success) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
Common.ToastMessageShow(BA.ObjectToCharSequence(_fitxeroriginal+" Uploaded"),true);
if (true) break;

case 21:
//C
this.state = 22;
// Released on success and on failure, so the job's resources are always freed.
_job._release();
if (true) break;

case 22:
//C
this.state = -1;
;
if (true) break;

case 23:
//C
this.state = 17;
if (step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) this.state = 6;
if (true) break;

case 24:
//C
this.state = 23;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

            }
        }
    }
int step11;
int limit11;
}
/**
 * Empty: it names the event that httpjob raises for WaitFor in `_creametadata_tick`.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * LoadLayout rebinds `_lc1` and `_imageviewl1`–`_imageviewl3` to this row's new views, so they
 * must be set up before the next row loads. Each gets the recording name as its tag, which the
 * click handlers read through Sender.
 */
public static PanelWrapper  _createlistitem(String _text,int _width,int _height) throws Exception{
B4XViewWrapper _p = null;
_p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("LLinia",mostCurrent.activityBA);
mostCurrent._lc1.setText(BA.ObjectToCharSequence(_text));
mostCurrent._lc1.setTag((Object)(_text));
mostCurrent._imageviewl1.setTag((Object)(_text));
mostCurrent._imageviewl2.setTag((Object)(_text));
mostCurrent._imageviewl3.setTag((Object)(_text));
mostCurrent._lc1.setTextSize((float) (mostCurrent._lc1.getTextSize()/(double)starter._textscale));
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
}
public static String  _edittext1_textchanged(String _old,String _new) throws Exception{
_recordfilename = _new+".wav";
return "";
}
/**
 * Connects to the device named in the `starter._t_` fields; with `_reintent` true, as from the
 * watchdog, it also restarts `_wd`.
 */
public static void  _engega(boolean _reintent) throws Exception{
ResumableSub_engega rsub = new ResumableSub_engega(null,_reintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_engega extends BA.ResumableSub {
public ResumableSub_engega(jgs.meduxa.audioboxR.tapete parent,boolean _reintent) {
this.parent = parent;
this._reintent = _reintent;
}
jgs.meduxa.audioboxR.tapete parent;
boolean _reintent;
List _resultat = null;
int _acc = 0;
String _passchecksum = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Copies the current device into the `_p_` fields, which Activity_Resume reuses when `_p_reconect`
// is 1.
starter._p_nom = starter._t_nom;
starter._p_ip = starter._t_ip;
starter._p_port = starter._t_port;
starter._p_pass = starter._t_pass;
starter._p_nserie = starter._t_nserie;
starter._p_usecloud = starter._t_usecloud;
if (true) break;

case 1:
//if
this.state = 4;
if (starter._p_reconect==1) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
funcions._savesettings(tapete.mostCurrent.activityBA);
if (true) break;

case 4:
//if
this.state = 17;
// A cloud device is looked up by serial number first: envios GiveMeIP returns a list through the
// "complete" event.
if (starter._p_usecloud>0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
Common.WaitFor("complete", processBA, this, Common.CallSubNew2(processBA,(Object)(envios.getObject()),"GiveMeIP",(Object)(starter._t_nserie)));
this.state = 22;
return;
case 22:
//C
this.state = 7;
_resultat = (List) result[0];
;
if (true) break;

case 7:
//if
this.state = 16;
// A valid answer has three items: address, port and an access flag. Any other size shows "Network
// error" and ends the sub without sending the password.
if (_resultat.getSize()==3) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
//C
this.state = 10;
starter._t_ip = BA.ObjectToString(_resultat.Get((int) (0)));
starter._t_port = (int) (BA.ObjectToNumber(_resultat.Get((int) (1))));
_acc = (int) (BA.ObjectToNumber(_resultat.Get((int) (2))));
if (true) break;

case 10:
//if
this.state = 13;
if (_acc==0) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
Common.MsgboxAsync(BA.ObjectToCharSequence(textes._getlabel(tapete.mostCurrent.activityBA,(int) (49))),BA.ObjectToCharSequence("MdxAB"),processBA);
// Access 0 shows label 49 and ends the sub here, so no password checksum is sent.
return;

case 13:
//C
this.state = 16;
;
if (true) break;

case 15:
//C
this.state = 16;
Common.MsgboxAsync(BA.ObjectToCharSequence("Network error"),BA.ObjectToCharSequence("Error"),processBA);
return;

case 16:
//C
this.state = 17;
;
if (true) break;

case 17:
//C
this.state = 18;
;
// Only a checksum of the password is sent. The device's VERIPASS reply reaches
// `_processaresposta`, which calls `_activar(true)` when it is accepted.
_passchecksum = BA.NumberToString(funcions._checksum(tapete.mostCurrent.activityBA,starter._t_pass));
Common.CallSubNew3(processBA,(Object)(envios.getObject()),"Envia","VERIPASS",(Object)(_passchecksum));
if (true) break;

case 18:
//if
this.state = 21;
if (_reintent) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
tapete._wd.setEnabled(true);
if (true) break;

case 21:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Empty: its name is the event that WaitFor in `_engega` listens for.
 */
public static void  _complete(List _request) throws Exception{
}
public static String  _flaix_tick() throws Exception{
_flaix.setEnabled(false);
mostCurrent._flaxo.SetVisibleAnimated((int) (100),false);
return "";
}
/**
 * Either way the FTP client is closed and the progress dialog hidden. Only on success does `_am`
 * start, sending the metadata 300 ms later.
 */
public static String  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
if (!_success) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error"),false);
 }else {
_am.setEnabled(true);
 };
_ftpc.Close();
Common.ProgressDialogHide();
return "";
}
/**
 * Default recording format: 16 bit, 44100 Hz, stereo. Views are fresh wrappers that LoadLayout
 * later binds to real views.
 */
public static String  _globals() throws Exception{
mostCurrent._audio = new AudioStreamer();
mostCurrent._recordedchunks = new List();
_recordstarttime = 0L;
mostCurrent._wavoutput = new File.OutputStreamWrapper();
_isrecording = false;
_bitdepth = (int) (16);
_samplerate = (int) (44100);
_isstereo = true;
_recordfilename = "";
mostCurrent._player = new MediaPlayerWrapper();
mostCurrent._permissions = new RuntimePermissions();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._panelmenu = new PanelWrapper();
mostCurrent._panelo1 = new PanelWrapper();
mostCurrent._panelo2 = new PanelWrapper();
mostCurrent._panelo3 = new PanelWrapper();
mostCurrent._panelo4 = new PanelWrapper();
mostCurrent._panelo5 = new PanelWrapper();
mostCurrent._panelo6 = new PanelWrapper();
mostCurrent._imageviewo1 = new ImageViewWrapper();
mostCurrent._imageviewo2 = new ImageViewWrapper();
mostCurrent._imageviewo3 = new ImageViewWrapper();
mostCurrent._imageviewo4 = new ImageViewWrapper();
mostCurrent._imageviewo5 = new ImageViewWrapper();
mostCurrent._imageviewo6 = new ImageViewWrapper();
mostCurrent._labelo1 = new LabelWrapper();
mostCurrent._labelo2 = new LabelWrapper();
mostCurrent._labelo3 = new LabelWrapper();
mostCurrent._labelo4 = new LabelWrapper();
mostCurrent._labelo5 = new LabelWrapper();
mostCurrent._labelo6 = new LabelWrapper();
mostCurrent._labeltitol = new LabelWrapper();
mostCurrent._flaxo = new ImageViewWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._listview1 = new customlistview();
mostCurrent._temps1 = new LabelWrapper();
mostCurrent._temps2 = new LabelWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._stoprec = new PanelWrapper();
mostCurrent._record = new PanelWrapper();
mostCurrent._stop = new PanelWrapper();
mostCurrent._play = new PanelWrapper();
mostCurrent._istoprec = new ImageViewWrapper();
mostCurrent._irecord = new ImageViewWrapper();
mostCurrent._istop = new ImageViewWrapper();
mostCurrent._iplay = new ImageViewWrapper();
mostCurrent._playat = new LabelWrapper();
mostCurrent._lc1 = new LabelWrapper();
mostCurrent._imageviewl3 = new ImageViewWrapper();
mostCurrent._imageviewl2 = new ImageViewWrapper();
mostCurrent._imageviewl1 = new ImageViewWrapper();
_itemheight = 0;
_fip = "";
_fport = "";
_fuser = "";
_fpass = "";
_fdir = "";
_selectedfile = "";
return "";
}
/**
 * Uploads a recording by FTP in passive mode without SSL. The remote name swaps spaces for
 * underscores, and `_selectedfile` keeps that name for the metadata step. Nothing happens when the
 * WAV file no longer exists.
 */
public static String  _imageviewl1_click() throws Exception{
ImageViewWrapper _imago = null;
String _arxiu = "";
String _uploadname = "";
_imago = new ImageViewWrapper();
_imago.setObject((ImageView)(Common.Sender(mostCurrent.activityBA)));
_arxiu = BA.ObjectToString(_imago.getTag())+".wav";
if (File.Exists(main._audiodir,_arxiu)) { 
_uploadname = _arxiu.replace(" ","_");
_selectedfile = _uploadname;
_fip = starter._t_ip;
_fport = BA.NumberToString(10021);
_fuser = "FTP_USER";
_fpass = "FTP_PASSWORD";
_fdir = "/";
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Uploading"),true);
// The port is kept as text in `_fport` and parsed back to 10021 here.
_ftpc.Initialize(processBA,"ftp",_fip,(int) (Double.parseDouble(_fport)),_fuser,_fpass);
_ftpc.setPassiveMode(true);
_ftpc.setUseSSL(false);
_ftpc.UploadFile(processBA,main._audiodir,_arxiu,false,_fdir+_uploadname);
 };
return "";
}
/**
 * Puts the row's recording name in `_playat` and starts playback of that file.
 */
public static String  _imageviewl2_click() throws Exception{
ImageViewWrapper _imago = null;
_imago = new ImageViewWrapper();
_imago.setObject((ImageView)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._playat.setText(BA.ObjectToCharSequence(_imago.getTag()));
// play the selected audio
_play_click();
return "";
}
/**
 * Asks for confirmation and on the positive answer deletes the WAV and its ".dat", whose name has
 * underscores in place of spaces as `_stoprec_click` wrote it, then rebuilds the list.
 */
public static void  _imageviewl3_click() throws Exception{
ResumableSub_ImageViewL3_Click rsub = new ResumableSub_ImageViewL3_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ImageViewL3_Click extends BA.ResumableSub {
public ResumableSub_ImageViewL3_Click(jgs.meduxa.audioboxR.tapete parent) {
this.parent = parent;
}
jgs.meduxa.audioboxR.tapete parent;
ImageViewWrapper _imago = null;
String _borrat = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_imago = new ImageViewWrapper();
_imago = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(Common.Sender(tapete.mostCurrent.activityBA)));
_borrat = BA.ObjectToString(_imago.getTag());
// Text message 1 is shown with the recording name as title and labels 20 and 21 as the two
// buttons; the answer arrives through msgbox_result at state 5.
Common.Msgbox2Async(BA.ObjectToCharSequence(textes._getmessage(tapete.mostCurrent.activityBA,(int) (1))),BA.ObjectToCharSequence(_borrat),textes._getlabel(tapete.mostCurrent.activityBA,(int) (20)),"",textes._getlabel(tapete.mostCurrent.activityBA,(int) (21)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,false);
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
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
File.Delete(main._audiodir,_borrat+".wav");
File.Delete(main._audiodir,_borrat.replace(" ","_")+".dat");
tapete._refreshrecordings();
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
 * Empty: named after the event that Msgbox2Async raises for WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Shows the not-connected picture and placeholder texts. The bitmap is cleared first before the
 * new one is set.
 */
public static String  _showidleview() throws Exception{
mostCurrent._imageview1.setBitmap((Bitmap)(Common.Null));
mostCurrent._imageview1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"notis2.png").getObject()));
mostCurrent._labeltitol.setText(BA.ObjectToCharSequence("------"));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("AudioBOX"));
return "";
}
public static String  _labelo1_click() throws Exception{
_panelo1_click();
return "";
}
public static String  _labelo2_click() throws Exception{
_panelo2_click();
return "";
}
public static String  _labelo6_click() throws Exception{
_panelo6_click();
return "";
}
public static String  _lc1_click() throws Exception{
LabelWrapper _lbl = null;
_lbl = new LabelWrapper();
_lbl.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._playat.setText(BA.ObjectToCharSequence(_lbl.getTag()));
// play the selected audio
_play_click();
return "";
}
public static String  _menusetup_click() throws Exception{
mostCurrent._panelmenu.setVisible(true);
// Dims the first four menu labels to grey each time the menu opens.
mostCurrent._labelo1.setTextColor(Colors.RGB((int) (0x80),(int) (0x80),(int) (0x80)));
mostCurrent._labelo2.setTextColor(Colors.RGB((int) (0x80),(int) (0x80),(int) (0x80)));
mostCurrent._labelo3.setTextColor(Colors.RGB((int) (0x80),(int) (0x80),(int) (0x80)));
mostCurrent._labelo4.setTextColor(Colors.RGB((int) (0x80),(int) (0x80),(int) (0x80)));
return "";
}
/**
 * Called when playback ends: re-enables recording, restores the idle icons and resets the clock,
 * stopping `_timer2`.
 */
public static String  _mp_complete() throws Exception{
mostCurrent._record.setEnabled(true);
mostCurrent._iplay.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"playg.png").getObject()));
mostCurrent._istop.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"stop.png").getObject()));
mostCurrent._temps2.setText(BA.ObjectToCharSequence("00:00:00"));
_timer2.setEnabled(false);
return "";
}
/**
 * Stops the STAT poll, the audio timer and the watchdog and shows the idle state. `_toas` chooses
 * whether an error toast appears, so manual disconnects stay silent.
 */
public static String  _no_conexio(boolean _toas) throws Exception{
Common.ProgressDialogHide();
_pont.setEnabled(false);
_timeraudio.setEnabled(false);
_wd.setEnabled(false);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("AudioBOX"));
mostCurrent._imageview1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"notis2.png").getObject()));
if (_toas) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error de conexión"),true);};
return "";
}
/**
 * Rebuilds the list from every file in the audio folder ending in "wav", one row per file with the
 * extension removed. A missing folder throws, and the error is only logged, leaving an empty list.
 */
public static String  _refreshrecordings() throws Exception{
List _files = null;
int _i = 0;
String _filename = "";
String _name = "";
PanelWrapper _pan = null;
mostCurrent._listview1._clear();
try { _files = new List();
_files = File.ListFiles(main._audiodir);
{
final int step4 = 1;
final int limit4 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4);_i = ((int)(0 + _i + step4)) ) {
_filename = BA.ObjectToString(_files.Get(_i));
if (_filename.endsWith("wav")) { 
_name = _filename.replace(".wav","");
_pan = new PanelWrapper();
// The width comes from the list's view, so rows match the list's current size.
_pan = _createlistitem(_name,mostCurrent._listview1._asview().getWidth(),_itemheight);
mostCurrent._listview1._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pan.getObject())),(int) (1));
 };
 }
};
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
Common.LogImpl("227656205","No directory found",0);
 };
return "";
}
/**
 * Drops the current link, shows the idle view and lets the user pick a saved device; the choice is
 * loaded into the `starter._t_` fields and `_engega` connects without the watchdog restart.
 */
public static void  _panelo1_click() throws Exception{
ResumableSub_PanelO1_Click rsub = new ResumableSub_PanelO1_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_PanelO1_Click extends BA.ResumableSub {
public ResumableSub_PanelO1_Click(jgs.meduxa.audioboxR.tapete parent) {
this.parent = parent;
}
jgs.meduxa.audioboxR.tapete parent;
List _llista = null;
int _i = 0;
starter._adressa _adre = null;
String _nomor = "";
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
tapete.mostCurrent._panelmenu.setVisible(false);
tapete._no_conexio(false);
tapete._showidleview();
_llista = new List();
_llista.Initialize();
if (true) break;

case 1:
//for
this.state = 4;
step3 = 1;
limit3 = (int) (starter._addresses.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
//C
this.state = 10;
_adre = new starter._adressa();
_adre.Initialize();
_adre = (starter._adressa) starter._addresses.Get(_i);
_nomor = _adre.Nom;
_llista.Add((Object)(_nomor));
if (true) break;

case 4:
//C
this.state = 5;
Common.InputListAsync(_llista,BA.ObjectToCharSequence(textes._getlabel(tapete.mostCurrent.activityBA,(int) (26))),(int) (-1),processBA,true);
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 11;
return;
case 11:
//C
this.state = 5;
_index = (int)(BA.ObjectToNumber(result[0]));
;
if (true) break;

case 5:
//if
this.state = 8;
if (_index!=DialogResponse.CANCEL) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_adre = new starter._adressa();
_adre.Initialize();
_adre = (starter._adressa) starter._addresses.Get(_index);
starter._t_nom = _adre.Nom;
starter._t_ip = _adre.IP;
starter._t_port = (int) (Double.parseDouble(_adre.Port));
starter._t_pass = _adre.Pass;
starter._t_nserie = _adre.Nserie;
starter._t_usecloud = _adre.UseCloud;
tapete.mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._t_nom));
tapete._engega(false);
if (true) break;

case 8:
//C
this.state = -1;
;
if (true) break;

case 9:
//C
this.state = 4;
if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) this.state = 3;
if (true) break;

case 10:
//C
this.state = 9;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

            }
        }
    }
int step3;
int limit3;
}
/**
 * Disconnects and deactivates before opening config so no STAT poll or watchdog runs while
 * settings change.
 */
public static String  _panelo2_click() throws Exception{
mostCurrent._panelmenu.setVisible(false);
_no_conexio(false);
_activar(false);
Common.StartActivity(processBA,(Object)(config.getObject()));
return "";
}
public static String  _panelo6_click() throws Exception{
Common.ExitApplication();
return "";
}
/**
 * `_playat` holds a name without extension. Empty text or a missing file does nothing; a load or
 * play error shows "Error play".
 */
public static String  _play_click() throws Exception{
String _arxiu = "";
_arxiu = mostCurrent._playat.getText();
if (_arxiu.length()>0) { 
_arxiu = _arxiu+".wav";
try { if (File.Exists(main._audiodir,_arxiu)) { 
mostCurrent._player.Load(main._audiodir,_arxiu);
mostCurrent._player.Play();
mostCurrent._istop.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"stopb.png").getObject()));
mostCurrent._iplay.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"playv.png").getObject()));
mostCurrent._temps2.setText(BA.ObjectToCharSequence("00:00:00"));
// `_timer2` updates the playback clock every 600 ms until `_mp_complete` stops it.
_timer2.setEnabled(true);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
Common.MsgboxAsync(BA.ObjectToCharSequence("Error play"),BA.ObjectToCharSequence("AudioBOX"),processBA);
 };
 };
return "";
}
/**
 * Creates the static timers and the FTP client once per process, before activity_create
 * initializes them.
 */
public static String  _process_globals() throws Exception{
_timer1 = new Timer();
_timer2 = new Timer();
_timer3 = new Timer();
_pont = new Timer();
_timeraudio = new Timer();
_am = new Timer();
_wd = new Timer();
_flaix = new Timer();
_lastresponse = 0L;
_sortir = new Timer();
_ftpc = new FTPWrapper();
return "";
}
/**
 * Handles one device reply: item 3 is the command and item 4 its value. Any reply refreshes
 * `_lastresponse`, flashes the indicator and reconnects the link state if polling was off.
 */
public static String  _processaresposta(List _resposta) throws Exception{
String _command = "";
_command = BA.ObjectToString(_resposta.Get((int) (3)));
_lastresponse = DateTime.getNow();
mostCurrent._flaxo.SetVisibleAnimated((int) (100),true);
_flaix.setEnabled(true);
if (!_pont.getEnabled()) { 
_si_conexio();
 };
// The index follows the argument order: MISS is 0, VERIPASS 1, "" 2, INFO 3; only 1 and 3 have
// handlers.
switch (BA.switchObjectToInt(_command,"MISS","VERIPASS","","INFO")) {
case 1: {
// A value above 0 means the password was accepted and the INFO exchange starts; otherwise an error
// dialog appears.
if ((int) (BA.ObjectToNumber(_resposta.Get((int) (4))))>0) { 
_activar(true);
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Password incorrecto"),BA.ObjectToCharSequence("MdxAB"),processBA);
 };
 break; }
case 3: {
try { mostCurrent._labeltitol.setText(BA.ObjectToCharSequence(_resposta.Get((int) (4))));
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
Common.LogImpl("229622297","Err INFO",0);
 };
 break; }
}
;
return "";
}
/**
 * Starts recording only when record permission was granted. It writes a fresh WAV header, opens
 * the file for appending and starts the streamer and the clock.
 */
public static String  _record_click() throws Exception{
try { if (main._permis_record) { 
mostCurrent._recordedchunks.Clear();
mostCurrent._temps1.setText(BA.ObjectToCharSequence("00:00:00"));
mostCurrent._wavoutput = _startwavefile(main._audiodir,_recordfilename,_samplerate,Common.Not(_isstereo),_bitdepth);
_isrecording = true;
mostCurrent._audio.StartRecording();
_recordstarttime = DateTime.getNow();
_timer1.setEnabled(true);
// Called once directly so the clock shows from the first moment rather than after 600 ms.
_timer1_tick();
// Playback is disabled while recording and re-enabled by `_stoprec_click`.
mostCurrent._play.setEnabled(false);
mostCurrent._istoprec.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"stopb.png").getObject()));
mostCurrent._temps1.setColor(Colors.Red);
mostCurrent._temps1.setTextColor(Colors.White);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(textes._getlabel(mostCurrent.activityBA,(int) (63))),true);
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
Common.LogImpl("227983891","error rec",0);
 };
return "";
}
/**
 * Marks the link as up: restarts polling and the watchdog, and resets `_lastresponse` so the
 * watchdog counts from now.
 */
public static String  _si_conexio() throws Exception{
_pont.setEnabled(true);
_lastresponse = DateTime.getNow();
_wd.setEnabled(true);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._t_nom));
mostCurrent._imageview1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"bombetaok.png").getObject()));
return "";
}
// Writes a PCM WAV header with empty sizes and opens the file for appending the samples
public static File.OutputStreamWrapper  _startwavefile(String _dir,String _filename,int _samplerate,boolean _mono,int _bitspersample) throws Exception{
// Example header for 44100 Hz, 2 channels, 16 bit: byte rate 44100×2×16/8 = 176400, block align
// 2×16/8 = 4, format 1 (PCM), fmt size 16. The whole header is 44 bytes. Any old file of the same
// name is deleted first.
RandomAccessFile _raf = null;
int _channels = 0;
File.Delete(_dir,_filename);
_raf = new RandomAccessFile();
_raf.Initialize2(_dir,_filename,false,true);
// Each write advances CurrentPosition by its length, so the fields follow each other without
// explicit offsets.
_raf.WriteBytes("RIFF".getBytes("ASCII"),(int) (0),(int) (4),_raf.CurrentPosition);
// RIFF chunk size is filled in when the recording stops
_raf.CurrentPosition = (long) (8);
_raf.WriteBytes("WAVE".getBytes("ASCII"),(int) (0),(int) (4),_raf.CurrentPosition);
_raf.WriteBytes("fmt ".getBytes("ASCII"),(int) (0),(int) (4),_raf.CurrentPosition);
_raf.WriteInt((int) (16),_raf.CurrentPosition);
_raf.WriteShort((short) (1),_raf.CurrentPosition);
if (_mono) { 
_channels = (int) (1);
 }else {
_channels = (int) (2);
 };
_raf.WriteShort((short) (_channels),_raf.CurrentPosition);
_raf.WriteInt(_samplerate,_raf.CurrentPosition);
_raf.WriteInt((int) (_samplerate*_channels*_bitspersample/(double)8),_raf.CurrentPosition);
_raf.WriteShort((short) ((int) (_channels*_bitspersample/(double)8)),_raf.CurrentPosition);
_raf.WriteShort((short) (_bitspersample),_raf.CurrentPosition);
_raf.WriteBytes("data".getBytes("ASCII"),(int) (0),(int) (4),_raf.CurrentPosition);
// Data size is 0 until `_fixwavheader` writes it.
_raf.WriteInt((int) (0),_raf.CurrentPosition);
_raf.Close();
// Append mode keeps the header and puts the audio right after byte 44.
return File.OpenOutput(_dir,_filename,true);
}
/**
 * Only stops the player. Errors, as when nothing is loaded, are logged.
 */
public static String  _stop_click() throws Exception{
try { mostCurrent._player.Stop();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
Common.LogImpl("228377092","error stop",0);
 };
return "";
}
/**
 * Stops the streamer, closes the WAV and fixes its sizes, then writes a ".dat" file with the save
 * time, name, file name, duration and filter. For "my take.wav" the file name becomes
 * "my_take.wav", the metadata file "my_take.dat" and Name "my take".
 */
public static String  _stoprec_click() throws Exception{
String _filename = "";
String _name = "";
List _data = null;
String _date = "";
String _datfile = "";
try { if (main._permis_record) { 
mostCurrent._temps1.setColor(Colors.Black);
mostCurrent._temps1.setTextColor(Colors.Yellow);
// The stream is stopped and closed only when it was opened; the metadata file is still written
// either way.
if (mostCurrent._wavoutput.IsInitialized()) { 
mostCurrent._audio.StopRecording();
_isrecording = false;
mostCurrent._wavoutput.Close();
_fixwavheader(_recordfilename);
 };
_filename = _recordfilename.replace(" ","_");
_name = _recordfilename.replace(".wav","");
_data = new List();
_data.Initialize();
_date = DateTime.Date(DateTime.getNow());
_data.Add((Object)("Loaded="+_date+" "+DateTime.Time(DateTime.getNow())));
_data.Add((Object)("Name="+_name));
_data.Add((Object)("File="+_filename));
// The duration is the text shown on the recording clock.
_data.Add((Object)("Dur="+mostCurrent._temps1.getText()));
_data.Add((Object)("Filter=N"));
_datfile = funcions._removefileextension(mostCurrent.activityBA,_filename)+".dat";
// Any old metadata file with the same name is deleted before the new one is written.
if (File.Exists(main._audiodir,_datfile)) { 
File.Delete(main._audiodir,_datfile);
 };
File.WriteList(main._audiodir,_datfile,_data);
_timer1.setEnabled(false);
mostCurrent._play.setEnabled(true);
mostCurrent._panel2.setEnabled(true);
mostCurrent._istoprec.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"stop.png").getObject()));
_refreshrecordings();
 };
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
Common.LogImpl("228180514","error stoprec",0);
 };
return "";
}
/**
 * Appends each raw buffer from the streamer straight after the existing data; while not recording,
 * buffers are dropped.
 */
public static String  _streamer_recordbuffer(byte[] _buffer) throws Exception{
if (_isrecording) { 
mostCurrent._wavoutput.WriteBytes(_buffer,(int) (0),_buffer.length);
 };
return "";
}
/**
 * Elapsed ms are divided by 1000 and rounded: 65400 ms gives 65 seconds, formatted by
 * `funcions._sec_to_time`.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._temps1.setText(BA.ObjectToCharSequence(funcions._sec_to_time(mostCurrent.activityBA,Common.Round((DateTime.getNow()-_recordstarttime)/(double)1000),(int) (8))));
return "";
}
public static String  _timer2_tick() throws Exception{
// The position in ms is divided by 1000 and truncated by the cast, so 65900 gives 65.
mostCurrent._temps2.setText(BA.ObjectToCharSequence(funcions._sec_to_time(mostCurrent.activityBA,(long) (mostCurrent._player.getPosition()/(double)1000),(int) (8))));
return "";
}
public static String  _timer3_tick() throws Exception{
_timer3.setEnabled(false);
mostCurrent._activity.Finish();
return "";
}
/**
 * Stops envios before closing so the link service does not outlive the exit.
 */
public static String  _timerbye_tick() throws Exception{
_sortir.setEnabled(false);
Common.StopService(processBA,(Object)(envios.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Sends a STAT request unless envios is busy, in which case this tick is skipped.
 */
public static String  _timergeneral_tick() throws Exception{
if (!starter._busy) { 
Common.CallSubNew3(processBA,(Object)(envios.getObject()),"Envia","STAT","");
 };
return "";
}
public static String  _wd_tick() throws Exception{
long _elapsed = 0L;
// Checked every 10 s, so a dead link is detected 20–30 s after the last reply: with a reply just
// after a tick, the 10 s and 20 s checks pass (20 is not above 20) and the third, at 30 s, fires.
// It then shows an error, resets the clock so a retry is not triggered on every tick, and
// reconnects with the watchdog enabled.
_elapsed = DateTime.getNow()-_lastresponse;
// no response for 20 seconds
if (_elapsed>1000L*20L) { 
_no_conexio(true);
_lastresponse = DateTime.getNow();
_engega(true);
 };
return "";
}
}
