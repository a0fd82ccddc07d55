package com.example.pc.prokabaddinew;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.pc.prokabaddinew.Rest.ApiClient;
import com.example.pc.prokabaddinew.activity.ProMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' feed: one server on this machine, which ApiClient is pointed at before its first
 * use, answering a request whose address holds a key with the body given for that key.
 */
final class Feed {

    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final Map<String, String> bodies = new ConcurrentHashMap<>();

    static {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                for (Map.Entry<String, String> body : bodies.entrySet()) {
                    if (request.getPath().contains(body.getKey())) {
                        return new MockResponse().setBody(body.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("feed.url", server.url("/").toString());
    }

    /**
     * Opens the home screen on a day with no match, so that its own reloads stay off.
     */
    static ActivityController<ProMainActivity> home() {
        reset();
        serve("daterange", matches());
        return Robolectric.buildActivity(ProMainActivity.class).setup();
    }

    static void reset() {
        bodies.clear();
        requests.clear();
    }

    /**
     * Answers the requests whose address holds the key with the body, in which ' stands for ".
     */
    static void serve(String key, String body) {
        bodies.put(key, body.replace('\'', '"'));
    }

    static String match(int id, String start, String status, String sub, String team1, String score1, String team2, String score2) {
        return String.format("{'game_id':%d,'start_date':'%s','event_status':'%s','event_sub_status':'%s','event_name':'Match %d',"
                + "'venue_name':'Pune','participants':[{'name':'%s','value':'%s'},{'name':'%s','value':'%s'}]}",
                id, start, status, sub, id, team1, score1, team2, score2);
    }

    static String matches(String... matches) {
        return "{'matches':[" + String.join(",", matches) + "]}";
    }

    static long count(String key) {
        return requests.stream().filter(path -> path.contains(key)).count();
    }

    /**
     * Runs the main looper, where the feed's answers arrive, until the condition holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps the view and opens the screen that its ad callback started, pausing the one left.
     */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> from, View view, Class<T> screen) throws InterruptedException {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        from.pause();
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return opened;
    }

    /**
     * Waits until the feed's calls are done and their answers are in. Under Robolectric a
     * spinner also reports its first selection at once, so the fixtures screen loads twice.
     */
    static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The list's row at the position, as its adapter builds and binds it.
     */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
