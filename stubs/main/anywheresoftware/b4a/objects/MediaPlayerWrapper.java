// Replacement for the B4A runtime class MediaPlayerWrapper: plays a file with android.media.MediaPlayer, raises <name>_complete.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize2(BA ba, String eventName) {
        MediaPlayer mp = new MediaPlayer();
        String event = eventName.toLowerCase(BA.cul) + "_complete";
        mp.setOnCompletionListener(m -> ba.raiseEvent(this, event));
        setObject(mp);
    }

    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        // The name is always opened as a plain file on disk, so files in File.DirAssets can't be
        // played here, unlike B4A's Load, which reads assets too.
        mp.setDataSource(new java.io.File(dir, fileName).toString());
        mp.prepare();
    }

    public void Play() { getObject().start(); }

    public void Stop() { getObject().stop(); }

    public int getPosition() { return getObject().getCurrentPosition(); }

    public void Release() {
        if (IsInitialized()) getObject().release();
        setObject(null);
    }
}
