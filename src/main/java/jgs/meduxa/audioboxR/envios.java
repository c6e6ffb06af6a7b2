/*
 * Runs an Android service under the B4A runtime that sends command and value pairs to a device
 * over HTTP and asks a remote endpoint for a device's address details. onCreate builds the shared
 * process BA object once, runs the process globals and loads the event subs, and the Android
 * lifecycle calls are turned into service_create, service_start and service_destroy events. Envia
 * and EnviaAudio are state machines that put a random seed and its checksum into a request URL,
 * post it, wait for the jobdone event and split the pipe-separated reply. Envia passes a reply
 * that passes the checksum check to the tapete activity, and it sets starter._envio for the length
 * of the call and starter._online after a successful request. GiveMeIP posts a multipart form to
 * _c_dbf and returns three values read from a one-element JSON array.
 */
package jgs.meduxa.audioboxR;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class envios extends Service {
    /**
     * Holds the running instance from onCreate until onDestroy; _service_start reaches the
     * ServiceHelper through it, so that static sub works only while the service is alive.
     */
    static envios mostCurrent;
    /**
     * Shared by every static sub and state machine in this class; it is built on the first
     * creation in the process and is not cleared in onDestroy, so later creations reuse it.
     */
    public static BA processBA;

    /**
     * Used as the event target for httpjob and WaitFor, so jobdone events are routed back to this
     * module.
     */
    public static Class<?> getObject() {
        return envios.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA, so initializeProcessGlobals and
        // loadHtSubs run once per process, not once per service start.
        if (processBA == null) {
            processBA = new BA(this, null, null, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.envios");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls the package's main class by reflection to set up the process globals; any
                // failure is rethrown unchecked and aborts creation of the service.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs, which handleStart reads to find the service_start sub and
            // its parameter count.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made on every creation because it is bound to this instance, while
        // processBA is kept.
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "jgs.meduxa.audioboxR.envios", processBA, _service, Common.Density);
        }
        // service_create is raised here only when the starter helper allows it; otherwise it is
        // raised later, together with service_start, from the runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (envios) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    private ServiceHelper _service;

    @Override
    public void onStart(Intent intent, int startId) {
        // Forwards the legacy callback with zero flags and id, so both entry points take the same
        // path.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // If the starter helper accepts the start, it runs handleStart; if not, the work is queued
        // until it is ready, and the queued runnable raises service_create, then service_start,
        // and then clears the wait.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (envios) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY tells Android not to restart the service after it is killed unless a
        // new start intent arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (envios) Start **");
        // When no service_start sub is loaded, nothing is raised; when the sub takes a parameter,
        // as _service_start does, the intent is wrapped and passed to it.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (envios) Destroy **");
        // The destroy event is raised before the service reference and mostCurrent are cleared, so
        // the sub can still reach them.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start this service.
        return null;
    }

    public Common __c = null;
    public dateutils _dateutils = null;
    /**
     * Filled in _process_globals and used as the address GiveMeIP posts its form to.
     */
    public static String _c_dbf = "";
    public jgs.meduxa.audioboxR.main _main = null;
    public jgs.meduxa.audioboxR.config _config = null;
    public jgs.meduxa.audioboxR.funcions _funcions = null;
    public jgs.meduxa.audioboxR.maquines _maquines = null;
    public jgs.meduxa.audioboxR.starter _starter = null;
    public jgs.meduxa.audioboxR.tapete _tapete = null;
    public jgs.meduxa.audioboxR.textes _textes = null;
    public jgs.meduxa.audioboxR.httputils2service _httputils2service = null;
    public jgs.meduxa.audioboxR.xuiviewsutils _xuiviewsutils = null;

    public static String _process_globals() throws Exception {
        // Runs once per process from the main class's initializeProcessGlobals, before any sub of
        // this service can post.
        _c_dbf = main.decodeString(new byte[]{}, 178942);
        return "";
    }

    public static String _service_create() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        // Ends the automatic foreground mode of the helper once the start has been handled; it
        // relies on mostCurrent being set.
        mostCurrent._service.StopAutomaticForeground();
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    /**
     * Each call runs a new state machine that returns to the caller at its first WaitFor; the
     * caller gets no result, and the outcome shows only through the starter flags and the call to
     * tapete.
     */
    public static void _envia(String _comando, String _valor) throws Exception {
        new ResumableSub_Envia(null, _comando, _valor).resume(processBA, null);
    }

    /**
     * Each case is a state: continue moves to the state just assigned, and break followed by
     * return suspends until WaitFor resumes the object with the finished job in result[0].
     * catchState names the state an exception jumps to, and 0 means the exception is rethrown.
     */
    public static class ResumableSub_Envia extends BA.ResumableSub {
        public ResumableSub_Envia(envios parent, String _comando, String _valor) {
            this.parent = parent;
            this._comando = _comando;
            this._valor = _valor;
        }

        envios parent;
        String _comando;
        String _valor;
        int _llavor = 0;
        /**
         * Checksum of the seed text, sent as cfg1 beside the seed in cfg2.
         */
        long _llevat = 0L;
        String _texte = "";
        httpjob _job = null;
        String _res = "";
        List _llista = null;
        int _valor1 = 0;
        String _codi = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                // Marks a send in progress; state 38 clears it on the normal path
                                // and on the path from a request-stage exception.
                                starter._envio = true;
                                continue;
                            case 1:
                                state = 38;
                                catchState = 37;
                                // With catchState 37, an exception while building or sending the
                                // request logs "error job." and jumps straight to state 38, so the
                                // job is not released on that path.
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 37;
                                // random seed and its checksum let the receiver validate the request
                                _llavor = Common.Rnd(15000, 25000);
                                _llevat = funcions._checksum(envios.processBA, BA.NumberToString(_llavor));
                                // Rnd(15000, 25000) gives 15000 to 24999, so the seed is always
                                // five digits; _comando is joined directly after those digits and
                                // _valor is added after "&datum=" as given, without encoding.
                                _texte = "http://" + starter._t_ip + ":" + BA.NumberToString(starter._t_port)
                                        + "/dades?type=CTL&cfg1=" + BA.NumberToString(_llevat) + "&cfg2="
                                        + BA.NumberToString(_llavor) + "" + _comando + "&datum=" + _valor;
                                _job = new httpjob();
                                _job._initialize(envios.processBA, "consulta", envios.getObject());
                                // A request that gets no answer within 10 000 ms fails and takes
                                // the error path in state 34.
                                _job._getrequest().setTimeout(10000);
                                // The body is null; all the data travels in the query string of
                                // the URL.
                                _job._postbytes(_texte, (byte[]) Common.Null);
                                // State 39 is set after WaitFor and then the machine returns; the
                                // jobdone event resumes it in state 39 with the job.
                                Common.WaitFor("jobdone", envios.processBA, this, _job);
                                state = 39;
                                break;
                            case 39:
                                state = 4;
                                _job = (httpjob) result[0];
                                continue;
                            case 4:
                                state = 35;
                                // A failed job goes to state 34, which logs the job's error
                                // message and releases it without setting starter._online.
                                if (_job._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 34;
                                continue;
                            case 6:
                                state = 7;
                                _res = "";
                                _res = _job._getstring2("UTF8");
                                continue;
                            case 7:
                                state = 32;
                                // A reply of three characters or fewer is not parsed but still
                                // goes through state 32, so starter._online is set for it too.
                                if (_res.length() > 3) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _llista = new List();
                                // The list is then read by index: field 0 must be empty, field 1
                                // is a number, field 2 is text whose checksum must equal field 1,
                                // and field 3 is a code. For a list "", "123", "abc", "7", the
                                // reply is accepted only if the checksum of "abc" is 123.
                                _llista = funcions._splittrimmed(envios.processBA, _res, "|");
                                continue;
                            case 10:
                                state = 31;
                                // With catchState 30, a missing index or a non-numeric field 1
                                // logs "Err V" and continues at 31, so the job is still released
                                // and starter._online is still set.
                                catchState = 30;
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                catchState = 30;
                                continue;
                            case 13:
                                state = 28;
                                if (_llista.Get(0).equals("")) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 16;
                                // A field 1 that is not numeric throws here and is handled by
                                // state 30.
                                _valor1 = (int) BA.ObjectToNumber(_llista.Get(1));
                                continue;
                            case 16:
                                state = 27;
                                // the answer is accepted only when its checksum matches
                                if (_valor1 == funcions._checksum(envios.processBA, BA.ObjectToString(_llista.Get(2)))) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                _codi = BA.ObjectToString(_llista.Get(3));
                                continue;
                            case 19:
                                state = 26;
                                BA.switchObjectToInt(_codi);
                                state = 21;
                                continue;
                            case 21:
                                state = 22;
                                continue;
                            case 22:
                                state = 25;
                                // The whole list is handed to tapete's processaResposta only while
                                // that activity is not paused; otherwise the reply is dropped.
                                // CallSubDelayed2 queues the call rather than running it at once.
                                if (!Common.IsPaused(envios.processBA, tapete.getObject())) {
                                    state = 24;
                                }
                                continue;
                            case 24:
                                state = 25;
                                Common.CallSubDelayed2(envios.processBA, tapete.getObject(), "processaResposta", _llista);
                                continue;
                            case 25:
                                state = 26;
                                continue;
                            case 26:
                                state = 27;
                                continue;
                            case 27:
                                state = 28;
                                continue;
                            case 28:
                                state = 31;
                                continue;
                            case 30:
                                state = 31;
                                catchState = 37;
                                Common.LogImpl("", "Err V", 0);
                                continue;
                            case 31:
                                state = 32;
                                catchState = 37;
                                continue;
                            case 32:
                                state = 35;
                                // Reached for every successful job, whether or not its reply
                                // passed the checks.
                                starter._online = true;
                                continue;
                            case 34:
                                state = 35;
                                Common.LogImpl("", _job._errormessage, 0);
                                continue;
                            case 35:
                                state = 38;
                                // Frees the job's resources; the path through state 37 skips this
                                // step.
                                _job._release();
                                continue;
                            case 37:
                                state = 38;
                                catchState = 0;
                                Common.LogImpl("", "error job.", 0);
                                continue;
                            case 38:
                                state = -1;
                                catchState = 0;
                                // Clears the in-progress flag, so a new Envia can be told apart
                                // from one still waiting for its reply.
                                starter._envio = false;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // An exception raised while catchState is 0, that is outside the guarded
                    // stages, leaves resume.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    // Stores the exception so the handling state can read it as the last
                    // exception.
                    envios.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Gives the jobdone event a target in this module; the waiting state machines take the job
     * from WaitFor, so this body has nothing to do.
     */
    public static void _jobdone(httpjob _j) throws Exception {
    }

    /**
     * Works like _envia but sends to the audio path and does not touch the starter flags.
     */
    public static void _enviaaudio(String _comando, String _valor) throws Exception {
        new ResumableSub_EnviaAudio(null, _comando, _valor).resume(processBA, null);
    }

    /**
     * Follows the same state-machine rules as ResumableSub_Envia, with catchState 29 for the
     * request stage and 22 for parsing the reply.
     */
    public static class ResumableSub_EnviaAudio extends BA.ResumableSub {
        public ResumableSub_EnviaAudio(envios parent, String _comando, String _valor) {
            this.parent = parent;
            this._comando = _comando;
            this._valor = _valor;
        }

        envios parent;
        String _comando;
        String _valor;
        int _llavor = 0;
        long _llevat = 0L;
        String _texte = "";
        httpjob _job = null;
        String _res = "";
        List _llista = null;
        int _valor1 = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 30;
                                catchState = 29;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 29;
                                _llavor = Common.Rnd(15000, 25000);
                                _llevat = funcions._checksum(envios.processBA, BA.NumberToString(_llavor));
                                // audio requests go to the port after the control port
                                _texte = "http://" + starter._t_ip + ":" + BA.NumberToString(starter._t_port + 1)
                                        + "/dadesaudio?type=AUD&cfg1=" + BA.NumberToString(_llevat) + "&cfg2="
                                        + BA.NumberToString(_llavor) + "" + _comando + "&datum=" + _valor;
                                _job = new httpjob();
                                // The job name consultaa separates these jobs from the consulta
                                // jobs of Envia.
                                _job._initialize(envios.processBA, "consultaa", envios.getObject());
                                _job._getrequest().setTimeout(10000);
                                _job._postbytes(_texte, (byte[]) Common.Null);
                                Common.WaitFor("jobdone", envios.processBA, this, _job);
                                state = 31;
                                break;
                            case 31:
                                state = 4;
                                _job = (httpjob) result[0];
                                continue;
                            case 4:
                                state = 27;
                                if (_job._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 26;
                                continue;
                            case 6:
                                state = 7;
                                _res = "";
                                _res = _job._getstring2("UTF8");
                                continue;
                            case 7:
                                state = 24;
                                if (_res.length() > 3) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _llista = new List();
                                _llista = funcions._splittrimmed(envios.processBA, _res, "|");
                                continue;
                            case 10:
                                state = 23;
                                catchState = 22;
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                catchState = 22;
                                continue;
                            case 13:
                                state = 20;
                                if (_llista.Get(0).equals("")) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 16;
                                _valor1 = (int) BA.ObjectToNumber(_llista.Get(1));
                                continue;
                            case 16:
                                state = 19;
                                // Whether the checksum matches only decides a path through state
                                // 18 or straight to 19, and both go on to 20; no data from the
                                // reply is passed on.
                                if (_valor1 == funcions._checksum(envios.processBA, BA.ObjectToString(_llista.Get(2)))) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                continue;
                            case 19:
                                state = 20;
                                continue;
                            case 20:
                                state = 23;
                                continue;
                            case 22:
                                state = 23;
                                catchState = 29;
                                Common.LogImpl("", "Err V", 0);
                                continue;
                            case 23:
                                state = 24;
                                catchState = 29;
                                continue;
                            case 24:
                                state = 27;
                                continue;
                            case 26:
                                state = 27;
                                // A failed job logs only this fixed text, not the job's error
                                // message.
                                Common.LogImpl("", "errors", 0);
                                continue;
                            case 27:
                                state = 30;
                                _job._release();
                                continue;
                            case 29:
                                state = 30;
                                catchState = 0;
                                // A request-stage exception goes straight to state 30, so the job
                                // is not released on this path.
                                Common.LogImpl("", "error job..", 0);
                                continue;
                            case 30:
                                state = -1;
                                catchState = 0;
                                // Ends the machine with no flag to reset, unlike Envia.
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    envios.processBA.setLastException(e);
                }
            }
        }
    }

    // encodes the length of the given text so the server can check it
    public static String _encodelength(String _texte) throws Exception {
        // For a 20-character text, (20 + 275) * 28 + 1365 gives 9625.
        return BA.NumberToString((_texte.length() + 275) * 28 + 1365);
    }

    // random string of letters and digits; a length of 0 picks one between 16 and 32
    public static String _randomstring(int _length) throws Exception {
        if (_length == 0) {
            _length = Common.Rnd(16, 33);
        }
        String _s = "";
        for (int _i = 1; _i <= _length; _i++) {
            // Rnd's upper bound is exclusive, so _a is 1, 2 or 3 and the default case is never
            // taken; each character first picks one of the three classes with equal chance, so a
            // given digit is more likely than a given letter.
            int _a = Common.Rnd(1, 4);
            int _code = 0;
            switch (_a) {
                case 1:
                    // A to Z
                    _code = Common.Rnd(65, 91);
                    break;
                case 2:
                    // a to z
                    _code = Common.Rnd(97, 123);
                    break;
                case 3:
                    // 0 to 9
                    _code = Common.Rnd(48, 58);
                    break;
                default:
                    break;
            }
            // Chr turns the code into one character, and the string grows by one character on each
            // pass.
            _s = _s + BA.ObjectToString(Common.Chr(_code));
        }
        return _s;
    }

    /**
     * Starts the state machine and returns a wrapper, so the caller can wait for its completion
     * and receive the result list.
     */
    public static Common.ResumableSubWrapper _givemeip(String _nserie) throws Exception {
        ResumableSub_GiveMeIP rsub = new ResumableSub_GiveMeIP(null, _nserie);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Has no catchState; parse and cast failures are caught inline and turned into a jump to state
     * 8.
     */
    public static class ResumableSub_GiveMeIP extends BA.ResumableSub {
        public ResumableSub_GiveMeIP(envios parent, String _nserie) {
            this.parent = parent;
            this._nserie = _nserie;
        }

        envios parent;
        String _nserie;
        List _resultat = null;
        httpjob _job = null;
        Map _valors = null;
        String _par0 = "";
        String _par6 = "";
        String _res = "";
        JSONParser _parser = null;
        List _llista = null;
        Map _m = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        // Stays empty unless the request succeeds and the reply is a one-element
                        // array, so callers get an empty list rather than null on failure.
                        _resultat = new List();
                        _resultat.Initialize();
                        _job = new httpjob();
                        _valors = new Map();
                        _valors.Initialize();
                        _valors.Put("", "getdades");
                        _valors.Put("", _nserie);
                        // The random text of 16 to 32 characters and its encoded length are sent
                        // together in the form.
                        _par0 = envios._randomstring(0);
                        _par6 = envios._encodelength(_par0);
                        _valors.Put("", _par0);
                        _valors.Put("", _par6);
                        _job._initialize(envios.processBA, "rescata", envios.getObject());
                        // Posts the form fields with no files to the address in _c_dbf.
                        _job._postmultipart(envios._c_dbf, _valors,
                                (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                        Common.WaitFor("jobdone", envios.processBA, this, _job);
                        state = 9;
                        break;
                    case 9:
                        state = 1;
                        _job = (httpjob) result[0];
                        continue;
                    case 1:
                        state = 8;
                        // A failed job goes to state 8, which releases it and returns the empty
                        // list.
                        if (_job._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _res = "";
                        _res = _job._getstring();
                        _parser = new JSONParser();
                        _parser.Initialize(_res);
                        _llista = new List();
                        _llista.Initialize();
                        // the root of the answer is an array; any other answer gives no result
                        try {
                            // When the root is not an array, state 8 releases the job and returns
                            // the empty list.
                            _llista = _parser.NextArray();
                        } catch (Exception e) {
                            envios.processBA.setLastException(e);
                            state = 8;
                        }
                        continue;
                    case 4:
                        state = 7;
                        // An array with zero elements or more than one gives an empty result.
                        if (_llista.getSize() == 1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _m = new Map();
                        _m.Initialize();
                        try {
                            // If the single element is not a JSON object, the cast fails and the
                            // result stays empty.
                            _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _llista.Get(0));
                        } catch (Exception e) {
                            envios.processBA.setLastException(e);
                            state = 8;
                            continue;
                        }
                        // The result holds, in order, the public IP, the app port and the cloud
                        // access value; a key that is absent adds a null entry.
                        _resultat.Add(_m.Get("ab_publicIP"));
                        _resultat.Add(_m.Get("ab_appport"));
                        _resultat.Add(_m.Get("ab_cloudaccess"));
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        _job._release();
                        // Hands the list to the caller waiting on the wrapper; state -1 has been
                        // set first, so the machine ends after this return.
                        Common.ReturnFromResumableSub(this, _resultat);
                        break;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Starts the envios service for any broadcast it receives and passes the received intent along
     * as an extra of the start intent.
     */
    public static class envios_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (envios) OnReceive **");
            Intent in = new Intent(context, envios.class);
            if (intent != null) {
                // The incoming intent is stored under b4a_internal_intent; a null intent starts
                // the service without it.
                in.putExtra("b4a_internal_intent", intent);
            }
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }
}
