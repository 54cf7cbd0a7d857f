/*
 * Checks that the four bottom buttons and the view pager stay in step, whether a page is chosen by
 * button or by setting the pager directly.
 */
package com.dradelor.crazylive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dradelor.crazylive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Button order matches page order: index i selects page i.
     */
    private static final int[] BUTTONS = {R.id.btn_tab_bottom_weixin, R.id.btn_tab_bottom_friend,
            R.id.btn_tab_bottom_contact, R.id.btn_tab_bottom_setting};

    private static void assertSelected(MainActivity main, int page) {
        assertEquals(page, ((ViewPager) main.findViewById(R.id.viewpages)).getCurrentItem());
        for (int i = 0; i < BUTTONS.length; i++) {
            // Only the button for the current page is selected; every other button is not.
            assertEquals("button " + i, i == page, main.findViewById(BUTTONS[i]).isSelected());
        }
    }

    @Test
    public void bottomButtonsAndSwipesSelectOnePage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertSelected(main, 0);
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            main.findViewById(BUTTONS[i]).performClick();
            assertSelected(main, i);
        }
        ((ViewPager) main.findViewById(R.id.viewpages)).setCurrentItem(2, false);
        assertSelected(main, 2);
    }
}
