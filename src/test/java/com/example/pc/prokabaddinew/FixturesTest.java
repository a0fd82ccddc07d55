/*
 * Checks the fixtures screen against the local feed. Each test first opens the home screen, then
 * serves three tournament matches: two Completed, the first with a result line and the second
 * without, and one Upcoming. The tests cover the rows and the ad slot, filtering by team from the
 * spinner, and how a bad answer is reported and recovered from. Screens are opened by tapping, as
 * a user would, through Feed.open.
 */
package com.example.pc.prokabaddinew;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.example.pc.prokabaddinew.activity.FixtureDetailActivity;
import com.example.pc.prokabaddinew.activity.MatchDetailActivity;
import com.example.pc.prokabaddinew.activity.ProMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.example.pc.prokabaddinew.Feed.match;
import static com.example.pc.prokabaddinew.Feed.matches;
import static com.example.pc.prokabaddinew.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

    private ActivityController<ProMainActivity> home;

    @Before
    public void setUp() {
        // Opens home on a day with no match, so its own reloads do not touch the fixtures answers.
        home = Feed.home();
        // The "tournament=49" key matches the fixtures screen's request, so each test gets these
        // three games unless it serves another body.
        Feed.serve("tournament=49", matches(
                match(1, "2026-12-12T19:30+0530", "Completed", "Dabang Delhi K.C. won by 4 points", "Dabang Delhi K.C.", "36", "Patna Pirates", "32"),
                match(2, "2026-12-14T19:30+0530", "Completed", "", "U Mumba", "30", "Puneri Paltan", "28"),
                match(3, "2026-12-18T20:30+0530", "Upcoming", "", "Bengal Warriors", "", "U Mumba", "")));
    }

    @Test
    public void allFixturesShowScoresOrTheFixtureLabelAndMatchCentreOpensTheGame() throws Exception {
        // Taps the fixtures card on home and follows the intent that the ad callback starts.
        ActivityController<FixtureDetailActivity> fixtures = Feed.open(home, home.get().findViewById(R.id.cardFixture), FixtureDetailActivity.class);
        RecyclerView list = fixtures.get().findViewById(R.id.recyclerview);
        // Takes the dialog before the load finishes, so the assertion below can check that this
        // same dialog was dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Four rows: the three matches plus one ad row, which the next checks place at index 1.
        Feed.await(() -> list.getAdapter().getItemCount() == 4);
        assertFalse(progress.isShowing());

        // Game 1 is completed: its score shows, the fixture label is hidden and its result line is
        // shown.
        View played = Feed.row(list, 0);
        assertEquals("36", text(played, R.id.tvTeam1Score));
        assertEquals(View.GONE, played.findViewById(R.id.tvFixture).getVisibility());
        assertEquals("Dabang Delhi K.C. won by 4 points", text(played, R.id.tvSubStatus));
        // Row 1 is the ad row, so its match card is hidden.
        assertEquals(View.GONE, Feed.row(list, 1).findViewById(R.id.cardMain).getVisibility());
        // Game 2 is completed with an empty result line, so that line is hidden.
        assertEquals(View.GONE, Feed.row(list, 2).findViewById(R.id.tvSubStatus).getVisibility());
        // Game 3 is upcoming: the fixture label replaces both scores and the dash between them.
        View upcoming = Feed.row(list, 3);
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.tvFixture).getVisibility());
        assertEquals(View.GONE, upcoming.findViewById(R.id.tvTeam1Score).getVisibility());
        assertEquals(View.GONE, upcoming.findViewById(R.id.tvDash).getVisibility());

        // Tapping Match Centre on the upcoming row passes its game id, 3, to the detail screen.
        MatchDetailActivity centre = Feed.open(fixtures, upcoming.findViewById(R.id.tvMatchCentre), MatchDetailActivity.class).get();
        assertEquals("3", centre.getIntent().getStringExtra("ID"));
        // Closed so that the activity does not outlive the test.
        centre.finish();
    }

    @Test
    public void aPickedTeamKeepsEachOfItsFixturesOutOfTheAdRow() throws Exception {
        FixtureDetailActivity fixtures = Feed.open(home, home.get().findViewById(R.id.cardFixture), FixtureDetailActivity.class).get();
        RecyclerView list = fixtures.findViewById(R.id.recyclerview);
        Feed.await(() -> list.getAdapter().getItemCount() == 4);

        // The two-argument form leaves the report to the layout, once, as on a device; under
        // Robolectric the one-argument form reports at once as well.
        Spinner spinner = fixtures.findViewById(R.id.spinner);
        // The two-argument setSelection reports the pick only once, as on a device.
        spinner.setSelection(Arrays.asList(fixtures.getResources().getStringArray(R.array.team_names)).indexOf("U Mumba"), false);
        // U Mumba plays games 2 and 3, so the list has three rows: the two games with the ad row
        // between them.
        Feed.await(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 is game 2 (U Mumba v Puneri Paltan) and row 2 is game 3 (Bengal Warriors v U
        // Mumba), so neither game lands on the ad row at index 1.
        assertEquals("U Mumba", text(Feed.row(list, 0), R.id.tvTeam1));
        assertEquals("Bengal Warriors", text(Feed.row(list, 2), R.id.tvTeam1));

        // A team with no fixture takes the shown rows away.
        spinner.setSelection(Arrays.asList(fixtures.getResources().getStringArray(R.array.team_names)).indexOf("Tamil Thalaivas"), false);
        // No row is awaited here, since no count is expected to change, so the test just waits for
        // the feed's calls to end.
        Feed.settle();
        // No child views means the list laid out nothing for a team that has no fixture.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aFeedErrorShowsItsMessageAndTheListCanLoadAgain() throws Exception {
        // An empty object has no "matches" key, so reading the answer fails with the JSON error
        // asserted below.
        Feed.serve("tournament=49", "{}");
        FixtureDetailActivity fixtures = Feed.open(home, home.get().findViewById(R.id.cardFixture), FixtureDetailActivity.class).get();
        // The error reaches the user as a toast, and the loading dialog is still closed.
        Feed.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No value for matches", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Serves a good body before the next pick, so the same screen's reload succeeds.
        Feed.serve("tournament=49", matches(match(9, "2026-12-20T19:30+0530", "Upcoming", "", "U Mumba", "", "Tamil Thalaivas", "")));
        Spinner spinner = fixtures.findViewById(R.id.spinner);
        spinner.setSelection(Arrays.asList(fixtures.getResources().getStringArray(R.array.team_names)).indexOf("U Mumba"), false);
        RecyclerView list = fixtures.findViewById(R.id.recyclerview);
        // One game plus its ad row gives two rows, with the game at row 0.
        Feed.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Tamil Thalaivas", text(Feed.row(list, 0), R.id.tvTeam2));
    }
}
