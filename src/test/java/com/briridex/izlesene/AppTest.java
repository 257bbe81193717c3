/*
 * Base class that runs each test under Robolectric, with the server already started by the
 * BeforeClass hook, and stops the started players after every test through AppHost.endProcess.
 */
package com.briridex.izlesene;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the replacement server is started before the application is, so the
 * app's start already talks to it; after each test the started players stop, as the process ends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void host() throws Exception {
        AppHost.server();
    }

    @After
    public void endProcess() {
        AppHost.endProcess();
    }
}
