/*
 * Turns the elapsed time into millis left. On the tick that first finds 0 left, it stops itself
 * and tells its CountdownListeners, and once at 0 it refuses to start.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts down from the given millis. At 0 it stops, is no longer active, and tells its
 * CountdownListeners once.
 */
public class CountdownStopwatch extends BaseStopwatch {

    private final CopyOnWriteArrayList<CountdownListener> countdownListeners =
            new CopyOnWriteArrayList<>();
    private long millis;

    public CountdownStopwatch(long millis) {
        this.millis = millis;
    }

    /**
     * False, and nothing starts, when no time is left.
     */
    @Override
    public boolean start() {
        // The && short-circuits: with nothing left, super.start is never called, so no tick is
        // posted.
        return getTime() > 0 && super.start();
    }

    /**
     * The time left, never below 0.
     */
    @Override
    public long getTime() {
        // From 1000 with 1200 elapsed, the -200 is clamped to 0.
        return Math.max(0, millis - getElapsed());
    }

    /**
     * Stops the countdown for good: no time is left, so it cannot start or ring again.
     */
    public void reset() {
        stop();
        // With millis at 0, getTime stays 0 for good, so start returns false.
        millis = 0;
    }

    @Override
    protected void beforeTick() {
        if (getTime() == 0) {
            // Stopping first removes the tick and clears running, so the tick does not repost
            // itself and this block runs only once.
            stop();
            for (CountdownListener listener : countdownListeners) {
                listener.onCountdownFinished();
            }
        }
    }

    public void addCountdownListener(CountdownListener listener) {
        countdownListeners.addIfAbsent(listener);
    }

    public void removeCountdownListener(CountdownListener listener) {
        countdownListeners.remove(listener);
    }
}
