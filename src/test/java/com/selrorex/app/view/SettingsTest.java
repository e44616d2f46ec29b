/*
 * Robolectric tests of the settings screen, which is built from the intent that the main menu's
 * settings item starts. They check that the content fragment follows the purchases given to
 * BillingUseCase, that the switch turns one-click connect on and off, that the status bar colour
 * follows the VPN state, and that the home item finishes the activity.
 */
package com.selrorex.app.view;

import android.support.v4.content.ContextCompat;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.billing.Purchase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.settings.OneClickConnectUseCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppScreens {

    private SettingsActivity settings;

    private SettingsActivity openSettings() {
        start();
        clickMenu(R.id.menu_settings);
        // Robolectric only records the started intent and does not start the activity, so the test
        // builds SettingsActivity from that intent itself.
        settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup().get();
        idle();
        return settings;
    }

    private Class<?> content() {
        idle();
        // Idles first, so a fragment swap caused by a purchase change has been committed before
        // the tag is read.
        return settings.getSupportFragmentManager().findFragmentByTag("fragment-settings").getClass();
    }

    @Test
    public void contentFollowsTheUserType() {
        openSettings();
        assertEquals(SettingsFreeFragment.class, content());
        BillingUseCase billing = Provider.get(BillingUseCase.class);
        // Purchase(false) alone must give the premium fragment, Purchase(true) alone the trial
        // one, and both together premium again.
        billing.setPurchases(new Purchase(false));
        assertEquals(SettingsPremiumFragment.class, content());
        billing.setPurchases(new Purchase(true));
        assertEquals(SettingsTrialFragment.class, content());
        billing.setPurchases(new Purchase(true), new Purchase(false));
        assertEquals(SettingsPremiumFragment.class, content());
    }

    @Test
    public void switchTurnsOneClickConnectOnAndOff() {
        openSettings().findViewById(R.id.sw_one_click_connect).performClick();
        assertTrue(Provider.get(OneClickConnectUseCase.class).isOneClickConnect());
        settings.findViewById(R.id.sw_one_click_connect).performClick();
        assertFalse(Provider.get(OneClickConnectUseCase.class).isOneClickConnect());
    }

    @Test
    public void statusBarFollowsTheVpn() {
        select(1);
        openSettings();
        VpnClientUseCase vpn = Provider.get(VpnClientUseCase.class);
        // Connects through the use case rather than the screen, so the status bar has to follow
        // the VPN state whoever changes it.
        vpn.connect(selected());
        idle();
        assertEquals(ContextCompat.getColor(settings, R.color.settings_status_bar_on), settings.getWindow().getStatusBarColor());
        vpn.disconnect();
        idle();
        assertEquals(ContextCompat.getColor(settings, R.color.settings_status_bar_off), settings.getWindow().getStatusBarColor());
    }

    @Test
    public void homeFinishes() {
        shadowOf(openSettings()).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
