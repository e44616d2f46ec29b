/*
 * Robolectric tests of the main screen for a free user: connecting and the errors it shows,
 * one-click connect, a blocked connect, the menu and its links, the premium offer, the social
 * share buttons, the session timer and the banner. assertConnected checks the toggle, the location
 * button and the social layout together. Most tests call select(1) first, because a connect with
 * no location fails with the location-not-selected error.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.AuthenticationError;
import com.android.lib_vpn.error.NoConnectionError;
import com.android.lib_vpn.error.NotInitializedError;
import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.settings.OneClickConnectUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppScreens {

    private ToggleButton connect() {
        return activity.findViewById(R.id.btn_connect);
    }

    private String error() {
        return ((TextView) activity.findViewById(R.id.tv_error)).getText().toString();
    }

    /**
     * Connected means the toggle is checked, the location button is disabled and the social layout
     * is visible; all three must agree, so a half-updated screen fails.
     */
    private void assertConnected(boolean connected) {
        assertEquals(connected, connect().isChecked());
        assertEquals(!connected, activity.findViewById(R.id.btn_location).isEnabled());
        assertEquals(connected, shown(activity.findViewById(R.id.layout_social_network)));
    }

    /**
     * getNextStartedActivity takes the intent out of the queue, so each call consumes one start
     * and the clicks must come in the same order as the checks.
     */
    private void assertOpens(int url) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(string(url), intent.getDataString());
    }

    @Test
    public void toggleConnectsAndDisconnects() {
        select(1);
        start();
        click(R.id.btn_connect);
        assertConnected(true);
        click(R.id.btn_connect);
        assertConnected(false);
    }

    @Test
    public void connectShowsWhyItFailed() {
        start();
        // No location is selected yet, so this connect must fail and show that error.
        click(R.id.btn_connect);
        assertConnected(false);
        assertEquals(string(R.string.error_location_not_selected), error());

        select(1);
        Context context = activity.getApplicationContext();
        // With no active network the stub VpnClient reports NoNetworkError, which the screen must
        // show as the no-network message.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.btn_connect);
        assertConnected(false);
        assertEquals(string(R.string.error_no_network), error());
    }

    @Test
    public void oneClickConnectConnectsOncePerLaunch() {
        // Set before start(), because the connect has to happen as the screen comes up.
        Provider.get(OneClickConnectUseCase.class).setOneClickConnect(true);
        select(1);
        start();
        assertConnected(true);
        click(R.id.btn_connect);
        // After the manual disconnect, pausing and resuming must not connect again, since
        // one-click connect acts once per launch.
        controller.pause().resume();
        assertConnected(false);
    }

    @Test
    public void blockedConnectTurnsTheToggleBackOff() {
        // The connect pre action ends BLOCKED, so the toggle must go back off without any error
        // text.
        block("connect");
        select(1);
        start();
        click(R.id.btn_connect);
        assertConnected(false);
        assertFalse(shown(activity.findViewById(R.id.tv_error)));
    }

    @Test
    public void errorStatesGiveTheirMessages() {
        select(1);
        MainFreeFragment fragment = start();
        // States go straight to the fragment: authentication and no-connection errors share the
        // server-not-available message, and a plain Error leaves the text empty.
        fragment.onVpnClientStateChanged(new AuthenticationError());
        assertEquals(string(R.string.error_server_not_available), error());
        fragment.onVpnClientStateChanged(new NoConnectionError());
        assertEquals(string(R.string.error_server_not_available), error());
        fragment.onVpnClientStateChanged(new VpnState.Error());
        assertEquals("", error());

        // After a real connect, a NotInitializedError must neither drop the connected state nor
        // show the error view.
        click(R.id.btn_connect);
        fragment.onVpnClientStateChanged(new NotInitializedError());
        assertConnected(true);
        assertFalse(shown(activity.findViewById(R.id.tv_error)));
    }

    @Test
    public void shareGivesAChooserWithTheShareText() {
        start();
        clickMenu(R.id.menu_share_2);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(string(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatIsMyIpOpensItsPage() {
        start();
        click(R.id.btn_what_is_my_ip);
        assertOpens(R.string.url_what_is_my_ip);
        clickMenu(R.id.menu_what_is_my_ip);
        assertOpens(R.string.url_what_is_my_ip);
    }

    @Test
    public void menuShowsRateDialogAndSettings() {
        start();
        clickMenu(R.id.menu_encourage_us);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog-rate") instanceof RateDialog);
        clickMenu(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void premiumOfferLeavesTheUserFree() {
        MainFreeFragment fragment = start();
        // A fresh menu taken from a PopupMenu lets the test run the fragment's own options-menu
        // code and read an item directly.
        Menu menu = new PopupMenu(activity, fragment.getView()).getMenu();
        fragment.onCreateOptionsMenu(menu, new MenuInflater(activity));
        assertTrue(menu.findItem(R.id.menu_premium_account).isVisible());

        click(R.id.btn_premium_account);
        clickMenu(R.id.menu_premium_account);
        // The check relies on onUser being called during subscribe, since the array is read right
        // after it.
        final int[] type = new int[1];
        Provider.get(UserUseCase.class).subscribe(new UserUseCase.Subscriber() {
            @Override
            public void onUser(User user) {
                type[0] = user.getType();
            }
        });
        assertEquals(UserType.FREE, type[0]);
    }

    @Test
    public void socialButtonsOpenTheirSharePages() {
        select(1);
        start();
        // Connects first, because the social buttons sit in a layout that is only visible while
        // connected.
        click(R.id.btn_connect);
        click(R.id.btn_vk);
        assertOpens(R.string.url_share_vk);
        click(R.id.btn_ok);
        assertOpens(R.string.url_share_ok);
        click(R.id.btn_mail_ru);
        assertOpens(R.string.url_share_mail_ru);
        click(R.id.btn_yandex);
        assertOpens(R.string.url_share_yandex);
    }

    @Test
    public void sessionTimerCountsDownRenewsAndDisconnects() {
        select(1);
        start();
        click(R.id.btn_connect);
        TextView timer = activity.findViewById(R.id.tv_session_timer);
        assertTrue(shown(activity.findViewById(R.id.layout_session_timer)));
        // The count starts at 30:00; after 61 seconds it reads 28:59 (1800 s - 61 s = 1739 s = 28
        // min 59 s).
        assertEquals("30:00", timer.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("28:59", timer.getText().toString());

        // Pausing and resuming must neither reset nor skip the count.
        controller.pause().resume();
        idle();
        assertEquals("28:59", timer.getText().toString());
        click(R.id.btn_renew_timer);
        assertEquals("30:00", timer.getText().toString());

        // Thirty minutes from the renewed 30:00 run the timer out, which has to disconnect and
        // hide the timer.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertConnected(false);
        assertFalse(shown(activity.findViewById(R.id.layout_session_timer)));
    }

    @Test
    public void bannerShowsAfterResume() {
        MainFreeFragment fragment = start();
        // The first child of bannerContent must be the same view the registered IBannerAdView
        // returns; the test reads bannerContent as a field, so it must stay visible to this
        // package.
        assertSame(Provider.get(IBannerAdView.class).banner(), fragment.bannerContent.getChildAt(0));
    }
}
