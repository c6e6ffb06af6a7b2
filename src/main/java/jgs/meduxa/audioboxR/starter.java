/*
 * Holds no behaviour beyond resetting its fields: _process_globals, run once through main, creates
 * the empty address list and sets every setting and machine field to its default. Other modules
 * change these statics directly. config toggles _p_reconect and sets _p_idioma, maquines adds to
 * and removes from _addresses, and funcions saves them.
 */
package jgs.meduxa.audioboxR;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

/**
 * Process-wide globals: the saved AudioBOX machines, the settings (p_*) and the machine in use (t_*).
 * Every field is static, so modules read them through the class or through a null mostCurrent._starter.
 */
public class starter {
	/**
	 * This module is not a screen, so asking for its class for StartActivity always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * One saved machine; every field except UseCloud is a string, so Port stays as text.
 */
public static class _adressa{
public boolean IsInitialized;
public String Nom;
public String IP;
public String Port;
public String Pass;
public String Nserie;
public int UseCloud;
/**
 * Gives every field a non-null value, so code that reads an entry never sees a null string;
 * UseCloud starts at 0.
 */
public void Initialize() {
IsInitialized = true;
Nom = "";
IP = "";
Port = "";
Pass = "";
Nserie = "";
UseCloud = 0;
}
}
public Common __c = null;
/**
 * Shared list of _adressa entries; maquines uses the position of an entry in this list as its cell
 * tag.
 */
public static List _addresses = null;
public static String _password = "";
/**
 * 1 means reconnect is on; config switches it between 0 and 1.
 */
public static int _p_reconect = 0;
public static String _p_nom = "";
public static String _p_ip = "";
public static int _p_port = 0;
public static String _p_pass = "";
public static int _p_passobligatori = 0;
public static int _p_idioma = 0;
public static String _p_nserie = "";
public static int _p_usecloud = 0;
public static int _p_push = 0;
public static String _t_nom = "";
public static String _t_ip = "";
public static int _t_port = 0;
public static String _t_pass = "";
public static String _t_nserie = "";
public static int _t_usecloud = 0;
public static boolean _activated = false;
public static boolean _busy = false;
public static boolean _envio = false;
public static boolean _exiting = false;
public static boolean _online = false;
/**
 * Set from the system configuration when the process globals run, not by the user.
 */
public static float _textscale = 0f;
public dateutils _dateutils = null;
public main _main = null;
public config _config = null;
public envios _envios = null;
public funcions _funcions = null;
public maquines _maquines = null;
public tapete _tapete = null;
public textes _textes = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Must run before any screen reads these fields; until then _addresses is null. main's
 * initializeProcessGlobals calls it only once per process.
 */
public static String  _process_globals() throws Exception{
_addresses = new List();
_addresses.Initialize();
_password = "";
_p_reconect = 0;
_p_nom = "";
_p_ip = "";
_p_port = 0;
_p_pass = "";
_p_passobligatori = 0;
//1 = Spanish, 2 = Catalan, 3 = English, 4 = French
_p_idioma = (int) (1);
_p_nserie = "";
_p_usecloud = 0;
_p_push = 0;
_t_nom = "";
_t_ip = "";
_t_port = 0;
_t_pass = "";
_t_nserie = "";
_t_usecloud = 0;
_activated = false;
_busy = false;
_envio = false;
_exiting = false;
_online = false;
//the user's font scale; texts sized in the designer are divided by it
_textscale = BA.applicationContext.getResources().getConfiguration().fontScale;
return "";
}
}
