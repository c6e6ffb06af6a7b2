/*
 * Robolectric tests of the app's start, each beginning with App.newProcess so that static state
 * from an earlier test cannot leak in. One test checks that the launcher's button opens tapete
 * with its menu, a generated name and the recordings found in main._audiodir. The other saves
 * settings and an address, starts a new process, and checks that launching loads them back.
 */
package jgs.meduxa.audioboxR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void newProcess() throws Exception {
		App.newProcess();
	}

	/**
	 * Looks the view up by its resource name at run time; getIdentifier gives 0 for an unknown
	 * name. UploadTest reuses this helper.
	 */
	static View view(Activity a, String name) {
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	@Test
	public void launcherShowsIntroAndOpensTheWorkingScreen() throws Exception {
		main m = App.launch();
		assertEquals("Entrar", ((TextView) view(m, "button1")).getText().toString());
		// A 44-byte all-zero file written before the click must appear in tapete's list as "rec
		// one", the file name without its extension.
		Files.write(new File(main._audiodir, "rec one.wav").toPath(), new byte[44]);
		view(m, "button1").performClick();
		tapete t = App.started(tapete.class);
		assertEquals("Setup", shadowOf(t).getOptionsMenu().getItem(0).getTitle().toString());
		// Expects six digits, a space and three two-digit groups joined by underscores, such as
		// "123456 10_20_30".
		assertTrue(((TextView) view(t, "edittext1")).getText().toString().matches("\\d{6} \\d\\d_\\d\\d_\\d\\d"));
		assertEquals(1, t._listview1._getsize());
		assertEquals("rec one", t._lc1.getText());
	}

	@Test
	public void savedSettingsAndMachinesAreBackAfterANewStart() throws Exception {
		App.launch();
		// The values are written straight into starter's statics and persisted by the two funcions
		// save calls that follow.
		starter._p_idioma = 3;
		starter._p_reconect = 1;
		starter._p_nom = "Studio";
		starter._p_port = 8080;
		starter._adressa a = new starter._adressa();
		a.Initialize();
		a.Nom = "Studio";
		a.IP = "127.0.0.1";
		a.Port = "8080";
		a.UseCloud = 1;
		starter._addresses.Add(a);
		funcions._savesettings(main.processBA);
		funcions._saveaddresses(main.processBA);

		// This clears the static state, so the values asserted next can only have come from what
		// was saved.
		App.newProcess();
		main m = App.launch();
		assertEquals(3, starter._p_idioma);
		assertEquals(1, starter._p_reconect);
		assertEquals("Studio", starter._p_nom);
		assertEquals(8080, starter._p_port);
		assertEquals(1, starter._addresses.getSize());
		starter._adressa b = (starter._adressa) starter._addresses.Get(0);
		assertEquals("Studio 127.0.0.1 8080 1", b.Nom + " " + b.IP + " " + b.Port + " " + b.UseCloud);
		// With language setting 3 restored, the intro button reads Enter instead of the Entrar
		// seen in a fresh start.
		assertEquals("Enter", ((TextView) view(m, "button1")).getText().toString());
	}
}
