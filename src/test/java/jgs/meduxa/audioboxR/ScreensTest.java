/*
 * Walks through the screens as a user would: the tapete working screen, maquines for the machine
 * list and config for settings. The tests pause and resume activities themselves through
 * Instrumentation, as the OS does when one screen covers another, so each activity's resume logic
 * runs. Machines go into starter's list and config.txt before tapete starts. How many there are
 * decides whether tapete connects at once or first shows the "Seleccione el AudioBOX" chooser. A
 * connection is checked by the title and by an envios start.
 */
package jgs.meduxa.audioboxR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void newProcess() throws Exception {
		App.newProcess();
	}

	private static Instrumentation os() {
		// This is the Instrumentation that Robolectric's activity thread uses, so its pause and
		// resume calls go through the activity's real callbacks.
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
	}

	private static View v(Activity a, String name) {
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	private static String text(Activity a, String name) {
		return ((TextView) v(a, name)).getText().toString();
	}

	private static void click(Activity a, String name) {
		v(a, name).performClick();
		App.idle(10);
	}

	/**
	 * The machines are saved to config.txt, not only held in memory, so tapete and later starts
	 * read the same list.
	 */
	private static tapete enter(String... machines) throws Exception {
		main m = App.launch();
		for (String n : machines) {
			starter._adressa a = new starter._adressa();
			a.Initialize();
			a.Nom = n;
			a.IP = "127.0.0.1";
			a.Port = "8080";
			starter._addresses.Add(a);
		}
		funcions._saveaddresses(main.processBA);
		click(m, "button1");
		return App.started(tapete.class);
	}

	/**
	 * The current activity is paused first, as it would be when the new one covers it. Only then
	 * is the started activity created.
	 */
	private static <T extends Activity> T open(Activity from, Class<T> c) {
		os().callActivityOnPause(from);
		return App.started(c);
	}

	/**
	 * After back, the activity underneath is resumed by hand.
	 */
	private static void back(Activity a, Activity under) {
		a.onBackPressed();
		resume(under);
	}

	private static void resume(Activity a) {
		// Earlier service starts are dropped, so connected reads only a start caused by this
		// resume.
		shadowOf(App.app()).clearStartedServices();
		os().callActivityOnResume(a);
		App.idle(100);
	}

	private static void menu(tapete t) {
		Menu m = shadowOf(t).getOptionsMenu();
		// The first item of the options menu opens tapete's panelmenu.
		m.performIdentifierAction(m.getItem(0).getItemId(), 0);
		App.idle(10);
	}

	private static config setup(tapete t) {
		menu(t);
		// panelo2 is the setup row of the menu.
		click(t, "panelo2");
		return open(t, config.class);
	}

	private static AlertDialog dialog(String title) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(title, shadowOf(d).getTitle().toString());
		return d;
	}

	private static void cancel() {
		// Cancelling leaves tapete without a machine, with its title still "AudioBOX".
		dialog("Seleccione el AudioBOX").cancel();
		App.idle(10);
	}

	private static List<String> file(String name) throws Exception {
		return Files.readAllLines(new File(App.app().getFilesDir(), "config/" + name).toPath());
	}

	private static void connected(tapete t, String name) {
		assertEquals(name, t.getTitle().toString());
		assertEquals(envios.class.getName(), shadowOf(App.app()).getNextStartedService().getComponent().getClassName());
	}

	private static void type(Activity a, String name, String s) {
		((TextView) v(a, name)).setText(s);
	}

	@Test
	public void addingAMachineFromTheEmptyStartConnectsIt() throws Exception {
		tapete t = enter();
		maquines q = open(t, maquines.class);
		View add = v(q, "button1"), content = q.findViewById(android.R.id.content);
		int[] at = new int[2], in = new int[2];
		add.getLocationInWindow(at);
		content.getLocationInWindow(in);
		// The add button must lie wholly inside the content area vertically, not cut off at the
		// bottom.
		assertTrue(at[1] >= in[1] && at[1] + add.getHeight() <= in[1] + content.getHeight());
		click(q, "button1");
		type(q, "editip", "127.0.0.1");
		type(q, "editport", "8080");
		// Without a name the form stays open and nothing is added.
		click(q, "buttonn1");
		assertEquals(View.VISIBLE, v(q, "panelnew").getVisibility());
		assertEquals(0, starter._addresses.getSize());
		type(q, "editnom", "Studio");
		click(q, "buttonn1");
		assertEquals(View.GONE, v(q, "panelnew").getVisibility());
		assertEquals("[Studio]", App.texts(v(q, "listview1")).toString());
		// The new machine is saved at once, with empty pass and serie and UseCloud 0.
		assertEquals("[Studio, 127.0.0.1, 8080, , , 0, END]", file("config.txt").subList(0, 7).toString());
		back(q, t);
		connected(t, "Studio");
	}

	@Test
	public void deletingAMachineAsksFirst() throws Exception {
		tapete t = enter("A", "B");
		cancel();
		config c = setup(t);
		click(c, "panel2");
		maquines q = open(c, maquines.class);
		// Rows are tagged with their index, and a long click on row 0 asks to delete "A".
		v(q, "listview1").findViewWithTag(0).performLongClick();
		AlertDialog d = dialog("A");
		assertEquals("¿Quiere eliminar este AudioBOX?", shadowOf(d).getMessage().toString());
		View del = d.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Eliminar Cancelar", ((TextView) del).getText() + " " + d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		del.performClick();
		App.idle(10);
		assertEquals("[B]", App.texts(v(q, "listview1")).toString());
		assertEquals("[B, 127.0.0.1, 8080, , , 0, END]", file("config.txt").subList(0, 7).toString());
	}

	@Test
	public void severalMachinesAreListedAndTheChosenOneConnects() throws Exception {
		tapete t = enter("A", "B");
		cancel();
		assertEquals("AudioBOX", t.getTitle().toString());
		// Pausing and resuming without a chosen machine shows the chooser again.
		os().callActivityOnPause(t);
		resume(t);
		AlertDialog d = dialog("Seleccione el AudioBOX");
		assertEquals("[A, B]", List.of(shadowOf(d).getItems()).toString());
		shadowOf(d).clickOnItem(1);
		connected(t, "B");
	}

	@Test
	public void languageSwitchesConfigAndTapeteMenu() throws Exception {
		tapete t = enter("A");
		config c = setup(t);
		assertEquals("Idioma", text(c, "label1"));
		click(c, "panel1");
		// Item 2 is the third language, English, which is saved as "3" at passe.txt index 7.
		shadowOf(dialog("Seleccione el idioma")).clickOnItem(2);
		assertEquals("Setup", c.getTitle().toString());
		assertEquals("Language", text(c, "label1"));
		// The switch applies at once to config's own title and labels.
		assertEquals("3", file("passe.txt").get(7));
		back(c, t);
		// tapete's menu labels follow the new language after it resumes.
		assertEquals("Select machine", text(t, "labelo1"));
	}

	@Test
	public void reconnectSwitchIsSavedAndUsedAtTheNextStart() throws Exception {
		tapete t = enter("A", "B");
		shadowOf(dialog("Seleccione el AudioBOX")).clickOnItem(1);
		config c = setup(t);
		assertEquals("NO", text(c, "button8"));
		// Each click toggles NO and SI, so three clicks end on SI. passe.txt then holds 1 at index
		// 1 and the chosen machine "B" at index 2.
		click(c, "button8");
		assertEquals("SI", text(c, "button8"));
		click(c, "button8");
		assertEquals("NO", text(c, "button8"));
		click(c, "button8");
		assertEquals("[1, B]", file("passe.txt").subList(1, 3).toString());
		// A fresh process with reconnect on skips the chooser and connects to the saved machine.
		App.newProcess();
		shadowOf(App.app()).clearStartedServices();
		t = enter();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		connected(t, "B");
	}

	@Test
	public void menuRowsSelectAMachineAndExit() throws Exception {
		tapete t = enter("A", "B");
		cancel();
		menu(t);
		assertEquals(View.VISIBLE, v(t, "panelmenu").getVisibility());
		assertEquals("[Seleccionar maquina, Configuración, Salir]", App.texts(v(t, "panelmenu")).toString());
		// The back key closes panelmenu instead of leaving the activity.
		t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		assertEquals(View.GONE, v(t, "panelmenu").getVisibility());
		menu(t);
		click(t, "panelo1");
		shadowOf(dialog("Seleccione el AudioBOX")).clickOnItem(0);
		assertEquals("A", t.getTitle().toString());
		menu(t);
		// panelo6, the exit row, kills the app's own process.
		click(t, "panelo6");
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
