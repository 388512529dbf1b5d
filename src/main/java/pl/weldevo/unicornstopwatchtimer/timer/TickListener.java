/*
 * Called on the main looper from BaseStopwatch's repeating tick, right after beforeTick.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

/**
 * Told about 30 times a second while its timer runs.
 */
public interface TickListener {
    void onTick();
}
