/*
 * Measures elapsed time as the millis banked from earlier runs plus the current run, read from
 * SystemClock.elapsedRealtime, so pausing and resuming lose nothing. start posts a Runnable on the
 * main looper. That Runnable calls beforeTick, then each TickListener, and reposts itself only
 * while running. pause banks the time and removes the Runnable. Laps are differences between
 * successive getElapsed readings, and subclasses turn getElapsed into getTime.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared base of the timers: the elapsed time across pauses, the laps, and the tick listeners,
 * told about 30 times a second on the main looper while the timer runs.
 */
public abstract class BaseStopwatch implements Stopwatch {

    /**
     * Integer division makes this 33 ms.
     */
    private static final long TICK_MILLIS = 1000 / 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets listeners be added or removed, even from inside onTick, without
     * disturbing the loop in the tick.
     */
    private final CopyOnWriteArrayList<TickListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Lap> laps = new ArrayList<>();
    /**
     * Elapsed millis of the runs before the current one.
     */
    private long elapsedBefore;
    private long runStart;
    /**
     * Elapsed millis at the previous lap, 0 until the first, so each lap is measured from it.
     */
    private long lastLapElapsed;
    private boolean running;
    private boolean active;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            beforeTick();
            for (TickListener listener : listeners) {
                listener.onTick();
            }
            if (running) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    /**
     * Runs at each tick before the listeners are told.
     */
    protected void beforeTick() {
    }

    protected long getElapsed() {
        // With 2000 banked and a run begun 1000 ms ago, this gives 3000.
        return running ? elapsedBefore + SystemClock.elapsedRealtime() - runStart : elapsedBefore;
    }

    @Override
    public boolean start() {
        if (!running) {
            runStart = SystemClock.elapsedRealtime();
            running = true;
            active = true;
            handler.post(tick);
        }
        return true;
    }

    @Override
    public void pause() {
        if (running) {
            // Banks the time before clearing running, because getElapsed reads that flag to decide
            // whether to add the current run.
            elapsedBefore = getElapsed();
            running = false;
            handler.removeCallbacks(tick);
        }
    }

    /**
     * Pauses the timer and ends it: it is no longer active.
     */
    protected void stop() {
        pause();
        active = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void addLap() {
        final long elapsed = getElapsed();
        // Laps taken at 1000 and 3500 elapsed get times 1000 and 2500, numbered 1 and 2.
        laps.add(new Lap(laps.size() + 1, elapsed - lastLapElapsed));
        lastLapElapsed = elapsed;
    }

    @Override
    public List<Lap> getLaps() {
        // Hands out the live list, not a copy, so later laps appear in it.
        return laps;
    }

    @Override
    public void addListener(TickListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(TickListener listener) {
        listeners.remove(listener);
    }
}
