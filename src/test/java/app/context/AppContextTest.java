/*
 * Checks AppContext's static holder. getContext gives the application context of whatever was set,
 * even a wrapper. With nothing set, it throws a NullPointerException whose message asks for
 * initialization in Application.onCreate.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;

import com.briridex.izlesene.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppContextTest extends AppTest {

    @Test
    public void givesTheApplicationContextOfTheContextSet() {
        AppContext.setContext(new ContextWrapper(RuntimeEnvironment.getApplication()));
        // assertSame shows that the wrapper was resolved to the one Application object and not
        // kept as given.
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());
    }

    @Test
    public void unsetItThrowsItsMessage() {
        AppContext.setContext(null);
        try {
            AppContext.getContext();
            fail();
        } catch (NullPointerException e) {
            assertEquals("Call Base.initialize(context) within your Application onCreate() method.", e.getMessage());
        }
    }
}
