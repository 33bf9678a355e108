/*
 * Checks which URL schemes UrlChecker counts as web URLs, with http and https in any letter case
 * counting and tel:, mailto:, geo: and the empty string not counting.
 */
package util.web.url.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlCheckerTest {

    @Test
    public void onlyHttpAndHttpsAreWebUrls() {
        assertTrue(UrlChecker.isWebUrl("http://parking.example/"));
        // The scheme is matched regardless of letter case.
        assertTrue(UrlChecker.isWebUrl("HTTPS://parking.example/zone"));
        assertFalse(UrlChecker.isWebUrl("tel:+4930123"));
        assertFalse(UrlChecker.isWebUrl("mailto:desk@parking.example"));
        assertFalse(UrlChecker.isWebUrl("geo:0,0?q=parking"));
        // An empty string is not a web URL.
        assertFalse(UrlChecker.isWebUrl(""));
    }
}
