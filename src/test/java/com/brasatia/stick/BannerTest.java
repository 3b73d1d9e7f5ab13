/*
 * Checks the banner AdView after a launch and a recreate. It must belong to the new activity and
 * be visible, white, as tall as a 50 dp ad plus twice the bannerBorder, and pinned to its parent's
 * bottom. A later load with the network off must hide it.
 */
package com.brasatia.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasatia.karatestick.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsWhiteAtTheBottomWhenLoadedInEachActivityAndHidesWhenALoadFails() throws Exception {
        ActivityController<AppActivity> controller = AppStart.launch(true);
        // A recreated activity, as on rotation, gets a banner of its own.
        controller.recreate();
        // Idling lets the recreated activity's banner load finish before its state is read.
        AppStart.idle();
        AdView banner = AppStart.banner();
        assertSame(controller.get(), banner.getContext());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) banner.getBackground()).getColor());
        int border = banner.getResources().getInteger(R.integer.bannerBorder);
        // The dp-to-px conversion: at density 2.0 a 50 dp ad is 100 px, and the expected height
        // adds bannerBorder twice.
        int adHeight = Math.round(50 * banner.getResources().getDisplayMetrics().density);
        assertEquals(adHeight + 2 * border, banner.getHeight());
        // Bottom equal to the parent's height means the banner's bottom edge touches the parent's
        // bottom edge.
        assertEquals(((View) banner.getParent()).getHeight(), banner.getBottom());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        AppStart.network(false);
        // The re-request runs with no active network; after the looper idles, the test expects
        // GONE.
        AdmobHelper.adHelper.requestBannerAds();
        AppStart.idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
