package com.renraria.zcpromotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The program's start (README): starts the stand-in backend, runs the app under Robolectric from
 * MainActivity, lets the splash run and prints the screen it lands on. Not a test: the normal test
 * run leaves it out (its name does not end in Test); run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = Screens.startBackend();
        try {
            MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            print(splash);
            Intent next = Screens.until(() -> shadowOf(splash).getNextStartedActivity());
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity landed = Robolectric.buildActivity(screen, next).setup().get();
            Screens.idleFor(3000);
            print(landed);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + Screens.texts(activity.getWindow().getDecorView()));
    }
}
