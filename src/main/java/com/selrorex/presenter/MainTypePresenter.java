/*
 * Presenter behind the main screen: it forwards connect and disconnect to VpnClientUseCase and
 * link and share actions to IApplicationUseCase, and asks its view to show the rate dialog. The
 * view is only held between subscribe and unsubscribe.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.selrorex.app.R;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.view.MainTypeView;
import com.selrorex.view.RateView;

public final class MainTypePresenter {

    private final VpnClientUseCase vpnClientUseCase;
    private final LocationUseCase locationUseCase;
    private final IApplicationUseCase applicationUseCase;
    private MainTypeView view;

    public MainTypePresenter(@NonNull VpnClientUseCase vpnClientUseCase, @NonNull LocationUseCase locationUseCase,
                             @NonNull IApplicationUseCase applicationUseCase) {
        this.vpnClientUseCase = vpnClientUseCase;
        this.locationUseCase = locationUseCase;
        this.applicationUseCase = applicationUseCase;
    }

    public void subscribe(@NonNull MainTypeView view) {
        this.view = view;
    }

    public void unsubscribe(@NonNull MainTypeView view) {
        this.view = null;
    }

    public void connect() {
        // Connects to the saved choice; with none selected, a null location reaches the client.
        vpnClientUseCase.connect(locationUseCase.getSelected());
    }

    public void disconnect() {
        vpnClientUseCase.disconnect();
    }

    public void share() {
        applicationUseCase.share();
    }

    public void whatIsMyIp() {
        applicationUseCase.openUrl(R.string.url_what_is_my_ip);
    }

    public void encourageUs() {
        // Needs a subscribed view; after unsubscribe, view is null and this throws.
        view.onShowView(RateView.class);
    }

    /**
     * The int is a string resource id, not a URL.
     */
    public void openUrl(@StringRes int url) {
        applicationUseCase.openUrl(url);
    }
}
