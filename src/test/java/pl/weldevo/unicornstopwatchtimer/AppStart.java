/*
 * Harness that builds MainActivity against the real TimerService, used by MainActivityTest through
 * start, plus a test that prints and renders the first screen. start creates the service first and
 * registers its binder with the shadow application. Any bindService the activity makes during
 * setup then reaches this same instance. Afterwards start drains the main looper, so posted work
 * has run before views are read.
 */
package pl.weldevo.unicornstopwatchtimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import pl.weldevo.unicornstopwatchtimer.main.MainActivity;
import pl.weldevo.unicornstopwatchtimer.service.TimerService;

/**
 * Starts the app the way Android does: builds MainActivity and binds the real TimerService to it.
 * Run with `mvn test -Dtest=AppStart`; it prints the time the screen shows and writes
 * target/start.png. The tests start the app through {@link #start(Intent)}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public TimerService service;
    public ActivityController<MainActivity> controller;

    public MainActivity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(TimerService.class);
        // Robolectric answers bindService for this component with this binder, so the activity and
        // the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TimerService.class), service.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void showMainScreen() throws IOException {
        MainActivity activity = start(null);
        TextView large = activity.findViewById(R.id.timeLargeDigitsTextView);
        TextView small = activity.findViewById(R.id.timeSmallDigitsTextView);
        System.out.println("The screen shows " + large.getText() + "." + small.getText());

        View window = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour, and NATIVE graphics mode makes draw produce real pixels
        // rather than a blank bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
    }
}
