/*
 * Checks the home screen against the local feed, with the default time zone pinned to UTC during
 * each test and restored after it. The tests cover the pager of today's matches and its ad page, a
 * reload that fails and leaves the pages as they were, the no-match text, and the exit prompt on
 * back. text is shared by the other test classes for reading a TextView inside a row or page.
 */
package com.example.pc.prokabaddinew;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.pc.prokabaddinew.activity.LiveMatchScoreActivity;
import com.example.pc.prokabaddinew.activity.ProMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static com.example.pc.prokabaddinew.Feed.match;
import static com.example.pc.prokabaddinew.Feed.matches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The zone in force before the tests, so tearDown can restore it for the rest of the run.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        Feed.reset();
        // With the device zone set to UTC, a start of 19:30+0530 still shows as "19:30 (IST)". The
        // shown time therefore does not follow the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void todaysMatchesFillThePagerAroundTheAdPageAndAPageOpensLiveScores() throws Exception {
        // Two matches today, one Live and one Upcoming with empty scores.
        Feed.serve("daterange", matches(
                match(4, "2026-12-16T19:30+0530", "Live", "", "Bengaluru Bulls", "18", "Telugu Titans", "15"),
                match(5, "2026-12-16T20:30+0530", "Upcoming", "", "U Mumba", "", "Haryana Steelers", "")));
        ActivityController<ProMainActivity> home = Robolectric.buildActivity(ProMainActivity.class).setup();
        ViewPager pager = home.get().findViewById(R.id.viewpager);
        Feed.await(() -> pager.getAdapter() != null);

        // The request must ask for a range from today to today, both ends written ddMMyyyy, in the
        // pinned zone.
        String today = new SimpleDateFormat("ddMMyyyy").format(new Date());
        assertTrue(Feed.count("daterange=" + today + "-" + today) > 0);
        // Three pages: the live game, the ad page at index 1, then the upcoming game.
        assertEquals(3, pager.getAdapter().getCount());
        View first = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("Bengaluru Bulls", text(first, R.id.tvTeam1));
        assertEquals("18", text(first, R.id.tvTeam1Score));
        assertEquals("19:30 (IST)", text(first, R.id.tvTime));
        View ad = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(View.GONE, ad.findViewById(R.id.cardMain).getVisibility());
        View last = (View) pager.getAdapter().instantiateItem(pager, 2);
        assertEquals("U Mumba", text(last, R.id.tvTeam1));
        // The upcoming game's empty score is shown as "0".
        assertEquals("0", text(last, R.id.tvTeam2Score));

        // A reload that fails leaves the pages as they were.
        Feed.reset();
        home.get().reloadLiveData();
        // The pages stay at three both while the reload is pending and after it has failed.
        assertEquals(3, pager.getAdapter().getCount());
        Feed.settle();
        assertEquals(3, pager.getAdapter().getCount());

        // Tapping a match page opens the live scores screen.
        Feed.open(home, first.findViewById(R.id.llMain), LiveMatchScoreActivity.class);
    }

    @Test
    public void noMatchTodayShowsTheText() throws Exception {
        // Feed.home serves an empty match list for today.
        ProMainActivity home = Feed.home().get();
        TextView noMatch = home.findViewById(R.id.tvNoMatch);
        Feed.await(() -> noMatch.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ProMainActivity home = Feed.home().get();

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Choosing the negative button keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    /**
     * Casts the view it finds, so id must name a TextView inside view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
