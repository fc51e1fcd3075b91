/*
 * Robolectric tests that drive a CellMap activity built by the field initializer. Battery readings
 * are sent as ACTION_BATTERY_CHANGED broadcasts, and the main looper is idled before the shown
 * text is read. stopTimer clears mbActive between two sleeps and then returns the next activity
 * CellMap started.
 */
package br.com.dorrevia.cabttry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CellMapTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own created and resumed
     * activity.
     */
    private final CellMap activity = Robolectric.setupActivity(CellMap.class);

    private String shown(Intent battery, int id) {
        activity.sendBroadcast(battery);
        // Broadcasts are only delivered to receivers when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives null when CellMap started nothing.
     */
    private Intent stopTimer() throws InterruptedException {
        Thread.sleep(1000);
        activity.mbActive = false;
        Thread.sleep(1000);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsToolbarAndToast() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Please Wait! Mapping cells", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batteryLevel() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        assertEquals("57%", shown(battery.putExtra("level", 57), R.id.xx));
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The same intent now carries level 12, yet the recreated activity is still expected to
        // show 57%.
        assertEquals("57%", shown(battery.putExtra("level", 12), R.id.xx));
    }

    @Test
    public void temperatureInWholeDegrees() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // 315 tenths of a degree shows as 31, so the fraction is dropped rather than rounded.
        assertEquals("31ºC", shown(battery.putExtra("temperature", 315), R.id.textView23));
    }

    @Test
    public void progressIsHalfAtHalfTime() throws InterruptedException {
        stopTimer();
        // Stopping the timer first means only this call sets the bar, and 30500 should land on max
        // / 2.
        activity.updateProgress(30500);
        assertEquals(activity.mProgressBar.getMax() / 2, activity.mProgressBar.getProgress());
    }

    @Test
    public void clearingActiveStartsAct2() throws InterruptedException {
        assertEquals(Act2.class.getName(), stopTimer().getComponent().getClassName());
    }

    @Test
    public void recreatingStopsOldTimerWithoutAct2() throws InterruptedException {
        Thread.sleep(1000);
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating clears the flag, so stopTimer afterwards finds no started Act2.
        assertFalse(activity.mbActive);
        assertNull(stopTimer());
    }
}
