/*
 * Drives tapete's record, play and delete actions through clicks, with Robolectric's audio and
 * media shadows standing in for the hardware. open sets the language to 3, so dialogs and toasts
 * are in English. It can also seed the audio dir with empty .wav files. Rows show the file name
 * without .wav, and a .dat file with the same name, spaces turned into underscores, sits beside
 * each recording.
 */
package jgs.meduxa.audioboxR;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
	@Before
	public void newProcess() throws Exception {
		App.newProcess();
	}

	/**
	 * Accepts either an activity, searched from its decor view, or any view, so it can search
	 * inside a list row.
	 */
	private static View v(Object a, String name) {
		View p = a instanceof Activity ? ((Activity) a).getWindow().getDecorView() : (View) a;
		return p.findViewById(p.getResources().getIdentifier(name, "id", p.getContext().getPackageName()));
	}

	/** The working screen; the user answers the RECORD_AUDIO request when answer is given. */
	private static tapete open(Integer answer, String... files) throws Exception {
		main m = App.launch();
		starter._p_idioma = 3;
		// The 44 zero bytes are a .wav header with no data. The rows are built when tapete starts,
		// so the files must exist before button1 is clicked.
		for (String f : files) Files.write(new File(main._audiodir, f).toPath(), new byte[44]);
		v(m, "button1").performClick();
		tapete t = App.started(tapete.class);
		// The answer goes straight to the activity with request code 1. A null answer leaves the
		// request open.
		if (answer != null) t.onRequestPermissionsResult(1, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {answer});
		App.idle(10);
		return t;
	}

	private static View row(tapete t, String name) {
		// Finds a row by the text of its lc1 label. A missing name fails the test.
		for (int i = 0; i < t._listview1._getsize(); i++) {
			View p = (View) t._listview1._getrawlistitem(i).Panel.getObject();
			if (((TextView) v(p, "lc1")).getText().toString().equals(name)) return p;
		}
		throw new AssertionError("no row " + name);
	}

	private static List<String> rows(tapete t) {
		return App.texts((View) t._listview1._asview().getObject());
	}

	private static boolean shows(ImageViewWrapper iv, String asset) throws Exception {
		// sameAs compares size, config and pixels with the asset bitmap.
		return iv.getBitmap().sameAs(Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(), asset).getObject());
	}

	@Test
	public void recordWritesAWavWithItsHeaderAndADatAndListsIt() throws Exception {
		AudioRecord[] rec = new AudioRecord[1];
		// Keeps the AudioRecord the app builds and fills every read with byte 7, so the data
		// section can be checked byte by byte.
		ShadowAudioRecord.setSourceProvider(r -> {
			rec[0] = r;
			return new ShadowAudioRecord.AudioRecordSource() {
				@Override
				public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
					Arrays.fill(b, off, off + n, (byte) 7);
					return n;
				}
			};
		});
		tapete t = open(PERMISSION_GRANTED);
		((EditText) v(t, "edittext1")).setText("take one");
		v(t, "record").performClick();
		File wav = new File(main._audiodir, "take one.wav");
		// temps1 reads the wall clock (DateTime.Now), which idle does not move
		for (int i = 0; i < 100 && (wav.length() <= 44 || t._temps1.getText().equals("00:00:00")); i++) {
			App.idle(600);
			Thread.sleep(50);
		}
		String dur = t._temps1.getText();
		assertNotEquals("00:00:00", dur);
		// Stopping is what writes the final sizes into the header, so the file is read only after
		// this.
		v(t, "stoprec").performClick();

		byte[] b = Files.readAllBytes(wav.toPath());
		int n = b.length;
		// The expected header is PCM format 1 with 2 channels at 44100 Hz and 16 bits. The byte
		// rate is 44100×2×2 = 176400 and the block align is 4. The RIFF size is n−8 and the data
		// size is n−44.
		ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		h.put("RIFF".getBytes()).putInt(n - 8).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2)
				.putInt(44100).putInt(176400).putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(n - 44);
		assertArrayEquals(h.array(), Arrays.copyOf(b, 44));
		// n%4 == 0 means only whole 4-byte stereo frames were written.
		assertTrue(n > 44 && n % 4 == 0);
		for (int i = 44; i < n; i++) assertEquals(7, b[i]);
		assertEquals(2, rec[0].getChannelCount());
		assertEquals(44100, rec[0].getSampleRate());
		assertEquals(AudioFormat.ENCODING_PCM_16BIT, rec[0].getAudioFormat());

		// The .dat name and its File= entry use underscores. Name= and the .wav name keep the
		// space.
		List<String> dat = Files.readAllLines(new File(main._audiodir, "take_one.dat").toPath());
		assertTrue(dat.get(0), dat.get(0).matches("Loaded=\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(Arrays.asList("Name=take one", "File=take_one.wav", "Dur=" + dur, "Filter=N"), dat.subList(1, dat.size()));
		assertEquals(Arrays.asList("take one"), rows(t));
	}

	@Test
	public void refusedPermissionTellsSoAndRecordsNothing() throws Exception {
		tapete t = open(PERMISSION_DENIED);
		// The refused permission is reported at once, and a later record click only shows a toast.
		assertEquals("No record possible", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		v(t, "record").performClick();
		assertEquals("Record disabled", ShadowToast.getTextOfLatestToast());
		// The audio dir stays empty: no .wav and no .dat.
		assertEquals(0, new File(main._audiodir).list().length);
	}

	@Test
	public void playsARowStopsAndComesBackAtTheEnd() throws Exception {
		tapete t = open(null, "a b.wav", "c.wav");
		// Each file is given 5000 ms of duration and no preparation delay, so it plays at once.
		for (String f : new String[] {"a b.wav", "c.wav"})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(main._audiodir, f).toString()), new ShadowMediaPlayer.MediaInfo(5000, 0));
		v(row(t, "a b"), "lc1").performClick();
		assertEquals("a b", t._playat.getText());
		assertTrue(shows(t._istop, "stopb.png") && shows(t._iplay, "playv.png") && !shows(t._iplay, "playg.png"));
		// After 2.4 s the timer shows whole seconds, "00:00:02".
		App.idle(2400);
		assertEquals("00:00:02", t._temps2.getText());
		v(t, "stop").performClick();
		// After stop the timer stays where it was.
		App.idle(1200);
		assertEquals("00:00:02", t._temps2.getText());

		// Both the label lc1 and the image imageviewl2 in a row start playback.
		v(row(t, "c"), "imageviewl2").performClick();
		assertEquals("c", t._playat.getText());
		App.idle(1200);
		assertEquals("00:00:01", t._temps2.getText());
		// This runs past the 5 s end, so the stop and play icons reset and the timer goes back to
		// zero.
		App.idle(5000);
		assertTrue(shows(t._istop, "stop.png") && shows(t._iplay, "playg.png"));
		assertEquals("00:00:00", t._temps2.getText());
	}

	@Test
	public void deleteAsksAndYesRemovesTheWavAndItsDat() throws Exception {
		tapete t = open(PERMISSION_GRANTED);
		// The text field's default name is used for the recording.
		String name = t._edittext1.getText();
		v(t, "record").performClick();
		v(t, "stoprec").performClick();
		File wav = new File(main._audiodir, name + ".wav"), dat = new File(main._audiodir, name.replace(" ", "_") + ".dat");
		assertTrue(wav.exists() && dat.exists());

		v(row(t, name), "imageviewl3").performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this audio?", shadowOf(d).getMessage().toString());
		assertEquals(name, shadowOf(d).getTitle().toString());
		assertEquals("YES", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// NO closes the dialog and keeps both files and the row.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle(10);
		assertFalse(d.isShowing());
		assertTrue(wav.exists() && dat.exists());
		assertEquals(Arrays.asList(name), rows(t));

		v(row(t, name), "imageviewl3").performClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("NO", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// YES deletes both the .wav and its .dat and removes the row.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle(10);
		assertFalse(wav.exists() || dat.exists());
		assertEquals(0, t._listview1._getsize());
	}
}
