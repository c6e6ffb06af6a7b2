// Replacement for the B4A runtime class Common: the B4A keywords (CallSub, WaitFor, Sleep, dialogs, maths, ...).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

@SuppressWarnings("deprecation")
public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final File File = new File();
    public static final GravityConsts Gravity = new GravityConsts();
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    private static final Random rnd = new Random();
    private static ProgressDialog progress;

    public static class GravityConsts {
        public final int FILL = android.view.Gravity.FILL;
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- subs, events and waiting
    private static Object callSub(Object component, String sub, Object... args) {
        BA target = BA.of(component);
        if (target == null || target.isActivityPaused()) return null;
        return target.raiseEvent2(null, true, sub, false, args);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) { return callSub(component, sub, arg); }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(component, sub, arg1, arg2);
    }

    /**
     * A paused or missing target makes this call do nothing here, unlike B4A, where CallSubDelayed
     * holds the call until a paused activity resumes, or starts a service that is not running.
     */
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        BA.handler.post(() -> callSub(component, sub, arg));
    }

    public static boolean IsPaused(BA ba, Object component) {
        BA target = BA.of(component);
        return target == null || target.isActivityPaused();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) { BA.addWaiter(event, ba, rsub, sender); }

    public static void Sleep(BA ba, BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(() -> BA.resumeSub(rsub, ba, null), ms);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        BA.handler.post(() -> BA.resumeWaiter(rsub, "complete", new Object[] {value}));
    }

    public static Object Sender(BA ba) { return ba.sharedProcessBA.sender; }

    /**
     * The id and the colour are dropped and only the message reaches BA.LogInfo, unlike B4A, whose
     * IDE log shows LogColor text in its colour.
     */
    public static void LogImpl(String id, String message, int color) { BA.LogInfo(message); }

    // ---- components
    public static void StartActivity(BA ba, Object activity) {
        Activity a = ba.currentActivity();
        Intent i = new Intent(a != null ? a : BA.applicationContext, BA.classOf(activity));
        if (a != null) a.startActivity(i);
        else BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, BA.classOf(service)));
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, BA.classOf(service)));
    }

    public static void ExitApplication() {
        BA.finishActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // ---- dialogs and toasts
    private static void show(Dialog d) {
        Msgbox.dialogs.add(d);
        d.setOnDismissListener(x -> Msgbox.dialogs.remove(d));
        d.show();
    }

    private static AlertDialog.Builder builder(BA ba, CharSequence title, String resultEvent) {
        Activity a = ba.currentActivity();
        if (a == null) throw new RuntimeException("No activity to show the dialog on.");
        return new AlertDialog.Builder(a).setTitle(title)
                .setOnCancelListener(d -> ba.raiseEvent2(null, true, resultEvent, false, DialogResponse.CANCEL));
    }

    private static DialogInterface.OnClickListener result(BA ba, String event) {
        return (d, which) -> {
            d.dismiss();
            ba.raiseEvent2(null, true, event, false, which);
        };
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        show(builder(ba, title, "msgbox_result").setMessage(message).setPositiveButton("OK", result(ba, "msgbox_result")).create());
    }

    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                    CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        AlertDialog.Builder b = builder(ba, title, "msgbox_result").setMessage(message).setCancelable(cancelable);
        DialogInterface.OnClickListener l = result(ba, "msgbox_result");
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        if (icon != null && icon.IsInitialized()) b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon.getObject()));
        show(b.create());
    }

    public static void InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog.Builder b = builder(ba, title, "inputlist_result").setCancelable(cancelable);
        if (checkedItem >= 0) b.setSingleChoiceItems(texts, checkedItem, result(ba, "inputlist_result"));
        else b.setItems(texts, result(ba, "inputlist_result"));
        show(b.create());
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progress = new ProgressDialog(ba.currentActivity());
        progress.setMessage(text);
        progress.setCancelable(cancelable);
        show(progress);
    }

    public static void ProgressDialogHide() {
        if (progress != null) progress.dismiss();
        progress = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- screen and bitmaps
    public static int DipToCurrent(int dip) { return (int) (dip * BALayout.scale + 0.5f); }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        Bitmap bmp;
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject()) {
            bmp = BitmapFactory.decodeStream(in);
        }
        if (bmp == null) throw new IOException("Error loading bitmap: " + fileName);
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(bmp);
        return w;
    }

    // ---- maths, strings and collections
    public static int Rnd(int min, int max) { return min + rnd.nextInt(max - min); }

    public static long Round(double d) { return Math.round(d); }

    public static double Power(double base, double exponent) { return Math.pow(base, exponent); }

    public static double Sqrt(double d) { return Math.sqrt(d); }

    public static int Asc(char c) { return c; }

    public static char Chr(int code) { return (char) code; }

    public static boolean Not(boolean b) { return !b; }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
