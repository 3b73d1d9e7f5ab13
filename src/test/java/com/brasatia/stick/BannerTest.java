package com.brasatia.stick;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasatia.karatestick.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsWhiteAtTheBottomWhenLoadedAndHidesWhenALoadFails() throws Exception {
        AppStart.launch(true);
        AdView banner = AppStart.banner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) banner.getBackground()).getColor());
        int border = banner.getResources().getInteger(R.integer.bannerBorder);
        int adHeight = Math.round(50 * banner.getResources().getDisplayMetrics().density);
        assertEquals(adHeight + 2 * border, banner.getHeight());
        assertEquals(((View) banner.getParent()).getHeight(), banner.getBottom());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        AppStart.network(false);
        AdmobHelper.adHelper.requestBannerAds();
        AppStart.idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
