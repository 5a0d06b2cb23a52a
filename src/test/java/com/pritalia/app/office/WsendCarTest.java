/*
 * Checks that the web service screen loads the url passed in its "url" extra unchanged, with
 * JavaScript turned on, and that its back action finishes the activity. No TestServer is started,
 * since the WebView shadow only records the url it is asked to load.
 */
package com.pritalia.app.office;

import android.content.Intent;
import android.webkit.WebView;

import com.pritalia.app.R;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WsendCarTest {

    /** the workbench's tiles open their service page with the user's id and token */
    @Test
    public void opensTheServiceAddressAndLeavesOnBack() {
        String url = "https://www.service.example/purchaseApp?userId=1&token=t";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WsendCarActivity.class).putExtra("url", url);
        WsendCarActivity screen = Robolectric.buildActivity(WsendCarActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The back handler is called directly with a null view and is expected to finish the
        // screen.
        screen.onBackClick(null);
        assertTrue(screen.isFinishing());
    }
}
