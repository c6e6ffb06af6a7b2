// Replacement for the B4A runtime class AudioStreamer: records PCM with android.media.AudioRecord, raises <name>_recordbuffer.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import anywheresoftware.b4a.BA;
import java.util.Arrays;

public class AudioStreamer {
    private BA ba;
    private String event;
    private int sampleRate, channels, bytesPerSample;
    private volatile AudioRecord record;

    /**
     * volumeChannel is not used by this stub, which only records; in B4A that argument selects the
     * volume stream used for playback.
     */
    public void Initialize(BA ba, String eventName, int sampleRate, boolean mono, int bitDepth, int volumeChannel) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_recordbuffer";
        this.sampleRate = sampleRate;
        this.channels = mono ? 1 : 2;
        this.bytesPerSample = bitDepth == 16 ? 2 : 1;
    }

    public void StartRecording() {
        StopRecording();
        int channel = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int encoding = bytesPerSample == 2 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        int frame = channels * bytesPerSample;
        int size = (Math.max(AudioRecord.getMinBufferSize(sampleRate, channel, encoding), 4096) + frame - 1) / frame * frame;
        AudioRecord r = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channel, encoding, size);
        r.startRecording();
        record = r;
        new Thread(() -> {
            long start = System.nanoTime(), total = 0;
            double bytesPerMs = sampleRate * frame / 1000.0;
            while (record == r) {
                byte[] b = new byte[size];
                int n = r.read(b, 0, size);
                if (n < 0) break;
                if (n == 0) continue;
                byte[] data = n == size ? b : Arrays.copyOf(b, n);
                BA.handler.post(() -> ba.raiseEvent(this, event, data));
                // never run ahead of real time (a real microphone blocks in read until the samples exist)
                total += n;
                long ahead = (long) (total / bytesPerMs) - (System.nanoTime() - start) / 1000000;
                if (ahead > 0) try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "AudioStreamer").start();
    }

    public void StopRecording() {
        AudioRecord r = record;
        record = null;
        if (r == null) return;
        r.stop();
        r.release();
    }
}
