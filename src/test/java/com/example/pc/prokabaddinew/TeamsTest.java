/*
 * Walks the teams and schedule cards under Robolectric against a two-team mapping served before
 * each test. The teams card leads to a squad and then a player's web profile. The schedule card
 * leads to one team's fixtures and then a match screen. The teams helper opens either card and
 * waits for both mapped teams, so each test starts from a filled grid.
 */
package com.example.pc.prokabaddinew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.pc.prokabaddinew.activity.MatchDetailActivity;
import com.example.pc.prokabaddinew.activity.MatchScheduleActivity;
import com.example.pc.prokabaddinew.activity.ProMainActivity;
import com.example.pc.prokabaddinew.activity.TeamNameActivity;
import com.example.pc.prokabaddinew.activity.TeamPlayerDetailActivity;
import com.example.pc.prokabaddinew.activity.TeamSquadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.example.pc.prokabaddinew.Feed.match;
import static com.example.pc.prokabaddinew.Feed.matches;
import static com.example.pc.prokabaddinew.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    private ActivityController<ProMainActivity> home;

    @Before
    public void setUp() {
        home = Feed.home();
        // Sourceid 5 reappears in the squad file name below, and the names match those in the
        // served fixtures.
        Feed.serve("mapping.json", "{'teams':[{'sourceid':2,'name':'Dabang Delhi K.C.'},{'sourceid':5,'name':'U Mumba'}]}");
    }

    /**
     * Both home cards open the same grid, and the title passed in tells them apart. Waiting for
     * two items means both mapping entries have been turned into rows.
     */
    private ActivityController<TeamNameActivity> teams(int card, String title) throws Exception {
        ActivityController<TeamNameActivity> teams = Feed.open(home, home.get().findViewById(card), TeamNameActivity.class);
        RecyclerView grid = teams.get().findViewById(R.id.recyclerview);
        Feed.await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(title, ((TextView) teams.get().findViewById(R.id.tvName)).getText().toString());
        return teams;
    }

    @Test
    public void aTeamOpensItsSquadAndAPlayerOpensHisPage() throws Exception {
        // The 5 in 49_5 is the sourceid of the second mapped team, the one opened below.
        Feed.serve("49_5_squad.json", "{'squads':{'team_details':{'short_name':'MUM'},'squad':{'players':["
                + "{'player_id':201,'name':'Rohit Pawar','position_name':'Raider'},{'player_id':202,'name':'S. Patil','position_name':'Defender'}]}}}");
        ActivityController<TeamNameActivity> teams = teams(R.id.cardTeams, "Teams");
        View mumbai = Feed.row((RecyclerView) teams.get().findViewById(R.id.recyclerview), 1);
        assertEquals("U Mumba", text(mumbai, R.id.tvTeam));
        assertNotNull(((ImageView) mumbai.findViewById(R.id.ivTeam)).getDrawable());

        ActivityController<TeamSquadActivity> squad = Feed.open(teams, mumbai.findViewById(R.id.rlMain), TeamSquadActivity.class);
        RecyclerView players = squad.get().findViewById(R.id.recyclerview);
        Feed.await(() -> players.getAdapter().getItemCount() == 2);
        // The header takes short_name from team_details, not the mapped team name.
        assertEquals("MUM", ((TextView) squad.get().findViewById(R.id.tvName)).getText().toString());
        View player = Feed.row(players, 1);
        assertEquals("S. Patil", text(player, R.id.tvName));
        assertEquals("Defender", text(player, R.id.tvPosition));

        TeamPlayerDetailActivity page = Feed.open(squad, player.findViewById(R.id.llMain), TeamPlayerDetailActivity.class).get();
        WebView profile = page.findViewById(R.id.webview);
        // The profile address is made from player_id 202 and the player's name, lower-cased and
        // hyphenated, followed by a webview flag.
        assertEquals("https://www.prokabaddi.com/players/202-s-patil-playerprofile?webview=true", shadowOf(profile).getLastLoadedUrl());
        // Mixed content is refused, so the secure profile page can't load plain-http parts.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, profile.getSettings().getMixedContentMode());
        page.finish();
    }

    @Test
    public void aTeamsScheduleListsOnlyItsFixturesAfterTheAdRow() throws Exception {
        // Of the five served games, only 1 and 3 involve the first mapped team. Game 2 is between
        // other teams, and games 7 and 8 have no participants or blank ones.
        Feed.serve("tournament=49", matches(
                match(1, "2026-12-12T19:30+0530", "Completed", "", "Dabang Delhi K.C.", "36", "U Mumba", "32"),
                match(2, "2026-12-14T19:30+0530", "Completed", "", "Patna Pirates", "30", "Puneri Paltan", "28"),
                // Play-off slots whose teams are not yet set.
                "{'game_id':7,'participants':[]}", "{'game_id':8,'participants':[{'value':''},{'value':''}]}",
                match(3, "2026-12-18T20:30+0530", "Upcoming", "", "Bengal Warriors", "", "Dabang Delhi K.C.", "")));
        ActivityController<TeamNameActivity> teams = teams(R.id.cardSchedule, "Schedule");
        View delhi = Feed.row((RecyclerView) teams.get().findViewById(R.id.recyclerview), 0);

        ActivityController<MatchScheduleActivity> schedule = Feed.open(teams, delhi.findViewById(R.id.rlMain), MatchScheduleActivity.class);
        RecyclerView list = schedule.get().findViewById(R.id.recyclerview);
        // The three rows are the ad row at index 0 plus games 1 and 3.
        Feed.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Dabang Delhi K.C.", ((TextView) schedule.get().findViewById(R.id.tvName)).getText().toString());
        // The ad row's match card is hidden.
        assertEquals(View.GONE, Feed.row(list, 0).findViewById(R.id.cardMain).getVisibility());
        View last = Feed.row(list, 2);
        assertEquals("Bengal Warriors", text(last, R.id.tvTeam1));

        MatchDetailActivity centre = Feed.open(schedule, last.findViewById(R.id.llMain), MatchDetailActivity.class).get();
        // Game 3 reaches the match screen as the string "3" under the ID extra.
        assertEquals("3", centre.getIntent().getStringExtra("ID"));
        centre.finish();
    }
}
