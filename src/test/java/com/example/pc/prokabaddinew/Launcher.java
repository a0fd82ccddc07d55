/*
 * Runs the home screen against whichever feed -Dfeed.url names and prints what it shows, with no
 * assertions. It waits for the first load to finish, then prints one line per pager page, marking
 * ad pages, and ends with the titles of the six menu cards. Because nothing is asserted, a feed
 * that never answers is printed as such rather than failing the run.
 */
package com.example.pc.prokabaddinew;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.example.pc.prokabaddinew.activity.ProMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, against the feed at -Dfeed.url, and prints
 * what the home screen shows once the first load is in:
 *   mvn -B -Dtest=Launcher test -Dfeed.url=http://localhost:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Any Feed class is not loaded here, so the address comes only from the -Dfeed.url system
        // property; without it, ApiClient's default site is used.
        ProMainActivity home = Robolectric.buildActivity(ProMainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        TextView noMatch = home.findViewById(R.id.tvNoMatch);
        // Stops when the pager gets an adapter or the no-match text shows, or after 500 rounds of
        // 20 ms, about 10 seconds.
        for (int i = 0; i < 500 && pager.getAdapter() == null && noMatch.getVisibility() != View.VISIBLE; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== Home (feed " + System.getProperty("feed.url") + ")");
        PagerAdapter adapter = pager.getAdapter();
        // The no-match text is checked first, since on a day with no match the pager may never get
        // an adapter.
        if (noMatch.getVisibility() == View.VISIBLE) {
            System.out.println(noMatch.getText());
        } else if (adapter == null) {
            System.out.println("(the feed did not answer)");
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View page = (View) adapter.instantiateItem(pager, i);
            // Ad pages are the ones whose match card is hidden.
            if (page.findViewById(R.id.cardMain).getVisibility() != View.VISIBLE) {
                System.out.println("Page " + (i + 1) + ": ad");
            } else {
                System.out.println("Page " + (i + 1) + ": " + text(page, R.id.tvTeam1) + " " + text(page, R.id.tvTeam1Score)
                        + " - " + text(page, R.id.tvTeam2Score) + " " + text(page, R.id.tvTeam2) + " | " + text(page, R.id.tvStatus)
                        + " | " + text(page, R.id.tvDate) + ", " + text(page, R.id.tvTime) + " | " + text(page, R.id.tvVenue));
            }
            // Each page is destroyed after it is printed, so instantiating the next one does not
            // pile views into the pager.
            adapter.destroyItem(pager, i, page);
        }
        StringBuilder cards = new StringBuilder("Cards:");
        for (int id : new int[]{R.id.cardLive, R.id.cardFixture, R.id.cardPoint, R.id.cardSchedule, R.id.cardTeams, R.id.cardNews}) {
            // Reads each card's first child as its title, so each card must start with a TextView.
            cards.append(" [").append(((TextView) ((CardView) home.findViewById(id)).getChildAt(0)).getText()).append("]");
        }
        System.out.println(cards);
    }

    /**
     * Returns the CharSequence as it is, for string concatenation; the id must name a TextView on
     * the page.
     */
    private static CharSequence text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText();
    }
}
