/*
 * Callback that CountdownStopwatch calls from inside its tick, after it has already stopped
 * itself.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

/**
 * Told once when a countdown reaches 0.
 */
public interface CountdownListener {
    void onCountdownFinished();
}
