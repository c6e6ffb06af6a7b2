/*
 * Runs the app against a local AudioBox server and checks the connection path. One machine is
 * saved, main's button1 opens tapete, and the envios service exchanges commands with the box.
 * box.commands records each command the box receives, in order. The box answers on its own
 * threads, so every check polls with until instead of asserting once.
 */
package jgs.meduxa.audioboxR;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.keywords.Common;
import audiobox.device.AudioBox;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	AudioBox box;
	int port;

	@Before
	public void setUp() throws Exception {
		App.newProcess();
		// Port 0 makes the OS pick a free port. The socket is closed again at once and only its
		// number is kept for the box.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		// The box accepts the password "secret", so open("secret", …) connects and any other
		// password is rejected.
		box = new AudioBox(port, "Box1", "secret", tmp.newFolder());
		box.start();
	}

	@After
	public void tearDown() { box.stop(); }

	/**
	 * Makes up to 200 rounds of 50 ms looper time plus 20 ms real sleep, which gives the socket
	 * threads time to answer. It returns the final check, so the caller asserts a timeout as
	 * false.
	 */
	static boolean until(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 200 && !c.getAsBoolean(); i++) { App.idle(50); Thread.sleep(20); }
		return c.getAsBoolean();
	}

	/**
	 * Counts exact matches only. "STAT" does not count "AUD:STAT".
	 */
	int count(String cmd) { return Collections.frequency(box.commands, cmd); }

	String dialog() throws InterruptedException {
		assertTrue(until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** One machine saved; the user opens the working screen. */
	tapete open(String pass, int cloud) throws Exception {
		// main asks for envios at launch, so that service start is taken before anything else. The
		// machine goes straight into starter._addresses and is not written to a file.
		main m = App.launch();
		App.service();
		starter._adressa a = new starter._adressa();
		a.Initialize();
		a.Nom = "Box1"; a.IP = "127.0.0.1"; a.Port = "" + port; a.Pass = pass; a.UseCloud = cloud;
		starter._addresses.Add(a);
		StartTest.view(m, "button1").performClick();
		return App.started(tapete.class);
	}

	tapete connected() throws Exception {
		tapete t = open("secret", 0);
		// The title label reads "<name> READY" only after the box has answered.
		assertTrue(until(() -> "Box1 READY".equals(t._labeltitol.getText())));
		return t;
	}

	@Test
	public void connectsShowsTheDeviceAndPolls() throws Exception {
		tapete t = connected();
		assertTrue(box.commands.contains("VERIPASS"));
		assertEquals("Box1", t.getTitle().toString());
		// This is the baseline for the next wait. Each round there adds 300 ms of looper time, 250
		// in the lambda plus 50 in until.
		int polls = count("STAT");
		// past the watchdog's 20 s: the answers keep the link up
		assertTrue(until(() -> { App.idle(250); return count("STAT") >= polls + 22; }));
		// No toast at all means no connection error was shown during the long wait.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("Box1", t.getTitle().toString());
	}

	@Test
	public void wrongPasswordIsTold() throws Exception {
		open("wrong", 0);
		assertEquals("Password incorrecto", dialog());
	}

	@Test
	public void lostDeviceIsToldAndTriedAgain() throws Exception {
		tapete t = connected();
		int tries = count("VERIPASS");
		// The app must notice the drop by itself. It shows the Spanish error toast and resets the
		// title to "AudioBOX".
		box.stop();
		assertTrue(until(() -> { App.idle(500); return "Error de conexión".equals(ShadowToast.getTextOfLatestToast()); }));
		assertEquals("AudioBOX", t.getTitle().toString());
		// A new VERIPASS after the restart shows that the app tries to connect again unasked.
		box.start();
		assertTrue(until(() -> { App.idle(500); return count("VERIPASS") > tries; }));
	}

	@Test
	public void cloudMachineEndsInNetworkError() throws Exception {
		open("secret", 1);
		assertEquals("Network error", dialog());
		// A machine with UseCloud set to 1 never reaches the local box, not even with the password
		// command.
		assertTrue(box.commands.isEmpty());
	}

	@Test
	public void audioCommandGoesToTheAudioPort() throws Exception {
		connected();
		// Calls envios's EnviaAudio sub with "PLAY" and "1". The box records it as "AUD:PLAY".
		Common.CallSubNew3(tapete.processBA, envios.getObject(), "EnviaAudio", "PLAY", "1");
		assertTrue(until(() -> count("AUD:PLAY") == 1));
		int polls = count("STAT");
		// Polling must go on after an audio command.
		assertTrue(until(() -> count("STAT") >= polls + 2));
		// lastException stays null only if no sub in envios raised an exception.
		assertNull(envios.processBA.lastException);
	}
}
