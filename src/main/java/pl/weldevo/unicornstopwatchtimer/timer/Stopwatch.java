/*
 * Contract the timers share: start and pause drive counting, getTime gives the millis to display,
 * laps build up in order, and tick listeners hear from the timer while it runs.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

import java.util.List;

/**
 * A timer that can be started, paused and lapped. Active from start until it finishes or is
 * reset, also while paused; running only while it counts.
 */
public interface Stopwatch {
    /**
     * False when the timer cannot start, as a countdown with no time left.
     */
    boolean start();

    void pause();

    boolean isRunning();

    boolean isActive();

    /**
     * The millis to show.
     */
    long getTime();

    void addLap();

    List<Lap> getLaps();

    void addListener(TickListener listener);

    void removeListener(TickListener listener);
}
