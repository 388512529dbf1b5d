/*
 * Drives the app's main screen: a clock face, a digit readout and bottom tabs that switch between
 * a stopwatch, a countdown, a laps grid and a menu. The timers live in a bound TimerService. Once
 * the binding connects, attachService picks the timer for the current view state, registers this
 * activity as its listener and applies the tab visuals. Every timer switch goes through
 * refreshTimer, which detaches the old listener before attaching the new one and rebinding the
 * laps controller. The view state is saved in preferences or can arrive as an intent extra, and
 * interstitials and a no-ads purchase wrap the navigation.
 */
package pl.weldevo.unicornstopwatchtimer.main;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import lib.core.billing.BillingFactory;
import lib.core.billing.BillingManager;
import lib.core.billing.PurchaseListener;
import lib.core.common.AdsActivity;
import lib.core.common.InterstitialManager;
import lib.core.common.PremiumState;
import lib.core.common.StoreLinks;
import lib.core.dialog.AppDialog;

import java.util.List;
import java.util.Locale;

import pl.weldevo.unicornstopwatchtimer.AdIds;
import pl.weldevo.unicornstopwatchtimer.AdsHost;
import pl.weldevo.unicornstopwatchtimer.R;
import pl.weldevo.unicornstopwatchtimer.menu.AboutFragment;
import pl.weldevo.unicornstopwatchtimer.menu.MenuFragment;
import pl.weldevo.unicornstopwatchtimer.menu.MenuFragmentListener;
import pl.weldevo.unicornstopwatchtimer.menu.MoreAppsFragment;
import pl.weldevo.unicornstopwatchtimer.service.TimerService;
import pl.weldevo.unicornstopwatchtimer.timer.BaseStopwatch;
import pl.weldevo.unicornstopwatchtimer.timer.CountdownListener;
import pl.weldevo.unicornstopwatchtimer.timer.CountdownStopwatch;
import pl.weldevo.unicornstopwatchtimer.timer.Stopwatch;
import pl.weldevo.unicornstopwatchtimer.timer.TickListener;
import pl.weldevo.unicornstopwatchtimer.timer.TimeFormatter;

public class MainActivity extends AdsActivity implements AdsHost, TickListener,
        CountdownListener, MenuFragmentListener, PurchaseListener {

    /**
     * These view fields are filled by MainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they hold null before that.
     */
    ImageView timerBackground;
    StarsPieView starsBackground;
    ImageView clockFaceImageView;
    ImageView startStopButton;
    AppCompatTextView timeLargeDigitsTextView;
    ImageView menuBackground;
    LinearLayout menuButton;
    LinearLayout stopwatchButton;
    LinearLayout timerButton;
    LinearLayout lapsButton;
    LinearLayout adsBorder;
    RelativeLayout adsLayout;
    FrameLayout fragmentsPlaceholder;
    RelativeLayout mainScreenLayout;
    AppCompatTextView timeSmallDigitsTextView;
    ImageView restartButton;
    LinearLayout leftLapsView;
    LinearLayout rightLapsView;
    AppCompatTextView menuTextView;
    AppCompatTextView stopwatchTextView;
    AppCompatTextView countDownTextView;
    AppCompatTextView lapsTextView;
    ImageView lapButton;
    GridView lapsGridView;
    View lapsBackground;
    View noAdsButton;
    View unicornLayout;
    View unicornImageView;
    /**
     * The four lap text views, in the order lapText1 to lapText4, are handed to the
     * LapsGridController.
     */
    List<TextView> lapsTextViews;

    /**
     * These view-state codes are also stored under LAST_VIEW_STATE and read from the launching
     * intent's extra, so changing their values breaks saved and incoming states.
     */
    private static final int STOPWATCH = 0;
    private static final int COUNTDOWN = 1;
    private static final int LAPS = 2;
    private static final int MENU = 3;
    /**
     * True between onStop and onStart. attachService reads it because the connection can complete
     * after onStart has already run.
     */
    private boolean stopped;
    private Stopwatch timer;
    /**
     * Set by the connection callbacks. onDestroy unbinds only when it is true.
     */
    private boolean serviceBound;
    private TimerService timerService;
    private LapsGridController lapsController;
    /**
     * Set when More apps or About is opened from the menu, so the next back press pops that page
     * instead of finishing the activity.
     */
    private boolean fromMenu;
    /**
     * Created lazily on the first click of the no-ads button.
     */
    private BillingManager billingClient;
    /**
     * Holds one of STOPWATCH, COUNTDOWN, LAPS or MENU. currentTimer and the click handlers branch
     * on it.
     */
    private int viewState;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        // The binder is cast to TimerService.LocalBinder, so the service must run in this process.
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceBound = true;
            TimerService.LocalBinder binder = (TimerService.LocalBinder) service;
            // All service-dependent setup happens here rather than in onCreate, because binding
            // completes asynchronously.
            attachService(binder.getService());
        }

        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };

    private void bindTimerService() {
        Intent intent = new Intent(this, TimerService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The service reaches this
        // activity through serviceConnection.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void readViewState() {
        Intent intent = getIntent();
        // With no intent the last saved state is used. With an intent the extra decides,
        // defaulting to STOPWATCH when absent, and the saved state is not consulted.
        viewState = intent == null ? loadLastViewState() : intent.getIntExtra(
                "pl.weldevo.unicornstopwatchtimer.service.REMOTE_VIEW_ACTION", STOPWATCH);
    }

    // Stops the current timer from notifying this activity
    private void detachTimer() {
        if (timer != null) {
            timer.removeListener(this);
        }
    }

    /**
     * With no countdown, or an inactive one, the user picks a duration first, and cancelling
     * changes nothing. An active countdown is simply shown.
     */
    private void startCountDown() {
        BaseStopwatch timer = timerService.getCountdownTimer();
        if (timer == null || !timer.isActive()) {
            showTimePicker(new TimePickerListener() {
                @Override
                public void onTimeSet(long millis) {
                    timerService.startCountdown(millis);
                    // On the countdown tab, setViewStateAndRefresh would skip the refresh because
                    // the state is unchanged, so refreshTimer is called directly.
                    if (viewState == COUNTDOWN) {
                        refreshTimer();
                    } else {
                        setViewStateAndRefresh(COUNTDOWN);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            setViewStateAndRefresh(COUNTDOWN);
        }
    }

    /**
     * The countdown tab gets the service's countdown timer, creating a zero-length one if none
     * exists, and registers for its finish callback on every call. The other three states all use
     * the stopwatch.
     */
    private Stopwatch currentTimer() {
        if (viewState == COUNTDOWN) {
            CountdownStopwatch timer = timerService.getCountdownTimer();
            if (timer == null) {
                timer = newTimer();
            }
            timer.addCountdownListener(this);

            return timer;
        }

        return timerService.getStopwatch();
    }

    private int loadLastViewState() {
        return getPreferences(MODE_PRIVATE).getInt("LAST_VIEW_STATE",
                STOPWATCH);
    }

    @Override
    public RelativeLayout getAdsLayout() {
        return findViewById(R.id.adsLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * If the purchase is already made, ads are hidden at once. Otherwise the no-ads button starts
     * a purchase with this activity as both host and PurchaseListener.
     */
    private void setupNoAds() {
        if (PremiumState.isNoAdsPurchased()) {
          hideAds();
        } else {
            noAdsButton.setVisibility(View.VISIBLE);
            noAdsButton.setOnClickListener(v -> {
                if (billingClient == null) {
                    billingClient = BillingFactory.create(this);
                }
                billingClient.purchase("pl.weldevo.unicornstopwatchtimer.noads", MainActivity.this, MainActivity.this);
            });
        }
    }

    @Override
    public void hideAds() {
        // Extends the base hiding so the no-ads button disappears along with the ads.
        super.hideAds();
        noAdsButton.setVisibility(View.GONE);
    }

    @Override
    public void onSkuLoaded(String sku) {

    }

    private void showFeedback() {
        // Builds and shows the app dialog on every onCreate.
        new AppDialog.Builder(this, R.string.app_name, R.drawable.ic_launcher)
                .build()
                .show();
    }

    @Override
    public void onPurchaseError(String errorMessage) {

    }

    /**
     * Order matters: the old timer must lose this listener before the field is replaced, or it
     * keeps calling onTick. Then the new timer is attached and the laps controller follows it.
     */
    private void refreshTimer() {
        detachTimer();
        timer = currentTimer();
        attachTimer(timer);
        bindLapsController();
    }

    /**
     * The first call creates the controller and wires the lap button once. Later calls only swap
     * its timer, and applyViewState relies on the controller already existing.
     */
    private void bindLapsController() {
        if (lapsController == null) {
            lapsController = new LapsGridController(lapsTextViews, currentTimer(), lapsGridView);
            lapButton.setOnClickListener(v -> lapsController.addLap());
        } else {
            lapsController.setLapTimer(currentTimer());
        }
    }

    private void updateStartStopButton() {
        boolean active = currentTimer().isRunning();
        startStopButton.setImageResource(active ? R.drawable.btn_stop
                : R.drawable.btn_start);

        // The unicorn's background must be an AnimationDrawable. It animates only while the
        // current timer runs.
        AnimationDrawable ad = (AnimationDrawable) unicornImageView.getBackground();
        if (active) {
            ad.start();
        } else {
            ad.stop();
        }
    }

    public void showTime(long millis) {
        timeLargeDigitsTextView.setText(TimeFormatter.formatHms(millis));
        timeSmallDigitsTextView.setText(TimeFormatter.formatMillis(millis));
    }

    private void setUnicornRotation(float angle){
        unicornLayout.setRotation(angle);
    }

    @Override
    public void onPurchasesUpdated(List<com.android.billingclient.api.Purchase> purchases) {
    }

    @Override
    public void onPurchased(String sku) {
        // Only the no-ads SKU removes ads; any other SKU is ignored.
        if (sku.equals("pl.weldevo.unicornstopwatchtimer.noads")) {
            hideAds();
            runOnUiThread(() -> hideAds());
        }
    }

    /**
     * Callback for showTimePicker. onTimeSet receives the chosen duration in milliseconds.
     */
    interface TimePickerListener {
        void onTimeSet(long millis);

        void onCancel();
    }

    /**
     * The range is 0 to maxValue with wrap-around. Blocking descendant focus keeps the soft
     * keyboard from editing the value, and Locale.US keeps the padded digits ASCII whatever the
     * device locale.
     */
    private void setupPicker(NumberPicker picker, int maxValue, String format) {
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMaxValue(maxValue);
        picker.setMinValue(0);
        picker.setWrapSelectorWheel(true);
        picker.setFormatter(value -> String.format(Locale.US, format, value));
    }

    /**
     * Registers for ticks, then syncs the button and clock at once so the screen is right before
     * the first tick.
     */
    private void attachTimer(Stopwatch timer) {
        timer.addListener(this);
        updateStartStopButton();
        updateClock();
    }

    /**
     * Runs when the binding connects. The view state must be read before refreshTimer, because
     * currentTimer picks the timer from viewState. refreshTimer must also come before
     * applyViewState, which needs the laps controller. When the activity is visible, shutdown is
     * called here because onStart ran while timerService was still null.
     */
    public void attachService(TimerService service) {
        timerService = service;
        timerService.stopAlarmSound();
        readViewState();

        startStopButton.setOnClickListener(v -> toggleStartStop());
        restartButton.setOnClickListener(v -> restartTimer());

        refreshTimer();

        if (!stopped) {
            timerService.shutdown();
        }

        applyViewState(viewState);
    }

    @Override
    public void onCountdownFinished() {
        // The work is posted to the UI thread. The null check covers a post that runs after
        // onDestroy cleared timerService. The alarm dialog appears on any tab, but the button and
        // clock refresh only on the countdown tab.
        runOnUiThread(() -> {
            if (timerService == null) {
                return;
            }
            if (viewState == COUNTDOWN) {
                updateStartStopButton();
                updateClock();
            }
            showAlarmDialog();
        });
    }

    @Override
    public void onTick() {
        updateClock();
    }

    @Override
    public String getAppId() {
        return AdIds.getAppId(this);
    }

    @Override
    public String getInterstitialUnitId() {
        return AdIds.getInterstitialUnitId(this);
    }

    @Override
    public String getBannerUnitId() {
        return AdIds.getBannerUnitId(this);
    }

    @Override
    public boolean isTestMode() {
        return AdIds.isTestMode(this);
    }

    @Override
    public void onBackPressed() {
        // From a menu subpage, back pops that page. Everywhere else it finishes the activity
        // rather than unwinding the fragment back stack.
        if (fromMenu) {
            fromMenu = false;
            super.onBackPressed();
        } else {
            finish();
        }
    }

    private void showTimePicker(final TimePickerListener listener) {
        // The dialog ignores outside touches, so it closes only through Set or Cancel, each of
        // which calls the listener and then dismisses.
        final Dialog d = new Dialog(this);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
        d.setCanceledOnTouchOutside(false);
        d.setContentView(R.layout.time_picker);
        final Button setTimeButton = d.findViewById(R.id.setButton);
        final Button cancelButton = d.findViewById(R.id.cancelButton);

        final NumberPicker hoursPicker = d
                .findViewById(R.id.hoursNumberPicker);
        setupPicker(hoursPicker, 24, "%02d h");

        final NumberPicker minutesPicker = d
                .findViewById(R.id.minutesNumberPicker);
        setupPicker(minutesPicker, 59, "%02d m");

        final NumberPicker secondsPicker = d
                .findViewById(R.id.secondsNumberPicker);
        setupPicker(secondsPicker, 59, "%02d s");
        setTimeButton.setOnClickListener(v -> {
            // int arithmetic is enough here, since the largest pick, 24 h 59 m 59 s, is 89,999,000
            // ms. For example, 1 h 2 m 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000.
            final long millis =
                    hoursPicker.getValue() * 3600000 +
                            minutesPicker.getValue() * 60000 +
                            secondsPicker.getValue() * 1000;
            listener.onTimeSet(millis);
            d.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            listener.onCancel();
            d.dismiss();
        });
        d.show();
    }

    private void updateClock() {
        // Posted to the UI thread so it works when called from any thread, and the timer field is
        // read when the post runs. The same second-hand angle turns both the stars pie and the
        // unicorn.
        runOnUiThread(() -> {
            float angle = TimeFormatter.toSecondHandAngle(timer.getTime());
            starsBackground.setAngle(angle);
            setUnicornRotation(angle);
            showTime(timer.getTime());
        });
    }

    /**
     * Moves the stars pie and clock face together by vertical bias, with the face 0.01 higher than
     * the pie. For example, 0.73 gives the face 0.72.
     */
    private void setRingOffset(float offset) {
        ConstraintLayout.LayoutParams starsPieLayoutParams =
                (ConstraintLayout.LayoutParams) starsBackground.getLayoutParams();

        ConstraintLayout.LayoutParams clockFaceLayoutParams =
                (ConstraintLayout.LayoutParams) clockFaceImageView.getLayoutParams();

        starsPieLayoutParams.verticalBias = offset;
        clockFaceLayoutParams.verticalBias = offset - 0.01F;

        starsBackground.setLayoutParams(starsPieLayoutParams);
        clockFaceImageView.setLayoutParams(clockFaceLayoutParams);
    }

    private void restartTimer() {

        // On the stopwatch tab, restart resets and reattaches the timer. Otherwise the current
        // timer is detached while the picker is open; Set starts a new countdown and Cancel
        // reattaches the current timer.
        if (viewState == STOPWATCH) {
            timerService.resetStopwatch();
            refreshTimer();
            return;
        }

        detachTimer();

        showTimePicker(new TimePickerListener() {

            @Override
            public void onTimeSet(long millis) {
                timer = timerService.startCountdown(millis);
                refreshTimer();
            }

            @Override
            public void onCancel() {
                refreshTimer();
            }
        });
    }

    private void showAlarmDialog() {
        // The sound starts before the dialog appears. It stops on OK, in attachService and in
        // onDestroy.
        timerService.playAlarmSound();

        final Dialog d = new Dialog(this);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
        d.setCanceledOnTouchOutside(false);
        d.setContentView(R.layout.pop_up_timer_alarm);
        View okButton = d.findViewById(R.id.okButton);

        okButton.setOnClickListener(v -> {
            timerService.stopAlarmSound();
            d.dismiss();
        });

        d.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before anything that touches the view fields. The service is
        // bound here, but its setup runs later in attachService.
        ButterKnife.bind(this);
        bindTimerService();

        adjustLayoutForScreen();

        // After the first layout pass, the small digits are sized to 60% of the large digits'
        // pixel size (100 px gives 60 px). The listener then removes itself so this runs once.
        mainScreenLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                timeSmallDigitsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeLargeDigitsTextView.getTextSize() * 0.6f);
                mainScreenLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        showFeedback();
        setupNoAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both timers before unbinding and stops any alarm. timerService is
        // nulled so that posted callbacks such as onCountdownFinished return early.
        detachTimer();

        if (serviceBound) {
            if (timerService.getCountdownTimer() != null) {
                timerService.getCountdownTimer().removeCountdownListener(this);
            }
            timerService.stopAlarmSound();
            unbindService(serviceConnection);
            timerService = null;
            serviceBound = false;
        }
    }

    @Override
    protected void onStart() {
        // stopped is cleared before anything else so attachService sees the activity as visible.
        // Once bound, shutdown here and restart in onStop are called on each visibility change.
        stopped = false;
        super.onStart();

        if (timerService != null) {
            timerService.shutdown();
        }
    }

    @Override
    protected void onStop() {
        stopped = true;
        if (timerService != null) {
            timerService.restart();
        }
        super.onStop();
    }

    public void onBottomButtonClicked(View v) {
        InterstitialManager target;
        InterstitialManager.OnAdClosedListener action;
        // Stopwatch and countdown switch at once. Laps and menu first go through the interstitial
        // manager and switch in its close callback, and unknown ids do nothing.
        switch (v.getId()) {
            case R.id.stopwatchButton:
                setViewStateAndRefresh(STOPWATCH);
                return;
            case R.id.countDownButton:
                startCountDown();
                return;
            case R.id.lapsButton:
                target = getInterstitialManager();
                action = result -> switchToState(LAPS);
                break;
            case R.id.menuButton:
                target = getInterstitialManager();
                action = result -> switchToState(MENU);
                break;
            default:
                return;
        }

        target.showAd(action);
    }

    private void saveViewState(int newState) {
        // Leaving MENU pops the back stack through the MenuFragment entry, which also removes any
        // More apps or About page pushed above it. The new state is then saved with apply() for
        // readViewState's no-intent path.
        if (viewState == MENU) {
            getSupportFragmentManager().popBackStack("MenuFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        viewState = newState;
        getPreferences(MODE_PRIVATE).edit()
                .putInt("LAST_VIEW_STATE", newState).apply();
    }

    private void applyViewState(int state) {
        // Only visuals change here. MENU pushes a new MenuFragment, and the active tab gets the
        // highlight while the others get resource 0. LAPS and MENU show the laps backdrop and hide
        // restart, and the unicorn is mirrored except on COUNTDOWN.
        if (state == MENU){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragments_placeholder, new MenuFragment());
            fragmentTransaction.addToBackStack("MenuFragment");
            fragmentTransaction.commit();
        }

        menuTextView.setBackgroundResource(state == MENU ? R.drawable.active : 0);
        stopwatchTextView.setBackgroundResource(state == STOPWATCH ? R.drawable.active : 0);
        countDownTextView.setBackgroundResource(state == COUNTDOWN ? R.drawable.active : 0);
        lapsTextView.setBackgroundResource(state == LAPS ? R.drawable.active : 0);

        lapsBackground.setVisibility(state == LAPS || state == MENU ? View.VISIBLE : View.GONE);
        restartButton.setVisibility(state == LAPS || state == MENU ? View.GONE : View.VISIBLE);

        lapsController.setGridVisible(state == LAPS);

        unicornLayout.setScaleX(state == COUNTDOWN ? 1 : -1);
    }

    // Sizes the clock ring according to the screen's aspect ratio
    private void adjustLayoutForScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float ratio = (float) displayMetrics.heightPixels / displayMetrics.widthPixels;

        // The ratio is height over width, and each band picks a bias; 1.7 or more keeps the
        // layout's own value. A 1280x800 screen gives exactly 1.6, which falls in the 1.6 to 1.7
        // band and gets 0.91, while 1920x1080 gives about 1.78 and changes nothing.
        if (ratio < 1.3f)
            setRingOffset(0.68f);
        else if (ratio < 1.4f)
            setRingOffset(0.73f);
        else if (ratio < 1.5f)
            setRingOffset(0.78f);
        else if (ratio < 1.6f)
            setRingOffset(0.86f);
        else if (ratio < 1.7f)
            setRingOffset(0.91f);
    }

    private void switchToState(int newState) {
        // Visuals are applied before saving, so saveViewState still sees the old state and can pop
        // the menu. The timer is not refreshed here.
        if (viewState != newState) {
            applyViewState(newState);
            saveViewState(newState);
        }
    }

    private CountdownStopwatch newTimer() {
        // A zero-length countdown gives the countdown tab a timer to show before the user has
        // picked a time.
        return timerService.startCountdown(0);
    }

    private void setViewStateAndRefresh(int state) {
        // Saving first matters because refreshTimer picks the timer through viewState. A call with
        // the current state does nothing.
        if (viewState != state) {
            saveViewState(state);
            applyViewState(state);
            refreshTimer();
        }
    }

    private void toggleStartStop() {
        Stopwatch stopwatch = currentTimer();

        if (stopwatch.isRunning()) {
            stopwatch.pause();
        } else if (!stopwatch.start()) {
            restartTimer();
        }

        updateStartStopButton();
    }

    @Override
    public void openMoreApps() {
        // Replaces the menu under the same back stack name, so leaving MENU clears this page too.
        // fromMenu makes back return to the menu.
        fromMenu = true;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragments_placeholder, new MoreAppsFragment());
        fragmentTransaction.addToBackStack("MenuFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void openRateUs() {
        StoreLinks.openAppPage(this, getPackageName());
    }

    @Override
    public void openAboutUs() {
        // Same pattern as openMoreApps, with the About page.
        fromMenu = true;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragments_placeholder, new AboutFragment());
        fragmentTransaction.addToBackStack("MenuFragment");
        fragmentTransaction.commit();
    }

}
