/*
 * Robolectric tests of the timer classes and TimeFormatter, with no activity or service. advance
 * calls idleFor on the paused main looper, which moves SystemClock and runs the ticks that fall
 * due. Elapsed values therefore come out exact.
 */
package pl.weldevo.unicornstopwatchtimer.timer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    private static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pauseAndResumeKeepTheElapsedTime() {
        CountUpStopwatch stopwatch = new CountUpStopwatch();
        stopwatch.start();
        advance(2_000);
        stopwatch.pause();
        // These 5 s pass while paused and are not counted.
        advance(5_000);
        assertEquals(2_000, stopwatch.getTime());
        // Paused means still active but not running.
        assertTrue(stopwatch.isActive() && !stopwatch.isRunning());

        stopwatch.start();
        advance(1_000);
        // 2000 banked plus 1000 from the new run.
        assertEquals(3_000, stopwatch.getTime());
    }

    @Test
    public void ticksComeAbout30TimesASecondToEachListenerOnceUntilPaused() {
        CountUpStopwatch stopwatch = new CountUpStopwatch();
        AtomicInteger ticks = new AtomicInteger();
        TickListener listener = ticks::incrementAndGet;
        stopwatch.addListener(listener);
        // Both adds pass the same object, so addIfAbsent keeps one entry and each tick counts
        // once.
        stopwatch.addListener(listener);
        stopwatch.start();
        advance(1_000);
        // Ticks fall at 0, 33, ..., 990 ms, 31 in all; the range leaves a tick of slack.
        assertTrue(ticks.get() >= 29 && ticks.get() <= 31);

        stopwatch.pause();
        int paused = ticks.get();
        advance(1_000);
        // pause removed the tick, so the count stays put.
        assertEquals(paused, ticks.get());
    }

    @Test
    public void countdownFinishesOnceAtZeroAndThenCannotStart() {
        CountdownStopwatch countdown = new CountdownStopwatch(1_000);
        AtomicInteger finished = new AtomicInteger();
        countdown.addCountdownListener(finished::incrementAndGet);
        assertTrue(countdown.start());
        // 3 s is well past the 1 s countdown. Because the countdown stops itself inside the tick,
        // the listener fires exactly once.
        advance(3_000);

        assertEquals(1, finished.get());
        assertEquals(0, countdown.getTime());
        assertFalse(countdown.isActive() || countdown.isRunning());
        // With 0 left, start refuses.
        assertFalse(countdown.start());
    }

    @Test
    public void resetCountdownNeverFinishes() {
        CountdownStopwatch countdown = new CountdownStopwatch(1_000);
        AtomicInteger finished = new AtomicInteger();
        countdown.addCountdownListener(finished::incrementAndGet);
        countdown.start();
        // reset removes the pending tick before it runs, so beforeTick never sees 0.
        countdown.reset();
        advance(3_000);

        assertEquals(0, finished.get());
        assertFalse(countdown.start());
    }

    @Test
    public void lapTimesCountFromThePreviousLap() {
        CountUpStopwatch stopwatch = new CountUpStopwatch();
        stopwatch.start();
        advance(1_000);
        stopwatch.addLap();
        advance(2_500);
        stopwatch.addLap();

        assertEquals(2, stopwatch.getLaps().get(1).getNumber());
        // Laps fall at 1000 and 3500 elapsed, and each time counts from the previous lap.
        assertEquals(1_000, stopwatch.getLaps().get(0).getTime());
        assertEquals(2_500, stopwatch.getLaps().get(1).getTime());
    }

    @Test
    public void formats() {
        assertEquals("1:02:03", TimeFormatter.formatHms(3_723_456));
        assertEquals("45", TimeFormatter.formatMillis(3_723_456));
        // A never-started stopwatch reads 0.
        assertEquals("0:00:00", TimeFormatter.formatElapsed(new CountUpStopwatch()));
        assertEquals(90f, TimeFormatter.toSecondHandAngle(15_000), 0f);
        // 75000 wraps to 15000 within its minute, hence 90 again.
        assertEquals(90f, TimeFormatter.toSecondHandAngle(75_000), 0f);
        assertEquals("<b>2.</b> 0:00:04.25", new Lap(2, 4_250).toString());
    }
}
