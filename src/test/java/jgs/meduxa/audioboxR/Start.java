/*
 * Launches the main activity, prints the texts of its window and saves a PNG of it, then taps
 * button1 and does the same for the tapete activity that the tap starts. Both screens go through
 * show, which draws the whole decor view into a bitmap of the view's own size.
 */
package jgs.meduxa.audioboxR;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): plays the host, launches the app, prints its screens, saves screenshots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		main m = App.launch();
		show(m, "target/start.png");
		m.findViewById(m.getResources().getIdentifier("button1", "id", m.getPackageName())).performClick();
		show(App.started(tapete.class), "target/start-tapete.png");
	}

	private static void show(Activity a, String png) throws Exception {
		System.out.println("== " + a.getTitle() + " ==");
		View root = a.getWindow().getDecorView();
		for (String t : App.texts(root)) if (!t.isEmpty()) System.out.println(t);
		// The decor view must already be laid out, because a zero width or height makes
		// Bitmap.createBitmap throw.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 is ignored by the compressor.
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
