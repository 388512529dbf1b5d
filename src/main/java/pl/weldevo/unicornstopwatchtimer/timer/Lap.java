/*
 * Immutable record of one lap, created by BaseStopwatch.addLap and rendered for the laps grid
 * through TimeFormatter.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

/**
 * A lap's number, 1 for the first, and its own time: the elapsed millis since the previous lap,
 * or since the start for the first.
 */
public class Lap {

    private final int number;
    private final long time;

    public Lap(int number, long time) {
        this.number = number;
        this.time = time;
    }

    public int getNumber() {
        return number;
    }

    public long getTime() {
        return time;
    }

    /**
     * The HTML that the laps grid shows.
     */
    @Override
    public String toString() {
        return TimeFormatter.formatLap(this);
    }
}
