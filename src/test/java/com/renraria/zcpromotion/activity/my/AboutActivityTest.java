/*
 * Checks that the about screen shows version 1.0 and the service phone in their labelled texts,
 * with no login or server involved.
 */
package com.renraria.zcpromotion.activity.my;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The version and the service phone. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndServicePhone() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本号：1.0", activity.tvVersion.getText().toString());
        assertEquals("客服电话：400-800-8888", activity.tvPhone.getText().toString());
    }
}
