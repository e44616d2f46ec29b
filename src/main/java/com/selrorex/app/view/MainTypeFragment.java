/*
 * Base screen for the main VPN view. It keeps the location button, connect toggle, social-network
 * row and error line in step with VPN state, and routes user actions to a presenter that
 * subclasses supply. While resumed, it subscribes to the VPN client, location, billing and launch
 * use cases and to the presenter, and onPause removes each subscription. Connecting, opening
 * settings and opening locations first pass through injectionModel.onPreAction and go on only on
 * SUCCESS. State callbacks set the toggle through setConnectChecked, which keeps those updates
 * from looping back into connect or disconnect.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.AuthenticationError;
import com.android.lib_vpn.error.EmptyAddressError;
import com.android.lib_vpn.error.NoConnectionError;
import com.android.lib_vpn.error.NoNetworkError;
import com.android.lib_vpn.error.NotInitializedError;
import com.selrorex.app.R;
import com.selrorex.app.Texts;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.LaunchUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.billing.Purchase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.settings.OneClickConnectUseCase;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.utils.LoggerUtils;
import com.selrorex.view.BaseFragment;
import com.selrorex.view.LocationView;
import com.selrorex.view.MainTypeView;
import com.selrorex.view.SettingsView;

public abstract class MainTypeFragment extends BaseFragment implements VpnClientUseCase.Observer, LocationUseCase.Subscriber, BillingUseCase.Subscriber, LaunchUseCase.Subscriber, MainTypeView {

    @Provide
    protected InjectionModel injectionModel;
    @Provide
    protected BillingUseCase billingUseCase;
    @Provide
    private LaunchUseCase launchUseCase;

    @BindView(R.id.btn_location)
    protected Button btnLocation;
    @BindView(R.id.btn_connect)
    protected ToggleButton btnConnect;
    @BindView(R.id.layout_social_network)
    protected LinearLayout layoutSocialNetwork;
    @BindView(R.id.tv_error)
    protected TextView tvError;

    /**
     * Kept from onCreateOptionsMenu so that billing callbacks can change its visibility later;
     * null until the menu exists.
     */
    private MenuItem premiumAccountMenuItem;
    /**
     * User taps on the toggle land here. Checking starts the gated connect; unchecking disconnects
     * through the presenter at once.
     */
    private final CompoundButton.OnCheckedChangeListener connectChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        connect();
                    } else {
                        getPresenter().disconnect();
                    }
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Provider.provide(this);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Button btnWhatIsMyIp = view.findViewById(R.id.btn_what_is_my_ip);
        // The label is wrapped in an underline tag and parsed as HTML, so the button reads like a
        // link.
        btnWhatIsMyIp.setText(Html.fromHtml("<u>" + getString(R.string.show_ip_address) + "</u>"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each subscription here has a matching unsubscribe in onPause. Adding one without the
        // other would keep the fragment receiving callbacks while paused.
        Provider.get(VpnClientUseCase.class).subscribe(this);
        Provider.get(LocationUseCase.class).subscribe(this);
        billingUseCase.subscribe(this);
        launchUseCase.subscribe(this);
        launchUseCase.setLaunch(false);
        getPresenter().subscribe(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Provider.get(VpnClientUseCase.class).unsubscribe(this);
        Provider.get(LocationUseCase.class).unsubscribe(this);
        billingUseCase.unsubscribe(this);
        launchUseCase.unsubscribe(this);
        getPresenter().unsubscribe(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
        premiumAccountMenuItem = menu.findItem(R.id.menu_premium_account);
        // Set from billing support right away, and set again by onBillingSupported if support is
        // reported later.
        premiumAccountMenuItem.setVisible(isPremiumAccountVisible());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // Both share items lead to the same presenter call.
        if (R.id.menu_share == item.getItemId()
                || R.id.menu_share_2 == item.getItemId()) {
            getPresenter().share();
            ret = true;
        } else if (R.id.menu_what_is_my_ip == item.getItemId()) {
            getPresenter().whatIsMyIp();
            ret = true;
        } else if (R.id.menu_encourage_us == item.getItemId()) {
            getPresenter().encourageUs();
            ret = true;
        } else if (R.id.menu_settings == item.getItemId()) {
            // Settings opens only on SUCCESS, but onPostAction is sent for any result, so the
            // action is closed either way.
            injectionModel.onPreAction("settings", new BlockInjection.Callback() {
                @Override
                public void onFinish(@NonNull String action, @NonNull Injection.Result result) {
                    super.onFinish(action, result);
                    if (Injection.Result.SUCCESS == result) {
                        onShowView(SettingsView.class);
                    }
                    injectionModel.onPostAction(action);
                }
            });
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        if (state instanceof VpnState.Connected) {
            onVpnConnected((VpnState.Connected) state);
        } else if (state instanceof VpnState.Disconnected) {
            onVpnDisconnected((VpnState.Disconnected) state);
        } else if (state instanceof VpnState.Connecting) {
            onVpnConnecting((VpnState.Connecting) state);
        } else if (state instanceof VpnState.Error && !(state instanceof NotInitializedError)) {
            onVpnError((VpnState.Error) state);
        }
    }

    @Override
    public void onLocation(@Nullable Location[] locations, @Nullable Location selected) {
        // With selected null, the button shows the select-location prompt instead of a location
        // name.
        btnLocation.setText(selected != null ? Texts.getLocationName(getResources(), selected.getCode()) : getString(R.string.select_location));
    }

    @Override
    public void onBillingSupported(boolean supported) {
        // The billing callback can arrive before the menu has been created, hence the null check.
        if (premiumAccountMenuItem != null) {
            premiumAccountMenuItem.setVisible(isPremiumAccountVisible());
        }
    }

    @Override
    public void onBillingPurchase(@NonNull Purchase[] purchases) {

    }

    @OnClick(R.id.btn_what_is_my_ip)
    protected final void onWhatIsMyIpClick() {
        getPresenter().whatIsMyIp();
    }

    @OnClick(R.id.btn_location)
    protected final void onLocationClick() {
        injectionModel.onPreAction("locations", new BlockInjection.Callback() {
            @Override
            public void onFinish(@NonNull String action, @NonNull Injection.Result result) {
                super.onFinish(action, result);
                if (Injection.Result.SUCCESS == result) {
                    onShowView(LocationView.class);
                }
                injectionModel.onPostAction(action);
            }
        });
    }

    protected boolean isPremiumAccountVisible() {
        return billingUseCase.isSupported();
    }

    @NonNull
    protected abstract MainTypePresenter getPresenter();

    public void onVpnConnected(@NonNull VpnState.Connected state) {
        // The location cannot be changed while connected; the button is enabled again on
        // disconnect and on error.
        btnLocation.setEnabled(false);
        setConnectChecked(true);
        layoutSocialNetwork.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
    }

    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        btnLocation.setEnabled(true);
        setConnectChecked(false);
        layoutSocialNetwork.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
    }

    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
    }

    public void onVpnError(@NonNull VpnState.Error error) {
        btnLocation.setEnabled(true);
        setConnectChecked(false);
        // getErrorMessage returns null for unlisted error types, and TextView shows null as empty
        // text, so the error line is then visible but blank.
        tvError.setText(getErrorMessage(error));
        layoutSocialNetwork.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
    }

    /**
     * Authentication and connection errors share the server-not-available text; any other type
     * yields null.
     */
    protected CharSequence getErrorMessage(@NonNull VpnState.Error error) {
        final String message;
        if (error instanceof EmptyAddressError) {
            message = getString(R.string.error_location_not_selected);
        } else if (error instanceof NoNetworkError) {
            message = getString(R.string.error_no_network);
        } else if (error instanceof AuthenticationError) {
            message = getString(R.string.error_server_not_available);
        } else if (error instanceof NoConnectionError) {
            message = getString(R.string.error_server_not_available);
        } else {
            message = null;
        }
        return message;
    }

    protected final void showBanner(@NonNull ViewGroup bannerContent, @Nullable IBannerAdView bannerAd) {
        View banner = bannerAd != null ? bannerAd.banner() : null;
        // A banner that already has a parent is left where it is, and the container is not
        // touched, because a view cannot have two parents. Otherwise the container is emptied and
        // the banner, if any, is added, so a null bannerAd just clears it.
        if (banner != null && banner.getParent() != null) {
            LoggerUtils.debug("MainTypeFragment<showBanner>: Banner is already used");
        } else {
            if (bannerContent.getChildCount() > 0) {
                bannerContent.removeAllViews();
            }
            if (banner != null) {
                bannerContent.addView(banner);
            }
        }
    }

    private void connect() {
        injectionModel.onPreAction("connect", new BlockInjection.Callback() {
            @Override
            public void onFinish(@NonNull String action, @NonNull Injection.Result result) {
                super.onFinish(action, result);
                if (Injection.Result.SUCCESS == result) {
                    // Only SUCCESS reaches the presenter. Any other result unchecks the toggle, so
                    // it does not stay on without a connect.
                    getPresenter().connect();
                } else {
                    setConnectChecked(false);
                }
            }
        });
    }

    private void setConnectChecked(boolean value) {
        // The listener is removed around setChecked so that a programmatic change does not call
        // connect or disconnect. Within this class, this is the only place that attaches
        // connectChangeListener.
        btnConnect.setOnCheckedChangeListener(null);
        btnConnect.setChecked(value);
        btnConnect.setOnCheckedChangeListener(connectChangeListener);
    }

    @Override
    public void onLaunched() {
        OneClickConnectUseCase oneClickConnectUseCase = Provider.get(OneClickConnectUseCase.class);
        // When one-click connect is enabled, launch goes through the same gated connect as a
        // toggle tap.
        if (oneClickConnectUseCase.isOneClickConnect()) {
            connect();
        }
    }
}
