/*
 * End-to-end Robolectric tests of the main screen, run against the real TimerService that AppStart
 * wires in. Each test starts the activity, acts through click, pick and advance, then reads views,
 * dialogs, notifications and private fields by reflection. The main looper's clock moves only when
 * advance calls idleFor. Times such as 66 s therefore come out exact, and the 33 ms tick runs in
 * step with the clock. tearDown clears the static no-ads flag, so a purchase in one test cannot
 * leak into the next.
 */
package pl.weldevo.unicornstopwatchtimer.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import lib.core.billing.BillingManager;
import lib.core.common.PremiumState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import pl.weldevo.unicornstopwatchtimer.AppStart;
import pl.weldevo.unicornstopwatchtimer.R;
import pl.weldevo.unicornstopwatchtimer.menu.AboutFragment;
import pl.weldevo.unicornstopwatchtimer.menu.MenuFragment;
import pl.weldevo.unicornstopwatchtimer.menu.MoreAppsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh service and activity.
     */
    private final AppStart app = new AppStart();
    private MainActivity activity;

    @After
    public void tearDown() {
        PremiumState.setNoAdsPurchased(false);
    }

    private void start(Intent intent) {
        // Frames take no time here, so that idling leaves the clock where it is.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        activity = app.start(intent);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted, such as fragment transactions and dialogs, without moving
        // the clock.
        shadowOf(getMainLooper()).idle();
    }

    private static void advance(long millis) {
        // Moves the fake clock and runs every message that falls due meanwhile, including each 33
        // ms tick.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Answers the picker that the last click opened, with Set or Cancel.
     */
    private void pick(int minutes, int seconds, int button) {
        // The picker must be the newest dialog, so call this right after the click that opens it.
        // The values are set before the button is clicked so the button reads them.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((NumberPicker) picker.findViewById(R.id.minutesNumberPicker)).setValue(minutes);
        ((NumberPicker) picker.findViewById(R.id.secondsNumberPicker)).setValue(seconds);
        picker.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void startFiveSecondCountdown() {
        // Every media source reads as a 1000 ms clip with no preparation delay. Without info for a
        // source, Robolectric's player rejects it and the alarm could not play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        start(null);
        click(R.id.countDownButton);
        pick(0, 5, R.id.setButton);
    }

    private boolean alarmPlaying() {
        // Reads the service's private alarmPlayer; null counts as not playing.
        MediaPlayer player = ReflectionHelpers.getField(app.service, "alarmPlayer");
        return player != null && player.isPlaying();
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragments_placeholder);
    }

    @Test
    public void startShowsStopwatchAtZeroFeedbackDialogAndNoAdsButton() {
        start(null);

        assertEquals("0:00:00", text(R.id.timeLargeDigitsTextView));
        assertEquals("00", text(R.id.timeSmallDigitsTextView));
        // The first dialog shown after launch is expected to be the feedback dialog, recognized by
        // its app-name title.
        AlertDialog feedback = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(feedback.isShowing());
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) feedback.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals(View.VISIBLE, visibility(R.id.noAdsButton));
    }

    @Test
    public void stopwatchCountsPausesAndRestarts() {
        start(null);
        click(R.id.startStopButton);
        // 66 s of ticks puts 1:06 on the digits. It is also 6 s into the minute, which
        // toSecondHandAngle turns into 36 degrees.
        advance(66_000);

        assertEquals("0:01:06", text(R.id.timeLargeDigitsTextView));
        assertEquals("00", text(R.id.timeSmallDigitsTextView));
        // The unicorn's rotation and the stars view's private angle both follow that second-hand
        // angle.
        assertEquals(36f, activity.findViewById(R.id.unicornLayout).getRotation(), 0.01f);
        assertEquals(36f, (float) ReflectionHelpers.getField(
                activity.findViewById(R.id.starsBackground), "angle"), 0.01f);

        // The second click pauses, so the 5 s after it leave the digits at 1:06.
        click(R.id.startStopButton);
        advance(5_000);
        assertEquals("0:01:06", text(R.id.timeLargeDigitsTextView));

        click(R.id.restartButton);
        assertEquals("0:00:00", text(R.id.timeLargeDigitsTextView));
    }

    @Test
    public void countdownAsksForItsLengthAndCancelKeepsTheView() {
        start(null);
        click(R.id.countDownButton);
        pick(1, 30, R.id.cancelButton);
        // Cancel keeps the stopwatch view, whose unicorn is mirrored at scaleX -1; Set switches to
        // the countdown view at 1.
        assertEquals(-1f, activity.findViewById(R.id.unicornLayout).getScaleX(), 0f);

        click(R.id.countDownButton);
        pick(1, 30, R.id.setButton);
        assertEquals(1f, activity.findViewById(R.id.unicornLayout).getScaleX(), 0f);
        // Once the countdown view shows, the activity is expected to have stopped listening to the
        // service's stopwatch ticks.
        List<?> stopwatchListeners = ReflectionHelpers.getField(app.service.getStopwatch(),
                "listeners");
        assertFalse(stopwatchListeners.contains(activity));
        // 90 s set and 30 s gone leaves 1:00.
        advance(30_000);
        assertEquals("0:01:00", text(R.id.timeLargeDigitsTextView));

        Dialog before = ShadowDialog.getLatestDialog();
        // Restart in the countdown view opens a new picker; assertNotSame proves a new dialog
        // appeared.
        click(R.id.restartButton);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alarmRingsAtZeroUntilOkAndStartThenAsksAgain() {
        startFiveSecondCountdown();
        // 6 s covers the 5 s countdown, so the tick that finds 0 has brought up the alarm dialog
        // and sound.
        advance(6_000);

        assertEquals("0:00:00", text(R.id.timeLargeDigitsTextView));
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertTrue(alarm.isShowing());
        assertTrue(alarmPlaying());
        // No idle follows this click, so the dialog and the sound must stop within the click
        // itself.
        alarm.findViewById(R.id.okButton).performClick();
        assertTrue(!alarm.isShowing() && !alarmPlaying());

        // With no time left the countdown cannot start, so the start button is expected to ask for
        // a new length.
        click(R.id.startStopButton);
        assertNotSame(alarm, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The countdown tab, tapped again while it shows, sets the next countdown.
        pick(0, 5, R.id.cancelButton);
        click(R.id.countDownButton);
        pick(0, 5, R.id.setButton);
        // 5 s set and 1 s gone leaves 4000 ms, shown as 0:00:04.
        advance(1_000);
        assertEquals("0:00:04", text(R.id.timeLargeDigitsTextView));
    }

    @Test
    public void lapsRecordWhileActiveShowNewestFourAndAllInTheGrid() {
        start(null);
        click(R.id.lapButton);
        assertEquals("", text(R.id.lapText1));

        click(R.id.startStopButton);
        // Waits of 1 to 5 s make lap n last n seconds. The four lap lines show the newest four,
        // laps 2 to 5.
        for (int lap = 1; lap <= 5; lap++) {
            advance(1_000 * lap);
            click(R.id.lapButton);
        }
        // toString drops the bold markup, so the line reads as plain text.
        assertEquals("2. 0:00:02.00", text(R.id.lapText1));
        assertEquals("5. 0:00:05.00", text(R.id.lapText4));

        click(R.id.lapsButton);
        GridView grid = activity.findViewById(R.id.lapsView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid's adapter holds all five laps, with the oldest at position 0.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("1. 0:00:01.00", ((TextView) grid.getAdapter().getView(0, null, grid))
                .getText().toString());
    }

    @Test
    public void menuOpensAboutRateAndMoreAppsAndBackReturns() {
        start(null);
        click(R.id.menuButton);
        assertTrue(shownFragment() instanceof MenuFragment);

        click(R.id.aboutUsImageView);
        assertTrue(shownFragment() instanceof AboutFragment);
        // Each link click queues one started activity, which lastStartedData takes off the queue
        // before the next click.
        click(R.id.weldevo);
        assertEquals("http://studio.example", lastStartedData());
        click(R.id.facebook);
        assertEquals("https://www.facebook.com/samplestudio", lastStartedData());
        click(R.id.twitter);
        assertEquals("https://twitter.com/samplestudio", lastStartedData());
        // Back pops the fragment back stack, and the idle lets the pop finish before the check.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shownFragment() instanceof MenuFragment);

        // Rate opens an external view intent for the app's own package, not a fragment.
        click(R.id.rateUsImageView);
        assertEquals("market://details?id=pl.weldevo.unicornstopwatchtimer", lastStartedData());

        click(R.id.moreAppsImageView);
        assertTrue(shownFragment() instanceof MoreAppsFragment);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shownFragment() instanceof MenuFragment);
    }

    private String lastStartedData() {
        // Takes the oldest queued start. If the click started nothing, this is null and getAction
        // throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void viewSwitchIsSavedAndRemoteViewActionOpensCountdown() {
        start(null);
        click(R.id.countDownButton);
        pick(0, 10, R.id.setButton);
        // Picking a countdown saves view state 1 in the activity's private preferences; the laps
        // view saves 2.
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("LAST_VIEW_STATE", -1));

        // A second launch carries remote-view action 1, as the notification's countdown icon
        // sends, and must open in the countdown view.
        start(new Intent().putExtra(
                "pl.weldevo.unicornstopwatchtimer.service.REMOTE_VIEW_ACTION", 1));
        assertEquals(1f, activity.findViewById(R.id.unicornLayout).getScaleX(), 0f);
    }

    @Test
    public void noAdsStaysUnpaidUntilThePurchaseIsOwned() {
        start(null);
        // With nothing owned, the purchase answers unpaid, so the ads and the button stay.
        click(R.id.noAdsButton);
        assertEquals(View.VISIBLE, visibility(R.id.adsLayout));
        assertEquals(View.VISIBLE, visibility(R.id.noAdsButton));

        // Marks the no-ads item owned on the activity's private billing object. The next click's
        // purchase then succeeds, and both ads and button go away.
        BillingManager billing = ReflectionHelpers.getField(activity, "billingClient");
        billing.setOwned("pl.weldevo.unicornstopwatchtimer.noads");
        click(R.id.noAdsButton);
        assertEquals(View.GONE, visibility(R.id.adsLayout));
        assertEquals(View.GONE, visibility(R.id.noAdsButton));
    }

    @Test
    public void lapsTabSwitchesAsTheInterstitialClosesAtOnce() {
        start(null);
        // The interstitial reports closed at once here. The laps view therefore shows right after
        // the click, hides restart and saves view state 2.
        click(R.id.lapsButton);
        assertEquals(View.VISIBLE, visibility(R.id.lapsBackground));
        assertEquals(View.GONE, visibility(R.id.restartButton));
        assertEquals(2, activity.getPreferences(Context.MODE_PRIVATE).getInt("LAST_VIEW_STATE", -1));
    }

    /**
     * The running (111) or alarm (112) notification's view, as the notification shade shows it.
     */
    private View notificationView(int id) {
        // Applying the RemoteViews inflates the notification's layout, so its texts and click
        // targets can be read like normal views.
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(id);
        return notification == null ? null
                : notification.contentView.apply(activity, new FrameLayout(activity));
    }

    private String notificationText(int viewId) {
        return ((TextView) notificationView(111).findViewById(viewId)).getText().toString();
    }

    private Intent tap(int notificationId, int viewId) {
        notificationView(notificationId).findViewById(viewId).performClick();
        // The PendingIntent behind the clicked view starts an activity, which is recorded on the
        // application rather than on the activity.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void backgroundNotificationShowsBothTimesOpensTheViewsAndGoesOnStart() {
        start(null);
        click(R.id.startStopButton);
        advance(2_000);
        // The activity goes to the background after 2 s of counting; 3.1 s more gives 5.1 s, shown
        // as 0:00:05.
        app.controller.pause().stop();
        advance(3_100);

        assertNotNull(shadowOf(app.service).getLastForegroundNotification());
        assertEquals("0:00:05", notificationText(R.id.stopwatchTextView));
        assertEquals("0:00:00", notificationText(R.id.countDownTextView));
        String action = "pl.weldevo.unicornstopwatchtimer.service.REMOTE_VIEW_ACTION";
        // Tapping the body asks for view 0, the stopwatch; the countdown icon asks for view 1.
        assertEquals(0, tap(111, R.id.layout).getIntExtra(action, -1));
        assertEquals(1, tap(111, R.id.iconCountdown).getIntExtra(action, -1));

        // Back in the foreground, the running notification is expected to go and the service to
        // leave the foreground.
        app.controller.start();
        assertNull(notificationView(111));
        assertTrue(shadowOf(app.service).isForegroundStopped());
    }

    @Test
    public void countdownEndingInBackgroundRingsAndCloseClearsItsNotifications() {
        startFiveSecondCountdown();
        // The 5 s countdown ends while the activity is stopped, so the service posts alarm
        // notification 112 and plays the sound.
        app.controller.pause().stop();
        advance(6_000);

        assertNotNull(notificationView(112));
        assertTrue(alarmPlaying());
        notificationView(112).findViewById(R.id.closeButton).performClick();
        // Robolectric only records startService intents. The test therefore hands the last one,
        // sent by the close click, to onStartCommand itself.
        List<Intent> started = shadowOf(activity.getApplication()).getAllStartedServices();
        Intent close = started.get(started.size() - 1);
        app.service.onStartCommand(close, 0, 1);
        // The stopwatch was never started, so closing clears the running notification as well as
        // the alarm.
        assertNull(notificationView(112));
        assertNull(notificationView(111));
        assertFalse(alarmPlaying());
    }
}
