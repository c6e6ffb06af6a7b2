/*
 * Static helpers for padding text, formatting times and dates, splitting strings, checksumming
 * lines, measuring the screen, splitting file names and framing messages. They also save and load
 * a list of addresses and a set of settings as line-per-field text files in the internal config
 * directory. Those files hold the starter's address list and its p_ fields, reached through
 * mostCurrent. Each loader reads fields in the exact order its saver writes them. The save methods
 * open files inside the config directory, which _loadaddresses creates when it is missing.
 */
package jgs.meduxa.audioboxR;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class funcions extends Object {
/**
 * Shared instance whose _starter field gives the load and save methods access to the address list
 * and settings.
 */
private static funcions mostCurrent = new funcions();
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public config _config = null;
public envios _envios = null;
public maquines _maquines = null;
public starter _starter = null;
public tapete _tapete = null;
public textes _textes = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// Trims the text and pads or cuts it to numpos characters, aligned right or left
public static String _padtext(anywheresoftware.b4a.BA _ba,String _txt,int _numpos,boolean _right_aligned) throws Exception{
_txt = _txt.trim();
if (_right_aligned) { 
// Right-aligned: spaces go in front and the last numpos characters are kept, so longer text loses
// its left end. For example "42" with numpos 5 gives "   42".
String _tmp = "                                                                                                    ";
_tmp = _tmp+_txt;
return _tmp.substring((int) (_tmp.length()-_numpos));
 }else {
// Left-aligned: spaces go after and the first numpos characters are kept, so longer text loses its
// right end.
_txt = _txt+"                                                                                              ";
return _txt.substring((int) (0),_numpos);
   }
}
public static String  _process_globals() throws Exception{
return "";
}
// Formats seconds as hh:mm:ss and keeps the last grau characters
public static String  _sec_to_time(anywheresoftware.b4a.BA _ba,long _sec,int _grau) throws Exception{
String _txt = "";
long _h = 0L;
long _m = 0L;
long _s = 0L;
String _hh = "";
String _mm = "";
String _ss = "";
_txt = "00:00:00";
// Negative input leaves "00:00:00".
if (_sec>=0) { 
// Example: 3725 seconds gives h=1, m=(3725-3600)/60=2 and s=3725-3600-120=5, so "01:02:05".
_h = (long) (_sec/(double)3600);
_m = (long) ((_sec-(_h*60*60))/(double)60);
_s = (long) (_sec-(_h*60*60)-(60*_m));
// Hours from 24 to 47 wrap into the same day, so 25 hours shows as "01".
if (_h>23) { 
_h = (long) (_h-24);};
_hh = BA.NumberToString(_h);
_mm = BA.NumberToString(_m);
_ss = BA.NumberToString(_s);
// Prefixing "00" and keeping the last two characters pads a single digit to two.
_hh = "00"+_hh;
_hh = _hh.substring((int) (_hh.length()-2));
_mm = "00"+_mm;
_mm = _mm.substring((int) (_mm.length()-2));
_ss = "00"+_ss;
_ss = _ss.substring((int) (_ss.length()-2));
_txt = _hh+":"+_mm+":"+_ss;
 };
// grau counts characters from the right and must be 0 to 8. For example, grau 5 turns "01:02:05"
// into "02:05".
return _txt.substring((int) (8-_grau));
}
// Splits s at each sep and trims the parts
public static List  _splittrimmed(anywheresoftware.b4a.BA _ba,String _s,String _sep) throws Exception{
List _l = null;
int _i = 0;
int _j = 0;
_l = new List();
_l.Initialize();
// With no separator the loop never runs and the list is empty, not the whole string.
_i = _s.indexOf(_sep);
while (_i>=0) {
_l.Add((Object)(_s.substring(_j,_i).trim()));
// A separator at the very end closes the list without adding an empty last part.
if (_i+1==_s.length()) { 
break;};
// j moves one character past the match, so the parts assume a one-character separator. Adjacent
// separators produce empty strings. Trace for "a, b ,c" with ",": "a", then " b " trimmed to "b",
// then the remainder "c".
_j = _i+1;
_i = _s.indexOf(_sep,_j);
// When no further separator exists, the rest after the last one is added as the final part.
if (_i==-1 && _j>0) { 
_l.Add((Object)(_s.substring(_j).trim()));
break;
 };
 }
;
return _l;
}
// Weighted sum of the character codes of the trimmed, upper-cased line
public static long  _checksum(anywheresoftware.b4a.BA _ba,String _line) throws Exception{
long _t = 0L;
String _data = "";
int _k = 0;
// Each character code is multiplied by 12 times its 1-based position. "ab" becomes "AB" and gives
// 65*12*1 + 66*12*2 = 2364. An empty or blank line gives 0.
_data = _line.trim().toUpperCase();
{
final int step11 = 1;
final int limit11 = (int) (_data.length()-1);
_k = (int) (0) ;
for (;_k <= limit11 ;_k = _k + step11 ) {
_t = (long) (_t+(_k+1)*12*anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_data.substring(_k,(int) (_k+1)))));
 }
};
return _t;
}
// Screen diagonal in inches
public static float  _getscreensize(anywheresoftware.b4a.BA _ba) throws Exception{
LayoutValues _lv = null;
double _x = 0;
double _y = 0;
_lv = new LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
// Pixels divided by scale give density-independent units at 160 per inch, so each side is in
// inches before Pythagoras combines them.
_y = anywheresoftware.b4a.keywords.Common.Power(_lv.Height/(double)_lv.Scale/(double)160,2);
_x = anywheresoftware.b4a.keywords.Common.Power(_lv.Width/(double)_lv.Scale/(double)160,2);
return (float) (anywheresoftware.b4a.keywords.Common.Sqrt(_x+_y));
}
// Today's date as yymmdd
public static String  _getdatestamp(anywheresoftware.b4a.BA _ba) throws Exception{
int _h = 0;
int _m = 0;
int _y = 0;
String _line = "";
String _month = "";
_h = DateTime.GetDayOfMonth(DateTime.getNow());
_m = DateTime.GetMonth(DateTime.getNow());
_y = DateTime.GetYear(DateTime.getNow());
// Prefixing "0" and keeping the last two characters turns day 7 into "07" and leaves two-digit
// values unchanged. substring(2) keeps the last two digits of a four-digit year.
_line = "0"+BA.NumberToString(_h);
_month = "0"+BA.NumberToString(_m);
return BA.NumberToString(_y).substring(2)+_month.substring((int) (_month.length()-2),_month.length())+_line.substring((int) (_line.length()-2),_line.length());
}
public static String  _saveaddresses(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tf = null;
int _i = 0;
starter._adressa _p = null;
_tf = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Overwrites config.txt (append is False) with six lines per address, in the order _loadaddresses
// reads them.
_tf.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/config","config.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._starter._addresses.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_p = new starter._adressa();
_p.Initialize();
_p = (starter._adressa)(mostCurrent._starter._addresses.Get(_i));
_tf.WriteLine(_p.Nom);
_tf.WriteLine(_p.IP);
_tf.WriteLine(_p.Port);
_tf.WriteLine(_p.Pass);
_tf.WriteLine(_p.Nserie);
_tf.WriteLine(BA.NumberToString(_p.UseCloud));
 }
};
// The loader stops at the first "END" it finds where a name is expected. Six of them fill one
// whole record's worth of lines.
_tf.WriteLine("END");
_tf.WriteLine("END");
_tf.WriteLine("END");
_tf.WriteLine("END");
_tf.WriteLine("END");
_tf.WriteLine("END");
_tf.Close();
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tf = null;
_tf = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Overwrites passe.txt with eleven lines whose order _loadsettings depends on.
_tf.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/config","passe.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
_tf.WriteLine(mostCurrent._starter._password);
_tf.WriteLine(BA.NumberToString(mostCurrent._starter._p_reconect));
_tf.WriteLine(mostCurrent._starter._p_nom);
_tf.WriteLine(mostCurrent._starter._p_ip);
_tf.WriteLine(BA.NumberToString(mostCurrent._starter._p_port));
_tf.WriteLine(mostCurrent._starter._p_pass);
_tf.WriteLine(BA.NumberToString(mostCurrent._starter._p_passobligatori));
_tf.WriteLine(BA.NumberToString(mostCurrent._starter._p_idioma));
_tf.WriteLine(mostCurrent._starter._p_nserie);
_tf.WriteLine(BA.NumberToString(mostCurrent._starter._p_usecloud));
_tf.WriteLine(BA.NumberToString(mostCurrent._starter._p_push));
_tf.Close();
return "";
}
public static String  _loadaddresses(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _t2 = null;
boolean _final = false;
starter._adressa _p = null;
_t2 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// Exists with an empty file name tests the config directory itself.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/config","")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config");
 };
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/config","config.txt"))) { 
// Re-initializing empties the address list, so the file replaces whatever was loaded before.
mostCurrent._starter._addresses.Initialize();
_t2.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/config","config.txt").getObject()));
while (anywheresoftware.b4a.keywords.Common.Not(_final)) {
_p = new starter._adressa();
_p.Initialize();
_p.Nom = _t2.ReadLine();
// "END" marks the end of the address records
if ((_p.Nom).equals("END")) { 
_final = anywheresoftware.b4a.keywords.Common.True;
continue;
 };
_p.IP = _t2.ReadLine();
_p.Port = _t2.ReadLine();
_p.Pass = _t2.ReadLine();
_p.Nserie = _t2.ReadLine();
// Numbers are parsed as doubles and cast, so both "1" and "1.0" are accepted.
_p.UseCloud = (int) (Double.parseDouble(_t2.ReadLine()));
mostCurrent._starter._addresses.Add((Object)(_p));
}
;
_t2.Close();
 }else {
// With no file yet, writing the current list creates one that ends in the "END" markers.
_saveaddresses(_ba);
 };
return "";
}
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _t1 = null;
_t1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/config","passe.txt"))) { 
try {
_t1.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/config","passe.txt").getObject()));
mostCurrent._starter._password = _t1.ReadLine();
mostCurrent._starter._p_reconect = (int) (Double.parseDouble(_t1.ReadLine()));
mostCurrent._starter._p_nom = _t1.ReadLine();
mostCurrent._starter._p_ip = _t1.ReadLine();
mostCurrent._starter._p_port = (int) (Double.parseDouble(_t1.ReadLine()));
mostCurrent._starter._p_pass = _t1.ReadLine();
mostCurrent._starter._p_passobligatori = (int) (Double.parseDouble(_t1.ReadLine()));
mostCurrent._starter._p_idioma = (int) (Double.parseDouble(_t1.ReadLine()));
mostCurrent._starter._p_nserie = _t1.ReadLine();
mostCurrent._starter._p_usecloud = (int) (Double.parseDouble(_t1.ReadLine()));
mostCurrent._starter._p_push = (int) (Double.parseDouble(_t1.ReadLine()));
_t1.Close();
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("225034770","e",0);
if (_t1.IsInitialized()) { 
_t1.Close();};
 };
 }else {
// With no file yet, the current in-memory settings are written so the next load finds them.
_savesettings(_ba);
 };
return "";
}
// Builds a frame: #id#<length padded to 5>content#FIN_id#
public static String  _ipintern_crea(anywheresoftware.b4a.BA _ba,String _identificatiu,String _contingut) throws Exception{
String _cap_dades = "";
// The length counts the untrimmed content, while the id is trimmed. For example, id "A" and
// content "hello" give "#A#    5hello#FIN_A#".
_cap_dades = "#"+_identificatiu.trim()+"#"+_padtext(_ba,BA.NumberToString(_contingut.length()),(int) (5),anywheresoftware.b4a.keywords.Common.True);
_cap_dades = _cap_dades+_contingut+"#FIN_"+_identificatiu.trim()+"#";
return _cap_dades;
}
public static String  _removefileextension(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
int _i = 0;
// The last dot is used, so "a.b.mp3" gives "a.b". A name starting with its only dot gives "". A
// name with no dot gives "-".
_i = _filename.lastIndexOf(".");
if (_i>=0) { 
return _filename.substring((int) (0),_i);
 }else {
return "-";
 }
}
public static String  _getfileextension(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
int _i = 0;
_i = _filename.lastIndexOf(".");
if (_i>=0) { 
// The result keeps the dot, as in ".mp3". A name with no dot gives "-".
return _filename.substring(_i);
 }else {
return "-";
 }
}
}
