/*
 * Checks the splash screen, which shows the app name, then after at least 2.5 s of real time
 * starts HomePageActivity and finishes itself.
 */
package com.renraria.zcpromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensTheHomePageAfterItsTimerAndCloses() {
        // The clock is read before the screen is built, so the measured wait covers setup as well
        // as the splash timer.
        long start = System.currentTimeMillis();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.texts(splash.getWindow().getDecorView()).contains(splash.getString(R.string.app_name)));

        // Screens.until runs the main looper until an intent has been started, for up to 10 s.
        Intent next = Screens.until(() -> shadowOf(splash).getNextStartedActivity());

        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertTrue(splash.isFinishing());
    }
}
