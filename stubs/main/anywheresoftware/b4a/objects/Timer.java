// Replacement for the B4A runtime class Timer: raises <name>_tick every Interval ms on the main looper while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        // The interval is fixed once Initialize sets it, because this stub has no Interval setter,
        // unlike B4A's Timer.
        this.interval = interval;
    }

    public boolean IsInitialized() { return ba != null; }

    public boolean getEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        BA.handler.removeCallbacks(tick);
        this.enabled = enabled;
        if (enabled) BA.handler.postDelayed(tick, interval);
    }
}
