/*
 * Tests the map screen. A Spinner offers the cities, an ExpandableListView lists the chosen city's
 * places by category, and a WebView loads a map page whose url carries the place's lat and lng.
 * The Robolectric WebView shadow records the last loaded url, so the test can read it.
 */
package com.pritalia.app.office;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.ui.view.MapNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapNewTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** the map tile: a city's places by category, a tapped place shown on the map page */
    @Test
    public void listsACitysPlacesAndShowsOneOnTheMap() throws Exception {
        MapNewActivity screen = Robolectric.buildActivity(MapNewActivity.class).setup().get();
        final Spinner cities = screen.findViewById(R.id.spinner_city);
        final ExpandableListView places = screen.findViewById(R.id.ellist_map);
        final WebView map = screen.findViewById(R.id.wView_map);
        // The first city has two categories, so the test waits for both the spinner and the list
        // to fill.
        TestServer.await(() -> cities.getCount() == 2 && places.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("北京市", cities.getSelectedItem());
        // Before any tap, the map page already has coordinates in its url.
        assertEquals("https://h5.office.example/#/map?lat=39.9219&lng=116.4436",
                shadowOf(map).getLastLoadedUrl());

        // 仓库 is the second category: its first place is the group's next row
        places.performItemClick(null, 4, 0);
        // Flat position 4 counts group headers and expanded children together. The tapped place
        // reloads the map with its own coordinates.
        assertEquals("https://h5.office.example/#/map?lat=39.7263&lng=116.3414",
                shadowOf(map).getLastLoadedUrl());

        // Picking the second city loads its single category and moves the map. Both the list and
        // the map change asynchronously, so they are awaited together.
        cities.setSelection(1);
        TestServer.await(() -> places.getExpandableListAdapter().getGroupCount() == 1
                && shadowOf(map).getLastLoadedUrl().contains("39.0032"));

        // The up/down toggle hides the place list.
        screen.findViewById(R.id.imag_up_down).performClick();
        assertEquals(View.GONE, places.getVisibility());
    }
}
