/*
 * Drives MainActivity against a Studio on 127.0.0.1. Each page test serves a two-item list at that
 * page's list path and waits for the grid to fill. It then checks the two names and that the
 * no-more image is hidden, taps the second item, and waits for the matching action request to
 * reach the studio. A separate test shows that an empty list and a 404 reply both make the no-more
 * image visible.
 */
package com.melnevel.jiuzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melnevel.jiuzhou.R;
import com.melnevel.jiuzhou.Studio;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scene, media and effect pages against a studio on 127.0.0.1, the server the app falls back
 * to with nothing saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Studio studio;
    private MainActivity main;

    @Before
    public void startStudio() throws IOException {
        studio = new Studio("127.0.0.1");
    }

    @After
    public void stopStudio() {
        studio.close();
    }

    private View page(int position) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Selecting the page is what marks it visible and starts its list load.
        pager.setCurrentItem(position);
        // Takes the fragment at this index in the manager's list to be the page at the same pager
        // position.
        return main.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** Shows the page, waits for its grid to fill, checks the names and taps the second item. */
    private void showsTheListAndPlaysTheTapped(int position, String list, String action) {
        studio.bodies.put("/live/" + list, Studio.list("a" + position, "b" + position));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(position);
        GridView grid = page.findViewById(R.id.grid_view);
        // The load runs on a worker thread and its reply is posted to the main looper, so the
        // looper has to be run until the grid holds both items.
        Studio.idleUntil(() -> grid.getCount() == 2);
        ListAdapter adapter = grid.getAdapter();
        assertEquals("name of a" + position, ((TextView) adapter.getView(0, null, grid)).getText().toString());
        assertEquals("name of b" + position, ((TextView) adapter.getView(1, null, grid)).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_no_more).getVisibility());

        // Position 1 is the second item, for example b0 on the scene page, so the request awaited
        // is /live/action/playScene/b0.
        grid.performItemClick(null, 1, 1);
        Studio.idleUntil(() -> studio.requests.contains("/live/action/" + action + "/b" + position));
    }

    @Test
    public void scenePage() {
        showsTheListAndPlaysTheTapped(0, "sceneList", "playScene");
    }

    @Test
    public void mediaPage() {
        showsTheListAndPlaysTheTapped(1, "localMediaList", "playMedia");
    }

    @Test
    public void effectPage() {
        showsTheListAndPlaysTheTapped(2, "effectSceneList", "playAnim");
    }

    @Test
    public void emptyListOrFailedRequestShowsNoMore() {
        studio.bodies.put("/live/sceneList", Studio.list());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View scenes = page(0);
        // First confirms that the page asked for its list, then that the empty data array turns on
        // the no-more image.
        Studio.idleUntil(() -> studio.requests.contains("/live/sceneList"));
        Studio.idleUntil(() -> scenes.findViewById(R.id.iv_no_more).getVisibility() == View.VISIBLE);

        View media = page(1); // not served: 404
        Studio.idleUntil(() -> media.findViewById(R.id.iv_no_more).getVisibility() == View.VISIBLE);
        // The media page did request its list, so the no-more image came from the 404 reply and
        // not from a skipped load.
        assertTrue(studio.requests.contains("/live/localMediaList"));
    }
}
