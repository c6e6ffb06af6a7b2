/*
 * Before each test, starts a local AudioBox on a free port, registers it as a saved address with
 * its password, writes a recording and its .dat metadata to main._audiodir, and opens tapete. One
 * test taps the upload image, waits for the success toast, then compares the stored bytes and the
 * single metadata record. The other stops the box first and checks that the failed file upload is
 * not followed by any metadata request. The box is stopped after every test.
 */
package jgs.meduxa.audioboxR;

import static org.junit.Assert.*;

import android.app.Dialog;
import audiobox.device.AudioBox;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	final byte[] wav = new byte[3000];
	AudioBox box;
	tapete t;

	@Before
	public void setUp() throws Exception {
		App.newProcess();
		int port;
		// Binding port 0 lets the system pick a free port. The port is read, then the socket is
		// closed so that AudioBox can bind it.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		box = new AudioBox(port, "Box1", "secret", tmp.newFolder());
		box.start();
		main m = App.launch();
		starter._adressa a = new starter._adressa();
		a.Initialize();
		a.Nom = "Box1"; a.IP = "127.0.0.1"; a.Port = "" + port; a.Pass = "secret";
		starter._addresses.Add(a);
		// a recording as tapete's stoprec_click leaves it
		for (int i = 0; i < wav.length; i++) wav[i] = (byte) i;
		Files.write(new File(main._audiodir, "rec one.wav").toPath(), wav);
		// Only Name, File, Dur and Filter are expected to reach the box, as datum, file, dur and
		// filter; the Loaded line is absent from the expected map.
		Files.write(new File(main._audiodir, "rec_one.dat").toPath(),
				List.of("Loaded=16/12/2026 10:00:00", "Name=rec one", "File=rec_one.wav", "Dur=00:00:03", "Filter=N"));
		StartTest.view(m, "button1").performClick();
		t = App.started(tapete.class);
	}

	@After
	public void tearDown() { box.stop(); }

	static boolean until(int n, BooleanSupplier c) throws InterruptedException {
		// Checks c up to n times, calling App.idle(50) and sleeping 20 ms between checks, then
		// returns a final check. For example, n = 250 gives up after 250 failed rounds.
		for (int i = 0; i < n && !c.getAsBoolean(); i++) { App.idle(50); Thread.sleep(20); }
		return c.getAsBoolean();
	}

	Dialog clickUpload() {
		// Clicks the view wrapped by _imageviewl1 and returns the newest dialog, failing if it is
		// not showing.
		t._imageviewl1.getObject().performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	@Test
	public void uploadsTheRecordingThenItsMetadata() throws Exception {
		Dialog d = clickUpload();
		assertTrue(until(250, () -> "rec one Uploaded".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(d.isShowing());
		assertArrayEquals(wav, Files.readAllBytes(new File(box.folder, "rec_one.wav").toPath()));
		assertEquals(List.of(Map.of("dur", "00:00:03", "file", "rec_one.wav", "datum", "rec one", "filter", "N")), box.uploads);
	}

	@Test
	public void refusedUploadSendsNoMetadata() throws Exception {
		box.stop();
		Dialog d = clickUpload();
		assertTrue(until(250, () -> "Error".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(d.isShowing());
		box.start(); // back up: a metadata request would reach it now
		// until returns true as soon as any upload is recorded, so a false result after 50 rounds
		// means no metadata request arrived.
		assertFalse(until(50, () -> !box.uploads.isEmpty()));
	}
}
