/*
 * Runs the news flow under Robolectric. A two-story listing fills the list, two overlapping loads
 * still leave one row per story, and the second row opens a detail screen with its title,
 * description and an image. A second test feeds the parser malformed listings.
 */
package com.example.pc.prokabaddinew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.pc.prokabaddinew.activity.LatestNewsActivity;
import com.example.pc.prokabaddinew.activity.NewsDetailActivity;
import com.example.pc.prokabaddinew.activity.ProMainActivity;
import com.example.pc.prokabaddinew.model.ListingSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.example.pc.prokabaddinew.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void aStoryOfTheListingOpensInFull() throws Exception {
        ActivityController<ProMainActivity> home = Feed.home();
        Feed.serve("api/listing", "{'content':{'items':["
                + "{'asset_title':'Delhi edge Mumbai','short_desc':'A late raid settled it.','image_path':'2026/12/0/','image_file_name':'a.jpg'},"
                + "{'asset_title':'Warriors run riot','short_desc':'41 points for Bengal.','image_path':'2026/12/0/','image_file_name':'b.jpg'}]}}");
        ActivityController<LatestNewsActivity> news = Feed.open(home, home.get().findViewById(R.id.cardNews), LatestNewsActivity.class);
        ListView list = news.get().findViewById(R.id.rvLatestNewsList);
        // The count is read only once an adapter exists, because reading it earlier would fail on
        // a null adapter.
        Feed.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Two loads in flight, as when the screen turns while loading, show each story once.
        news.get().getNewsData();
        news.get().getNewsData();
        // If each load appended its two stories, the list would hold 4, so the count of 2 is
        // checked only after the pending work settles.
        Feed.settle();
        assertEquals(2, list.getAdapter().getCount());
        // A null convert view makes the adapter build a fresh row for index 1, which is the second
        // story.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Warriors run riot", text(second, R.id.tvTitle));

        NewsDetailActivity story = Feed.open(news, second.findViewById(R.id.cardItem), NewsDetailActivity.class).get();
        assertEquals("Warriors run riot", ((TextView) story.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("41 points for Bengal.", ((TextView) story.findViewById(R.id.tvDesc)).getText().toString());
        assertNotNull(((ImageView) story.findViewById(R.id.ivImage)).getDrawable());
    }

    @Test
    public void aListingWithoutContentOrItemsParsesToNoStories() {
        assertTrue(ListingSingleton.getInstance().dataParse("{}").isEmpty());
        assertTrue(ListingSingleton.getInstance().dataParse("{\"content\":{}}").isEmpty());
        // The first item here is valid, yet the trailing bare number makes the whole result empty:
        // one bad entry drops the listing instead of keeping the good item.
        assertTrue(ListingSingleton.getInstance().dataParse("{\"content\":{\"items\":[{\"asset_title\":\"a\"}, 1]}}").isEmpty());
    }
}
