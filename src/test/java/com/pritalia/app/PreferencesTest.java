/*
 * Robolectric checks of the two preference stores. PreferencesHelper's typed getters must return
 * false, "" and 0 for keys never written and must read back written values. NewPreferManager's
 * static getters must return "" rather than null while unset.
 */
package com.pritalia.app;

import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.util.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void portalStoreRoundTripAndDefaults() {
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        // These defaults hold only while nothing has been written yet in this test.
        assertFalse(prefs.getBoolean("IS_LOGIN"));
        assertEquals("", prefs.getString("TOKEN"));
        assertEquals(0, prefs.getInt("USERTYPE"));
        prefs.putBoolean("IS_LOGIN", true);
        prefs.putString("TOKEN", "t1");
        prefs.putInt("USERTYPE", 2);
        assertTrue(prefs.getBoolean("IS_LOGIN"));
        assertEquals("t1", prefs.getString("TOKEN"));
        assertEquals(2, prefs.getInt("USERTYPE"));
        // After remove, getString falls back to its "" default rather than keeping "t1".
        prefs.remove("TOKEN");
        assertEquals("", prefs.getString("TOKEN"));
    }

    /** Office callers compare the getters with "", so an unset value must not be null. */
    @Test
    public void officeStoreNeverAnswersNull() {
        assertEquals("", NewPreferManager.getToken());
        assertEquals("", NewPreferManager.getRuleLists());
        // The score is kept and returned as a string, unchanged.
        NewPreferManager.saveExchangeScore("120");
        assertEquals("120", NewPreferManager.getExchangeScore());
    }
}
