/*
 * Serves twelve standings rows in mixed id order and checks that the points screen splits them
 * into two tables of six that do not follow the served order.
 */
package com.example.pc.prokabaddinew;

import android.widget.FrameLayout;

import com.example.pc.prokabaddinew.activity.ProMainActivity;
import com.example.pc.prokabaddinew.activity.ScorePointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PointsTableTest {

    @Test
    public void theSixTeamsOfTheFirstTableAreSplitFromTheOthersById() throws Exception {
        ActivityController<ProMainActivity> home = Feed.home();
        StringBuilder teams = new StringBuilder();
        // Each row can be traced to its id: team N has N % 5 wins and 10 + N points, so 41 points
        // in the first table means team 31.
        int[] ids = {1, 2, 4, 5, 6, 31, 8, 28, 29, 3, 30, 7};
        for (int id : ids) {
            teams.append(teams.length() == 0 ? "" : ",").append(String.format(
                    "{'team_id':%d,'team_name':'Team %d','played':'5','wins':'%d','lost':'1','points':'%d'}", id, id, id % 5, 10 + id));
        }
        Feed.serve("49_standing.json", "{'standings':{'groups':[{'teams':{'team':[" + teams + "]}}]}}");
        ScorePointActivity points = Feed.open(home, home.get().findViewById(R.id.cardPoint), ScorePointActivity.class).get();
        Feed.await(() -> points.txt_team_ptsb6.length() > 0);

        assertEquals("Team 2", points.txt_team_name1.getText().toString());
        assertEquals("Team 7", points.txt_team_name6.getText().toString());
        assertEquals("41", points.txt_team_pts3.getText().toString());
        assertEquals("Team 1", points.txt_team_nameb1.getText().toString());
        assertEquals("Team 30", points.txt_team_nameb6.getText().toString());
        // A won count of 1 needs N % 5 == 1. Team 1 is already first and team 31 sits in the first
        // table, so only team 6 can be third here.
        assertEquals("1", points.txt_team_wonb3.getText().toString());
        assertEquals(1, ((FrameLayout) points.findViewById(R.id.framelayout)).getChildCount());
    }
}
