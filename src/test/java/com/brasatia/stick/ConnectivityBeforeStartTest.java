package com.brasatia.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own class: the change loads AdmobHelper before AppActivity has set sharedAppActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityBeforeStartTest {

    @Test
    public void aChangeBeforeTheAdHelperExistsRequestsNothing() {
        ConnectivityReceiverTest.networkChanged();
        assertNull(AdmobHelper.adHelper);
        assertEquals(0, ConnectivityReceiverTest.adLoads());
    }
}
