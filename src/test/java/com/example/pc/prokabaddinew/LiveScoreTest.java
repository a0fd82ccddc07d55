/*
 * Checks the live scores screen against the local feed. Before each test, home is opened on a day
 * with no match and left to settle. Only then are two matches served, so the live screen's own
 * load picks them up. The tests cover the rows and the ad row, the match centre page and its back
 * button, reloads that overlap, and the twenty-second reload that runs only while the screen is
 * resumed.
 */
package com.example.pc.prokabaddinew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.example.pc.prokabaddinew.activity.LiveMatchScoreActivity;
import com.example.pc.prokabaddinew.activity.MatchDetailActivity;
import com.example.pc.prokabaddinew.activity.ProMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.example.pc.prokabaddinew.Feed.match;
import static com.example.pc.prokabaddinew.Feed.matches;
import static com.example.pc.prokabaddinew.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {

    private ActivityController<LiveMatchScoreActivity> live;
    private RecyclerView list;

    @Before
    public void openFromHome() throws Exception {
        ActivityController<ProMainActivity> home = Feed.home();
        // Waiting for home's empty answer keeps its request from meeting the body served next.
        Feed.await(() -> home.get().findViewById(R.id.tvNoMatch).getVisibility() == View.VISIBLE);
        Feed.serve("daterange", matches(
                match(4, "2026-12-16T19:30+0530", "Live", "", "Bengaluru Bulls", "18", "Telugu Titans", "15"),
                match(5, "2026-12-16T20:30+0530", "Upcoming", "", "U Mumba", "", "Haryana Steelers", "")));
        live = Feed.open(home, home.get().findViewById(R.id.cardLive), LiveMatchScoreActivity.class);
        list = live.get().findViewById(R.id.recyclerview);
        // Three rows: two matches with the ad row at index 1.
        Feed.await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void todaysMatchesAroundTheAdRowAndMatchCentreOpensTheGame() throws Exception {
        View first = Feed.row(list, 0);
        assertEquals("Bengaluru Bulls", text(first, R.id.tvTeam1));
        assertEquals("15", text(first, R.id.tvTeam2Score));
        View ad = Feed.row(list, 1);
        assertEquals(View.GONE, ad.findViewById(R.id.cardMain).getVisibility());
        // The ad row's frame holds exactly one ad view, the one showNative put there.
        assertEquals(1, ((FrameLayout) ad.findViewById(R.id.framelayout)).getChildCount());
        View last = Feed.row(list, 2);
        assertEquals("Haryana Steelers", text(last, R.id.tvTeam2));

        MatchDetailActivity centre = Feed.open(live, last.findViewById(R.id.tvMatchCentre), MatchDetailActivity.class).get();
        WebView page = centre.findViewById(R.id.webview);
        // The match centre address carries the tapped game's id, 5, as gamecode.
        assertEquals("https://www.prokabaddi.com/static-assets/kabaddi/matchcentre.html?webview=true&gamecode=5&v=4",
                shadowOf(page).getLastLoadedUrl());
        centre.findViewById(R.id.ivBack).performClick();
        // Back finishes the detail screen.
        assertTrue(centre.isFinishing());
    }

    @Test
    public void reloadsInFlightKeepTheRowsAndShowEachMatchOnce() throws Exception {
        // Two reloads in flight at once must not double the rows or blank the list before their
        // answers arrive.
        live.get().getLiveData();
        live.get().getLiveData();
        assertEquals(3, list.getAdapter().getItemCount());
        Feed.settle();
        // After both answers the list still holds two matches and one ad row, not repeated rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void reloadsEveryTwentySecondsOnlyWhileResumed() throws Exception {
        long before = Feed.count("daterange");
        // Twenty simulated seconds trigger exactly one more request.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        Feed.await(() -> Feed.count("daterange") == before + 1);

        live.pause();
        // A minute of simulated time while paused must bring no further request.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Real time for any stray call to reach the server before the count is checked.
        Thread.sleep(300);
        assertEquals(before + 1, Feed.count("daterange"));
    }
}
