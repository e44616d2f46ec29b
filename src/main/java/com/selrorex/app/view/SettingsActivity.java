/*
 * Settings screen that hosts one settings fragment, chosen by the user's account type, and
 * recolors itself to match the VPN state. While resumed, it listens to the VPN client and user use
 * cases and reports its screen name to analytics; onPause unsubscribes and clears the screen name.
 * onUser places a premium, trial or free fragment under a single tag. VPN state changes swap the
 * theme and colors, then detach and reattach that tagged fragment so its views are rebuilt.
 */
package com.selrorex.app.view;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.NotInitializedError;
import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.SettingsView;

public final class SettingsActivity extends BaseActivity implements SettingsView, VpnClientUseCase.Observer, UserUseCase.Subscriber {

    /**
     * Shared by onUser and reattachFragment, so the reattach finds whichever fragment onUser
     * placed.
     */
    private static final String TAG_FRAGMENT_SETTINGS = "fragment-settings";
    private static final String SCREEN_NAME = "SettingsView";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar shows only the up arrow, and onOptionsItemSelected handles it as back.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Provider.get(VpnClientUseCase.class).subscribe(this);
        Provider.get(UserUseCase.class).subscribe(this);
        Provider.get(IAnalyticsUseCase.class).screen(SCREEN_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Provider.get(VpnClientUseCase.class).unsubscribe(this);
        Provider.get(UserUseCase.class).unsubscribe(this);
        Provider.get(IAnalyticsUseCase.class).screen(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean ret;
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        if (state instanceof VpnState.Connected) {
            // setTheme affects only views inflated afterwards, which is why each branch ends by
            // reattaching the fragment to rebuild its views.
            setTheme(R.style.Theme_FreeVpn_Settings_On);
            setStatusBarColor(R.color.settings_status_bar_on);
            setTaskDescriptionColor(R.color.settings_toolbar_on);
            getWindow().setBackgroundDrawableResource(R.color.settings_window_on);
            reattachFragment(TAG_FRAGMENT_SETTINGS);
        } else if (state instanceof VpnState.Disconnected) {
            setTheme(R.style.Theme_FreeVpn_Settings_Off);
            setStatusBarColor(R.color.settings_status_bar_off);
            setTaskDescriptionColor(R.color.settings_toolbar_off);
            getWindow().setBackgroundDrawableResource(R.color.settings_window_off);
            reattachFragment(TAG_FRAGMENT_SETTINGS);
        } else if (state instanceof VpnState.Error && !(state instanceof NotInitializedError)) {
            setTheme(R.style.Theme_FreeVpn_Settings_Off);
            setStatusBarColor(R.color.settings_status_bar_off);
            setTaskDescriptionColor(R.color.settings_toolbar_off);
            getWindow().setBackgroundDrawableResource(R.color.settings_window_off);
            reattachFragment(TAG_FRAGMENT_SETTINGS);
        }
    }

    @Override
    public void onUser(@NonNull User user) {
        Class fragmentClass;
        // Premium is checked before trial, so a type that passes both checks gets the premium
        // fragment.
        if (UserType.isPremium(user.getType())) {
            fragmentClass = SettingsPremiumFragment.class;
        } else if (UserType.isTrial(user.getType())) {
            fragmentClass = SettingsTrialFragment.class;
        } else {
            fragmentClass = SettingsFreeFragment.class;
        }
        replaceFragment(R.id.content, TAG_FRAGMENT_SETTINGS, fragmentClass);
    }

    private void setTaskDescriptionColor(@ColorRes int color) {
        // Task descriptions exist only from Lollipop on; on older versions the recents entry is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), ContextCompat.getColor(this, color));
            setTaskDescription(taskDesc);
        }
    }

    private void reattachFragment(@NonNull String tag) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // There is nothing to rebuild if no fragment is found under the tag or it is not added.
        if (fragment != null && fragment.isAdded()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable because committing after the state has been
                    // saved throws; in that case the reattach is skipped.
                    if (!manager.isStateSaved()) {
                        manager.beginTransaction().detach(fragment).attach(fragment).commit();
                    }
                }
            });
        }
    }
}
