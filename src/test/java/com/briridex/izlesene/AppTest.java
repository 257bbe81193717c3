package com.briridex.izlesene;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the replacement server is started before the application is, so the
 * app's start already talks to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }
}
