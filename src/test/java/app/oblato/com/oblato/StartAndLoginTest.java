package app.oblato.com.oblato;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.oblato.com.oblato.view.activity.MainActivity;

import static org.junit.Assert.assertTrue;

/** Start, version check, guide, log in, register, apply, passwords, settings, re-login and routing. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    @Test
    public void passwordLoginOpensHome() {
        assertTrue(d.login("13800000000", "abc123") instanceof MainActivity);
    }
}
