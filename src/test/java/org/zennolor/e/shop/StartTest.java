package org.zennolor.e.shop;

import org.junit.Test;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest extends AppTest {

    @Test
    public void splashStoresTheCacheTimeAndOpensTheMainScreen() throws Exception {
        MainActivity main = startApp();
        assertFalse(main.isFinishing());
        assertEquals(600, Double.parseDouble(Constants.getCacheTime(main)), 0);
        assertEquals(server.baseUrl() + "img/", Preferences.getString(main, "Oss", "oss_domain"));
    }
}
