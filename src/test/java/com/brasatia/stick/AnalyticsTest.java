/*
 * Checks the analytics hits that GAManager.trackEvent and MyAppController.sendAnalyticTrongTrang
 * send, read back from the GAv4 and FA log tags. The log is cleared after launch so the launch's
 * own hits don't mix in.
 */
package com.brasatia.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void trackEventSendsAScreenViewAndAnEventWithFiveDimensions() throws Exception {
        AppStart.launch(true);
        ShadowLog.clear();
        GAManager.trackEvent("game", "over", "level 3");
        // Both trackEvent hits carry the same five dimensions in this order, so a change to any
        // one fails both assertions.
        String dimensions = "&cd1=false, &cd2=3g, &cd3=" + Build.MODEL + ", &cd4=, &cd5=";
        // contains, not get(0), because trackEvent is expected to log two hits and the test
        // doesn't fix their order.
        List<String> hits = AppStart.logged("GAv4");
        assertTrue(hits.contains("Hit {&an=Karate Stick, &av=1.0, &cd=game, " + dimensions
                + ", &t=screenview, &tid=UA-00000000-1}"));
        assertTrue(hits.contains("Hit {&an=Karate Stick, &av=1.0, &cd=game, " + dimensions
                + ", &ea=over, &ec=game, &el=level 3, &t=event, &tid=UA-00000000-1}"));
    }

    @Test
    public void pageAnalyticsSendTheScreenAndTheFirebaseEvent() throws Exception {
        AppStart.launch(true);
        ShadowLog.clear();
        MyAppController.sendAnalyticTrongTrang("menu");
        // get(0) depends on the cleared log: the page's screen view must be the first GAv4 hit
        // after clearing, and it carries a different tid from trackEvent's hits.
        assertEquals("Hit {&ate=1, &cd=menu, &t=screenview, &tid=UA-00000000-0}", AppStart.logged("GAv4").get(0));
        assertEquals("Logging event menu, params Bundle[{action=menu}]", AppStart.logged("FA").get(0));
    }
}
