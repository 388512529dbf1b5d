/*
 * Runs a count-up stopwatch and a countdown in a service and mirrors their formatted times in an
 * ongoing foreground notification. When the countdown finishes, it rings an alarm and posts a
 * second notification. Clients reach the instance through LocalBinder and call getStopwatch or
 * startCountdown. Every tick of either timer goes to onStopwatchTick, which reformats both texts
 * and pushes the notification only when a text changed and the service is not stopped. shutdown
 * sets stopped and removes the notifications; restart undoes this only while a timer is active.
 * The alarm's close button comes back through onStartCommand with the STOP_ALARM_SOUND extra.
 */
package pl.weldevo.unicornstopwatchtimer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import pl.weldevo.unicornstopwatchtimer.R;
import pl.weldevo.unicornstopwatchtimer.timer.CountdownStopwatch;
import pl.weldevo.unicornstopwatchtimer.timer.CountUpStopwatch;
import pl.weldevo.unicornstopwatchtimer.timer.TimeFormatter;
import pl.weldevo.unicornstopwatchtimer.main.MainActivity;

public class TimerService extends Service {

    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews notificationViews;

    private CountUpStopwatch stopwatch;
    private CountdownStopwatch countdownTimer;

    private MediaPlayer alarmPlayer;

    private ServiceConnection serviceConnection;

    private LocalBinder binder = new LocalBinder();

    private boolean stopped;
    private int updateCounter;
    private String stopwatchText;
    private String countdownText;
    private boolean bound;

    /**
     * Each tap opens MainActivity in a fresh task with the action extra. The view id is the
     * request code, so views get separate PendingIntents; with one code, intents differing only in
     * extras would collapse into one.
     */
    private void setActionIntent(final int action, final int viewId, final RemoteViews views) {
        final Intent actionIntent = new Intent(getApplicationContext(), MainActivity.class);
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        actionIntent.putExtra("pl.weldevo.unicornstopwatchtimer.service.REMOTE_VIEW_ACTION", action);
        final PendingIntent appIntent = PendingIntent.
                getActivity(getApplicationContext(), viewId, actionIntent, 0);
        views.setOnClickPendingIntent(viewId, appIntent);
    }

    /**
     * The channel id is the package name, the same id both notification builders use. Its sound is
     * null because the alarm plays through MediaPlayer instead. It is created only on API 26+ (see
     * onCreate).
     */
    private void createNotificationChannel() {
        final CharSequence name = getString(R.string.app_name);
        final String description = getString(R.string.app_name);
        final int importance = NotificationManager.IMPORTANCE_DEFAULT;
        final NotificationChannel channel = new NotificationChannel(getPackageName(), name, importance);
        channel.setDescription(description);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setSound(null, null);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initStopwatch() {
        stopwatch = new CountUpStopwatch();

        stopwatch.addListener(() -> onStopwatchTick());

    }

    private Notification buildRunningNotification() {
        // notificationViews is replaced on every build; updateNotification writes the times into
        // this field, so it must belong to the current notification.
        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_timer_running);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());

        builder.setSmallIcon(R.drawable.timer_notification_icon);

        builder.setCustomContentView(notificationViews);
        builder.setCustomBigContentView(notificationViews);
        builder.setOngoing(true);
        builder.setContentTitle(getString(R.string.app_name));

        builder.setPriority(Notification.PRIORITY_HIGH);

        // 0 opens the stopwatch, 1 opens the countdown
        setActionIntent(0, R.id.stopwatchTextView, notificationViews);
        setActionIntent(0, R.id.notificationStopwatchImageView, notificationViews);
        setActionIntent(0, R.id.layout, notificationViews);
        setActionIntent(1, R.id.countDownTextView, notificationViews);
        setActionIntent(1, R.id.iconCountdown, notificationViews);

        return builder.build();
    }

    private boolean isActive() {
        return (countdownTimer != null && countdownTimer.isActive()) ||
                (stopwatch != null && stopwatch.isActive());
    }

    /**
     * After shutdown the finished countdown neither rings nor posts the alarm notification.
     */
    private void onCountdownFinished() {
        if(!stopped) {
            playAlarmSound();
            showAlarmNotification();
        }
    }

    private void onStopwatchTick() {
        if(updateTexts() && !stopped) {
            updateNotification();
        }
    }

    /**
     * Compares the formatted strings so that only a visible change triggers a notify. If two ticks
     * both format to the same text, the second returns false.
     */
    private boolean updateTexts() {
        boolean changed = false;
        if (stopwatch != null) {
            final String time = TimeFormatter.formatElapsed(stopwatch);
            if (!time.equals(stopwatchText)) {
                stopwatchText = time;
                changed = true;
            }
        }

        if (countdownTimer != null) {
            final String time = TimeFormatter.formatElapsed(countdownTimer);
            if (!time.equals(countdownText)) {
                countdownText = time;
                changed = true;
            }
        }
        return changed;
    }

    private void showAlarmNotification() {
        final RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_timer_alarm);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());

        builder.setSmallIcon(R.drawable.notification_alarm);

        builder.setCustomContentView(views);
        builder.setCustomBigContentView(views);
        builder.setOngoing(true);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setAutoCancel(true);

        builder.setPriority(Notification.PRIORITY_HIGH);
        // The alarm's open-app button goes to the countdown (action 1).
        setActionIntent(1, R.id.openAppButton, views);

        // The close button starts this service with STOP_ALARM_SOUND, handled in onStartCommand.
        Intent intent = new Intent(this, TimerService.class);
        intent.putExtra("STOP_ALARM_SOUND", true);

        final PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext()
                , 1, intent, 0);
        views.setOnClickPendingIntent(R.id.closeButton, pendingIntent);

        // Id 112 is separate from the running notification's 111, so both can show and be
        // cancelled independently.
        notificationManager.notify(112, builder.build());
    }

    private void startForegroundNotification() {
        notification = buildRunningNotification();
        startForeground(111, notification);
    }

    private void updateNotification() {
        try {
            updateCounter++;
            // The views are rebuilt every tenth update (calls 1 to 9 reuse them, the 10th
            // rebuilds) or when none exist yet.
            if(updateCounter >= 10 || notificationViews == null) {
                updateCounter = 0;
                notification = buildRunningNotification();
            }
            notificationViews.setTextViewText(R.id.stopwatchTextView, stopwatchText);
            notificationViews.setTextViewText(R.id.countDownTextView, countdownText);
            // Reposting with the foreground id 111 replaces the running notification in place.
            notificationManager.notify(111, notification);
        } catch (Exception e) {
            // After any failure the views are rebuilt and the counter reset; the texts are written
            // on the next update.
            updateCounter = 0;
            notification = buildRunningNotification();
        }
    }

    public CountdownStopwatch getCountdownTimer() {
        return countdownTimer;
    }

    /**
     * Any previous countdown is reset before being replaced. The new one reports both its finish
     * and its ticks here and starts right away.
     */
    public CountdownStopwatch startCountdown(long countdownValueMillis) {
        if(countdownTimer != null) {
            countdownTimer.reset();
        }
        countdownTimer = new CountdownStopwatch(countdownValueMillis);
        countdownTimer.addCountdownListener(() -> onCountdownFinished());
        countdownTimer.addListener(() -> onStopwatchTick());
        countdownTimer.start();
        return countdownTimer;
    }

    public CountUpStopwatch getStopwatch() {
        // The stopwatch is created lazily on first request.
        if (stopwatch == null) {
            initStopwatch();
        }
        return stopwatch;
    }

    /**
     * The stopped flag blocks notification updates and the alarm. The self-binding is released
     * only if it actually connected.
     */
    public void shutdown() {
        this.stopped = true;
        notificationManager.cancelAll();
        stopForeground(true);
        if(serviceConnection != null && bound) {
            bound = false;
            unbindService(serviceConnection);
        }
    }

    /**
     * Does nothing unless a timer is running. It binds to itself, returns to the foreground with a
     * fresh notification and fills in the times before clearing stopped.
     */
    public void restart() {
        if(isActive()) {
            bindToService();
            startForegroundNotification();
            updateNotification();
            this.stopped = false;
        }
    }

    public void playAlarmSound() {
        try {
            // A ringing alarm is left as is; a finished player is released and replaced.
            if (alarmPlayer != null && alarmPlayer.isPlaying()) {
                return;
            }
            if (alarmPlayer != null) {
                alarmPlayer.release();
            }
            alarmPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.timer_ring);
            if (afd == null) return;
            alarmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            alarmPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            alarmPlayer.prepare();
            alarmPlayer.setLooping(true);
            alarmPlayer.start();
        } catch(Exception e) {
            Log.e("kestrel", "TimerService.playAlarmSound", e);
        }
    }

    /**
     * Replaces the stopwatch with a new instance and tick listener; callers must call getStopwatch
     * again to get it.
     */
    public void resetStopwatch() {
        initStopwatch();
    }

    /**
     * Starting the service as well as binding keeps it alive after unbinding. bound turns true
     * only once the connection is made, which shutdown checks.
     */
    public void bindToService() {
        final Intent intent = new Intent(this, TimerService.class);
        startService(intent);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                bound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) { }
        };
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void stopAlarmSound() {
        if (alarmPlayer != null) {
            try {
                // stop throws if the player is not in a stoppable state; the error is logged and
                // the player is still released.
                alarmPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e("kestrel", "TimerService.stopAlarmSound", e);
            }
            alarmPlayer.release();
            alarmPlayer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getApplication().
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // Starting texts shown until the first tick formats real times.
        this.stopwatchText = "0:00:00";
        this.countdownText = "0:00:00";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Clears the alarm notification and also the running one when the stopwatch is not
            // running. The alarm sound always stops.
            if (intent.getBooleanExtra("STOP_ALARM_SOUND", false)) {
                if(notificationManager != null) {
                    notificationManager.cancel(112);
                    if(stopwatch == null || !stopwatch.isActive()) {
                        notificationManager.cancel(111);
                    }
                }
                stopAlarmSound();
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, hence the null check above.
        return START_STICKY;
    }

    /**
     * Returns this service instance directly, for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
