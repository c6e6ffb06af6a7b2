/*
 * Calls the helper modules funcions, textes and xuiviewsutils, and a customlistview, directly,
 * each with worked inputs. A BA on a plain activity stands in for main, and the device scale is
 * fixed at 2. The settings tests go through a real launch, because that launch writes or reads
 * config.txt and passe.txt under files/config. They also set starter's static fields by hand and
 * then save or load them.
 */
package jgs.meduxa.audioboxR;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example3.customlistview;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
	private BA ba;

	@Before
	public void newProcess() throws Exception {
		App.newProcess();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(a, null, null, "jgs.meduxa.audioboxR", "jgs.meduxa.audioboxR.main");
		// The tests call its subs directly, without the app startup, so its process globals are
		// set up here first.
		xuiviewsutils._process_globals();
		BALayout.setDeviceScale(2);
	}

	@Test
	public void textAndTimeHelpersGiveTheirWorkedExamples() throws Exception {
		// Padding trims first and never keeps more than the width. " 12 " at width 5 on the left
		// gives "   12". "12345" at width 3 keeps the last three, "345". "ab" with false pads on
		// the right.
		assertEquals("   12|345|ab   ", funcions._padtext(ba, " 12 ", 5, true) + "|" + funcions._padtext(ba, "12345", 3, true) + "|" + funcions._padtext(ba, "ab", 5, false));
		// 3725 s is 1 h 2 min 5 s, so "01:02:05", and width 5 keeps "02:05". 25 h 5 s wraps to
		// "01:00:05". A negative value gives "00:00:00".
		assertEquals("01:02:05|02:05|01:00:05|00:00:00", funcions._sec_to_time(ba, 3725, 8) + "|" + funcions._sec_to_time(ba, 3725, 5) + "|"
				+ funcions._sec_to_time(ba, 25 * 3600 + 5, 8) + "|" + funcions._sec_to_time(ba, -5, 8));
		// Each piece is trimmed and a trailing empty piece is dropped. A string with no separator
		// gives an empty list, not ["abc"].
		assertEquals("[a, b, c][a, b][]", funcions._splittrimmed(ba, " a | b|c ", "|").getObject() + "" + funcions._splittrimmed(ba, "a|b|", "|").getObject()
				+ funcions._splittrimmed(ba, "abc", "|").getObject());
		assertEquals(2364, funcions._checksum(ba, " ab "));
		// The empty string sums to 0.
		assertEquals(0, funcions._checksum(ba, ""));
		// The tag is trimmed and wrapped in #…#. The body follows a five-wide right-aligned field,
		// here "    5" for the five-letter body. The closing tag #FIN_<tag># comes last.
		assertEquals("#AB#    5hello#FIN_AB#", funcions._ipintern_crea(ba, " AB ", "hello"));
		// Only the last extension is removed or returned. A name with no dot gives "-" from both
		// helpers.
		assertEquals("a.b .mp3 - -", funcions._removefileextension(ba, "a.b.mp3") + " " + funcions._getfileextension(ba, "a.mp3") + " "
				+ funcions._removefileextension(ba, "abc") + " " + funcions._getfileextension(ba, "abc"));
		// The date is taken before and after the call, so a change of day between the two still
		// passes.
		String before = new SimpleDateFormat("yyMMdd").format(new Date()), d = funcions._getdatestamp(ba);
		assertTrue(d, d.equals(before) || d.equals(new SimpleDateFormat("yyMMdd").format(new Date())));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void screenSizeIsTheDiagonalInInches() throws Exception {
		// 360x640 dp at xxhdpi is 1080x1920 px at 480 dpi, so 2.25 by 4 in. The square root of
		// 2.25² + 4² is 4.589 in.
		assertEquals(4.589, funcions._getscreensize(ba), 0.001);
	}

	private static List<String> lines(String name) throws Exception {
		// Both settings files live in the config folder under the app's files dir.
		return Files.readAllLines(new File(App.app().getFilesDir(), "config/" + name).toPath());
	}

	@Test
	public void firstStartWritesBothFilesAndSavesKeepTheLineOrder() throws Exception {
		App.launch();
		// A first start writes six END lines in config.txt and eleven default lines in passe.txt.
		assertEquals(Collections.nCopies(6, "END"), lines("config.txt"));
		assertEquals(asList("", "0", "", "", "0", "", "0", "1", "", "0", "0"), lines("passe.txt"));
		starter._password = "pw";
		starter._p_reconect = starter._p_passobligatori = starter._p_usecloud = 1;
		starter._p_nom = "N";
		starter._p_ip = "127.0.0.1";
		starter._p_port = 9;
		starter._p_pass = "pp";
		starter._p_idioma = 3;
		starter._p_nserie = "S";
		starter._p_push = 2;
		// passe.txt is written in a fixed order. Index 0 is the password, 1 reconect, 2 name, 3
		// IP, 4 port, 5 pass, 7 idioma, 8 nserie and 10 push. Indexes 6 and 9 hold the two other
		// flags, both set to 1 here.
		funcions._savesettings(ba);
		assertEquals(asList("pw", "1", "N", "127.0.0.1", "9", "pp", "1", "3", "S", "1", "2"), lines("passe.txt"));
		starter._adressa a = new starter._adressa();
		a.Initialize();
		a.Nom = "A";
		a.IP = "127.0.0.1";
		a.Port = "7";
		a.Pass = "p";
		a.Nserie = "s";
		a.UseCloud = 1;
		starter._addresses.Add(a);
		funcions._saveaddresses(ba);
		// Each machine takes six lines: Nom, IP, Port, Pass, Nserie and UseCloud. The END line
		// follows the last machine.
		assertEquals(asList("A", "127.0.0.1", "7", "p", "s", "1", "END"), lines("config.txt").subList(0, 7));
	}

	@Test
	public void aBadSettingsLineKeepsTheLinesBeforeItAndLoadedMachinesReplaceHeldOnes() throws Exception {
		new File(App.app().getFilesDir(), "config").mkdirs();
		// The port line "x" is not a number. Values up to the IP are kept, while port, pass and
		// idioma keep their defaults (0, "" and 1) even though the file has "1" and "3" further
		// on.
		Files.write(new File(App.app().getFilesDir(), "config/passe.txt").toPath(), asList("pw", "1", "N", "127.0.0.1", "x", "pp", "1", "3"));
		// A UseCloud of "1.0" loads as 1.
		Files.write(new File(App.app().getFilesDir(), "config/config.txt").toPath(), asList("B", "127.0.0.1", "8", "", "", "1.0", "END"));
		App.launch();
		assertEquals("pw 1 N 127.0.0.1 0  1", starter._password + " " + starter._p_reconect + " " + starter._p_nom + " " + starter._p_ip + " "
				+ starter._p_port + " " + starter._p_pass + " " + starter._p_idioma);
		// Loading does not rewrite the short file; it still has 8 lines.
		assertEquals(8, lines("passe.txt").size());
		// launch has already loaded the list once, so a second load that still gives one machine
		// shows the list is replaced, not appended to.
		funcions._loadaddresses(ba);
		assertEquals(1, starter._addresses.getSize());
		starter._adressa b = (starter._adressa) starter._addresses.Get(0);
		assertEquals("B 8 1", b.Nom + " " + b.Port + " " + b.UseCloud);
	}

	@Test
	public void labelsAndMessagesFollowTheLanguage() throws Exception {
		String[] help = {"Ayuda", "Ajuda", "Help", "Aide", "", ""};
		String[] msg = {"¿Quiere borrar este audio?", "Vol esborrar aquest audio?", "Delete this audio?", "Efacer cet audio?", "", ""};
		// Languages 1 to 4 have texts, and both an unknown value (5) and 0 give empty strings.
		int[] lang = {1, 2, 3, 4, 5, 0};
		for (int i = 0; i < lang.length; i++) {
			starter._p_idioma = lang[i];
			assertEquals(help[i], textes._getlabel(ba, 16));
			assertEquals(msg[i], textes._getmessage(ba, 1));
		}
		starter._p_idioma = 4;
		// Some entries are one space or empty in a given language, so an empty result does not
		// always mean the language is missing.
		assertEquals(" ", textes._getlabel(ba, 63));
		assertEquals("", textes._getlabel(ba, 64) + textes._getmessage(ba, 3));
	}

	/**
	 * Builds a list 300 wide on an 800-high base, adds one panel per height, then asks for the
	 * bottom filler in the given colour.
	 */
	private customlistview list(int... heights) throws Exception {
		customlistview clv = new customlistview();
		clv._initialize(ba, null, "");
		B4XViewWrapper base = B4XViewWrapper.XUI.CreatePanel(ba, "");
		base.SetLayoutAnimated(0, 0, 0, 300, 800);
		clv._designercreateview(base.getObject(), new LabelWrapper(), null);
		for (int h : heights) {
			B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
			p.SetLayoutAnimated(0, 0, 0, 300, h);
			clv._add(p, h);
		}
		xuiviewsutils._addbottomfiller(ba, clv, 0xff123456);
		return clv;
	}

	@Test
	public void bottomFillerTakesTheGapBelowTheLastItem() throws Exception {
		customlistview clv = list(300, 200);
		B4XViewWrapper f = clv._getrawlistitem(2).Panel;
		// Items of 300 and 200 leave room for a filler 290 high whose Value is empty. The content
		// is 300+4+200+4+290 = 798.
		assertEquals("300x290 ", f.getWidth() + "x" + f.getHeight() + " " + clv._getrawlistitem(2).Value);
		assertEquals(0xff123456, ((ColorDrawable) ((View) f.getObject()).getBackground()).getColor());
		assertEquals(300 + 4 + 200 + 4 + 290, clv._sv.getScrollViewContentHeight());
		// Items of 500 and 400 already fill the 800 base, so no filler is added. The content is
		// 500+4+400+4 = 908.
		clv = list(500, 400);
		assertEquals(2, clv._getsize());
		assertEquals(908, clv._sv.getScrollViewContentHeight());
	}

	@Test
	public void viewHelpersBuildAndSetViews() throws Exception {
		// The round image view comes 200x200 with a 0xffaaaaaa background and FIT_CENTER scaling.
		b4ximageview iv = xuiviewsutils._createroundimageview(ba);
		assertEquals(200, iv._mbase.getWidth());
		assertEquals(200, iv._mbase.getHeight());
		assertEquals(0xffaaaaaa, ((ColorDrawable) ((View) iv._mbase.getObject()).getBackground()).getColor());
		assertEquals(ImageView.ScaleType.FIT_CENTER, iv._iv.getObject().getScaleType());
		B4XViewWrapper lbl = xuiviewsutils._createlabel(ba);
		assertFalse(((View) lbl.getObject()).hasOnClickListeners());
		// settext takes a number and shows 12.5 as "12.5".
		xuiviewsutils._settext(ba, lbl, 12.5);
		assertEquals("12.5", ((TextView) lbl.getObject()).getText().toString());
		xuiviewsutils._vibrate(ba, lbl);
		// 1 is HapticFeedbackConstants.VIRTUAL_KEY.
		assertEquals(1, shadowOf((View) lbl.getObject()).lastHapticFeedbackPerformed());
		B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
		bmp.setObject(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		B4XViewWrapper v = new B4XViewWrapper();
		v.setObject(iv._iv.getObject());
		// The same bitmap object is set, with no copy, and the scaling switches to FIT_XY.
		xuiviewsutils._setcenteredbitmap(ba, v, bmp);
		assertSame(bmp.getObject(), ((BitmapDrawable) iv._iv.getObject().getDrawable()).getBitmap());
		assertEquals(ImageView.ScaleType.FIT_XY, iv._iv.getObject().getScaleType());
	}
}
