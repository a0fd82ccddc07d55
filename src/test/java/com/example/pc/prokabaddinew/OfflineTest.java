/*
 * Checks three things with no active network: the home, live and teams screens each show the
 * no-connection alert, back on the live screen finishes it, and no daterange or mapping request
 * goes out.
 */
package com.example.pc.prokabaddinew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.example.pc.prokabaddinew.activity.LiveMatchScoreActivity;
import com.example.pc.prokabaddinew.activity.ProMainActivity;
import com.example.pc.prokabaddinew.activity.TeamNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.example.pc.prokabaddinew.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void offlineScreensShowTheAlertAndRequestNothing() throws Exception {
        Feed.reset();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before setup, so the home screen already starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<ProMainActivity> home = Robolectric.buildActivity(ProMainActivity.class).setup();
        assertAlert();

        ActivityController<LiveMatchScoreActivity> live = Feed.open(home, home.get().findViewById(R.id.cardLive), LiveMatchScoreActivity.class);
        assertAlert();
        live.get().findViewById(R.id.ivBack).performClick();
        assertTrue(live.get().isFinishing());
        home.resume();
        Feed.open(home, home.get().findViewById(R.id.cardTeams), TeamNameActivity.class);
        assertAlert();
        // The pause lets any background request arrive before counting. A sum of 0 means no
        // request carrying daterange and no request for mapping.json was made.
        Thread.sleep(200);
        assertEquals(0, Feed.count("daterange") + Feed.count("mapping.json"));
    }

    /**
     * Dismissing matters because the latest dialog stays the same object until a new one shows. A
     * later screen that showed no alert then fails on isShowing instead of passing on the old one.
     */
    private static void assertAlert() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("There is no internet connection.", text(alert.getWindow().getDecorView(), android.R.id.message));
        alert.dismiss();
    }
}
