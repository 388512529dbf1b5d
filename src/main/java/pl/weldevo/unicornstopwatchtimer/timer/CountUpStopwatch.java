/*
 * Shows the raw elapsed time, so it counts up from 0 and keeps its total across pauses.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

/**
 * Counts up from 0.
 */
public class CountUpStopwatch extends BaseStopwatch {

    @Override
    public long getTime() {
        return getElapsed();
    }
}
