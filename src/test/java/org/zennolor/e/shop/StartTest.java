/*
 * Checks the app's start and main screen. The first test follows the launcher to MainActivity and
 * checks that a cache time of 600 and an image domain under the server's base URL were stored. The
 * second rebuilds the main screen after the sort tab was used and checks the fragment count and
 * which tagged fragment is hidden.
 */
package org.zennolor.e.shop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void splashStoresTheCacheTimeAndOpensTheMainScreen() throws Exception {
        MainActivity main = startApp();
        assertFalse(main.isFinishing());
        // Stored as a string and parsed, so "600" and "600.0" both pass.
        assertEquals(600, Double.parseDouble(Constants.getCacheTime(main)), 0);
        assertEquals(server.baseUrl() + "img/", Preferences.getString(main, "Oss", "oss_domain"));
    }

    // a main screen rebuilt from its saved state (as after a rotation) holds one fragment per tab, which its tabs switch
    @Test
    public void aRebuiltMainScreenHoldsOneFragmentPerTab() throws Exception {
        // Tapping the sort tab before recreate() means the saved state holds more than the first
        // fragment.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.rbSort));
        controller.recreate();
        MainActivity main = controller.get();
        // Exactly three after the rebuild: restoring doesn't add duplicates next to the restored
        // fragments.
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        click(main.findViewById(R.id.rbHome));
        // Tapping home shows the fragment tagged "0" and hides the one tagged "1".
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isHidden());
    }
}
