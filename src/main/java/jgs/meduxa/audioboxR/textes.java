/*
 * Maps a numeric text code to a user-interface label or message in the language the app has
 * selected. Each lookup method first fills four local strings (Catalan, Spanish, English, French)
 * from one switch case. A second switch then picks one of them, using the language setting held by
 * the _starter module, which it reads through mostCurrent on every call. Nothing is cached between
 * calls, so a language change shows on the next lookup. Codes without a case, and languages
 * without a text for a code, yield an empty string.
 */
package jgs.meduxa.audioboxR;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class textes {
	/**
	 * Single static instance; the static methods reach other modules, such as _starter, through
	 * its fields.
	 */
	private static textes mostCurrent = new textes();
	public static Object getObject() {
		// Always throws: the module is used only through its static methods and offers no object.
		throw new RuntimeException("Code module does not support this method.");
	}
	

    /**
     * References to the app's other modules; they start as null here and are read only through
     * mostCurrent.
     */
    public Common __c = null;
	public dateutils _dateutils = null;
	public jgs.meduxa.audioboxR.main _main = null;
	public jgs.meduxa.audioboxR.config _config = null;
	public jgs.meduxa.audioboxR.envios _envios = null;
	public jgs.meduxa.audioboxR.funcions _funcions = null;
	public jgs.meduxa.audioboxR.maquines _maquines = null;
	public jgs.meduxa.audioboxR.starter _starter = null;
	public jgs.meduxa.audioboxR.tapete _tapete = null;
public jgs.meduxa.audioboxR.httputils2service _httputils2service = null;
public jgs.meduxa.audioboxR.xuiviewsutils _xuiviewsutils = null;

/**
 * Holds no process-wide state, so it only returns an empty string.
 */
public static String  _process_globals() throws Exception{
		return "";
	}
//******************************************************************************************************************************************************
//***** PER FER LES TRADUCCIONS
//******************************************************************************************************************************************************
public static String  _getlabel(BA _ba,int _codi) throws Exception{
// Returns the label for _codi in the language set in _starter._p_idioma; for example, code 16 with
// _p_idioma 4 gives "Aide" and code 20 with _p_idioma 3 gives "YES".
String _cat = "";
String _es = "";
String _en = "";
String _fr = "";
// All four start empty, so a code with no case below, such as 0, a negative number or 64, gives an
// empty result whatever language is set.
_cat = "";
_es = "";
_en = "";
_fr = "";
switch (_codi) {
case 1: 
_cat = "Idioma";
_es = "Idioma";
_en = "Language";
_fr = "";
 break;
case 2: 
_cat = "Seleccioni l'idioma";
_es = "Seleccione el idioma";
// Cases like this one leave English and French empty, so with _p_idioma 3 or 4 the label comes
// back as an empty string.
_en = "";
_fr = "";
 break;
case 3: 
_cat = "Entri el Password";
_es = "Entre el Password";
_en = "";
_fr = "";
 break;
case 4: 
_cat = "Entri el seu password ACTUAL";
_es = "Introduzca su password ACTUAL";
_en = "";
_fr = "";
 break;
case 5: 
_cat = "Assigni password abans de canviar-lo";
_es = "Asigne Password obligatorio antes de cambiarlo";
_en = "";
_fr = "";
 break;
case 6: 
_cat = "Canviar Password";
_es = "Cambiar Password";
_en = "";
_fr = "";
 break;
case 7: 
_cat = "Password guardat";
_es = "Password guardado";
_en = "";
_fr = "";
 break;
case 8: 
_cat = "Entri el seu nou Password";
_es = "Introduzca su NUEVO password";
_en = "";
_fr = "";
 break;
case 9: 
_cat = "Password incorrecte";
_es = "Password incorrecto";
_en = "";
_fr = "";
 break;
case 10: 
// Code 10 holds the same four texts as code 32, so either code gives the same label.
_cat = "Password";
_es = "Password";
_en = "Password";
_fr = "";
 break;
case 11: 
_cat = "Configuració";
_es = "Configuración";
_en = "Setup";
_fr = "";
 break;
case 12: 
_cat = "AudioBOX controlats";
_es = "AudioBOX controlados";
_en = "";
_fr = "";
 break;
case 13: 
_cat = "Demanar pasword d'entrada";
_es = "Solicitar Password de entrada";
_en = "";
_fr = "";
 break;
case 14: 
_cat = "Canviar password d'entrada";
_es = "Cambiar Password de entrada";
_en = "";
_fr = "";
 break;
case 15: 
_cat = "Termes legals";
_es = "Terminos legales";
_en = "";
_fr = "";
 break;
case 16: 
_cat = "Ajuda";
_es = "Ayuda";
_en = "Help";
_fr = "Aide";
 break;
case 17: 
_cat = "Versió";
_es = "Versión";
_en = "Version";
_fr = "";
 break;
case 18: 
_cat = "Es correcte?";
_es = "¿Es correcto?";
_en = "";
_fr = "";
 break;
case 19: 
_cat = "Clau:";
_es = "Clave:";
_en = "";
_fr = "";
 break;
case 20: 
_cat = "SI";
_es = "SI";
_en = "YES";
_fr = "OUI";
 break;
case 21: 
_cat = "NO";
_es = "NO";
_en = "NO";
_fr = "NON";
 break;
case 22: 
_cat = "Entrar";
_es = "Entrar";
_en = "";
_fr = "";
 break;
case 23: 
_cat = "Controls";
_es = "Controles";
_en = "";
_fr = "";
 break;
case 24: 
_cat = "Estats";
_es = "Estados";
_en = "";
_fr = "";
 break;
case 25: 
_cat = "Ordres";
_es = "Comandos";
_en = "";
_fr = "";
 break;
case 26: 
_cat = "Seleccioni l'AudioBOX";
_es = "Seleccione el AudioBOX";
_en = "";
_fr = "";
 break;
case 27: 
_cat = "Vol eliminar aquest AudioBOX?";
_es = "¿Quiere eliminar este AudioBOX?";
_en = "";
_fr = "";
 break;
case 28: 
_cat = "Eliminar";
_es = "Eliminar";
_en = "Delete";
_fr = "";
 break;
case 29: 
_cat = "Cancelar";
_es = "Cancelar";
_en = "Cancel";
_fr = "";
 break;
case 30: 
_cat = "AudioBOX connectats";
_es = "AudioBOX conectados";
_en = "";
_fr = "";
 break;
case 31: 
_cat = "Nom";
_es = "Nombre";
_en = "Name";
_fr = "Nom";
 break;
case 32: 
_cat = "Password";
_es = "Password";
_en = "Password";
_fr = "";
 break;
case 33: 
_cat = "IP";
_es = "IP";
_en = "IP";
_fr = "IP";
 break;
case 34: 
_cat = "Port";
_es = "Puerto";
_en = "Port";
_fr = "";
 break;
case 35: 
_cat = "N.serie";
_es = "N.serie";
_en = "Serial n.";
_fr = "Numero s.";
 break;
case 36: 
_cat = "OK";
_es = "OK";
_en = "OK";
_fr = "OK";
 break;
case 37: 
_cat = "Sortir";
_es = "Salir";
_en = "Exit";
_fr = "";
 break;
case 38: 
_cat = "Afegir";
_es = "Añadir";
_en = "Add";
_fr = "";
 break;
case 39: 
_cat = "Reconnectar l'últim AudioBOX";
_es = "Reconectar el ultimo AudioBOX";
_en = "";
_fr = "";
 break;
case 40: 
_cat = "Entri el seu Password";
_es = "Introduzca su Password";
_en = "";
_fr = "";
 break;
case 41: 
_cat = "Entrar";
_es = "Entrar";
_en = "Enter";
_fr = "";
 break;
case 42: 
_cat = "Validar";
_es = "Validar";
_en = "Validate";
_fr = "";
 break;
case 43: 
_cat = "Seleccionar maquina";
_es = "Seleccionar maquina";
_en = "Select machine";
_fr = "";
 break;
case 44: 
_cat = "Consulta de LOGS";
_es = "Consulta de LOGS";
_en = "";
_fr = "";
 break;
case 45: 
// Catalan and Spanish here match code 11, but English is empty, so in English code 45 gives ""
// while code 11 gives "Setup".
_cat = "Configuració";
_es = "Configuración";
_en = "";
_fr = "";
 break;
case 46: 
_cat = "Sortir";
_es = "Salir";
_en = "Exit";
_fr = "";
 break;
case 47: 
_cat = "Connexions";
_es = "Conexiones";
_en = "";
_fr = "";
 break;
case 48: 
_cat = "Estacions remotes";
_es = "Estaciones remotas";
_en = "";
_fr = "";
 break;
case 49: 
_cat = "Acces remot no permès";
_es = "Acceso remoto no permitido";
_en = "";
_fr = "";
 break;
case 50: 
_cat = "Data";
_es = "Fecha";
_en = "";
_fr = "";
 break;
case 51: 
_cat = "Seleccioni el dia";
_es = "Seleccione el dia";
_en = "";
_fr = "";
 break;
case 52: 
_cat = "Directe";
_es = "Directo";
_en = "";
_fr = "";
 break;
case 53: 
_cat = "Nuvol";
_es = "Nube";
_en = "";
_fr = "";
 break;
case 54: 
_cat = "Rebre misatges";
_es = "Recibir mensajes";
_en = "";
_fr = "";
 break;
case 55: 
_cat = "NO rebre missatges";
_es = "NO recibir mensajes";
_en = "";
_fr = "";
 break;
case 56: 
_cat = "Vol executar aquesta ordre?";
_es = "¿Quiere ejecutar esta orden?";
_en = "";
_fr = "";
 break;
case 57: 
_cat = "Aturar AudioBOX";
_es = "Parar AudioBOX";
_en = "";
_fr = "";
 break;
case 58: 
_cat = "Aturar maquina";
_es = "Parar maquina";
_en = "";
_fr = "";
 break;
case 59: 
_cat = "MANTENIMENT";
_es = "MANTENIMIENTO";
_en = "MAINTENANCE";
_fr = "";
 break;
case 60: 
_cat = "Enviar AUDIO";
_es = "Enviar AUDIO";
_en = "Send AUDIO";
_fr = "";
 break;
case 61: 
_cat = "Enviar";
_es = "Enviar";
_en = "Send";
_fr = "";
 break;
case 62: 
_cat = "Audio";
_es = "Audio";
_en = "Audio";
_fr = "Audio";
 break;
case 63: 
_cat = "No esta habilitada la gravació";
_es = "No esta habilitada la grabación";
_en = "Record disabled";
// The French text here is one space rather than empty, unlike the other cases that have no French
// translation.
_fr = " ";
 break;
}
;
// p_idioma: 1 = Spanish, 2 = Catalan, 3 = English, 4 = French
switch (BA.switchObjectToInt(mostCurrent._starter._p_idioma,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: 
if (true) return _es;
 break;
case 1: 
if (true) return _cat;
 break;
case 2: 
if (true) return _en;
 break;
case 3: 
if (true) return _fr;
 break;
default: 
if (true) return "";
 break;
}
;
// Every branch above returns, the default included, so this line is not reached.
return "";
}
//******************************************************************************************************************************************************
//***** PER FER LES TRADUCCIONS DE MISSATGES
//******************************************************************************************************************************************************
public static String  _getmessage(BA _ba,int _codi) throws Exception{
// Works like _getlabel but over a separate table of message texts, with the same language
// selection.
String _cat = "";
String _es = "";
String _en = "";
String _fr = "";
_cat = "";
_es = "";
_en = "";
_fr = "";
// Only codes 1 and 2 have texts; any other code gives an empty string in every language, and code
// 2 has no French text.
switch (_codi) {
case 1: 
_cat = "Vol esborrar aquest audio?";
_es = "¿Quiere borrar este audio?";
_en = "Delete this audio?";
_fr = "Efacer cet audio?";
 break;
case 2: 
_cat = "No es pot activar l'enregistrament";
_es = "No se puede activar la grabación";
_en = "No record possible";
_fr = "";
 break;
}
;
// p_idioma: 1 = Spanish, 2 = Catalan, 3 = English, 4 = French
switch (BA.switchObjectToInt(mostCurrent._starter._p_idioma,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: 
if (true) return _es;
 break;
case 1: 
if (true) return _cat;
 break;
case 2: 
if (true) return _en;
 break;
case 3: 
if (true) return _fr;
 break;
default: 
if (true) return "";
 break;
}
;
return "";
}
}
