/*
 * Robolectric tests of TimerService's notifications, driven through its public methods with no
 * activity. JUnit builds a fresh service for every test. Notification 111 is the running one and
 * 112 the alarm.
 */
package pl.weldevo.unicornstopwatchtimer.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class TimerServiceTest {

    private final TimerService service = Robolectric.setupService(TimerService.class);
    private final ShadowNotificationManager notifications =
            shadowOf(service.getSystemService(NotificationManager.class));

    @Test
    public void goesForegroundOnlyWhileATimerIsActive() {
        // With no active timer, restart must not go foreground; once the stopwatch starts, the
        // same call does.
        service.restart();
        assertNull(shadowOf(service).getLastForegroundNotification());

        service.getStopwatch().start();
        service.restart();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void closingTheAlarmKeepsTheRunningNotificationWhileTheStopwatchCounts() {
        service.getStopwatch().start();
        service.restart();
        service.startCountdown(1_000);
        // 2 s is past the 1 s countdown, so the alarm notification has been posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2_000));
        assertNotNull(notifications.getNotification(112));

        // The STOP_ALARM_SOUND intent goes straight to onStartCommand. It must clear only the
        // alarm, because the stopwatch still counts.
        service.onStartCommand(new Intent(service, TimerService.class)
                .putExtra("STOP_ALARM_SOUND", true), 0, 1);
        assertNull(notifications.getNotification(112));
        assertNotNull(notifications.getNotification(111));
    }

    @Test
    public void aReplacedCountdownNeverRings() {
        service.startCountdown(1_000);
        // The second countdown replaces the first, so nothing rings at the first one's 1 s mark.
        service.startCountdown(5_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2_000));
        assertNull(notifications.getNotification(112));
    }
}
