/*
 * Free-tier main screen: it builds a MainTypePresenter from registered use cases and, on top of
 * the base fragment's VPN handling, runs a session countdown. The countdown starts when the VPN
 * reports Connected, lasts ConfigUseCase's session time, shows mm:ss each second and disconnects
 * through the presenter when it runs out; Disconnected or Error cancels it and hides its row. The
 * renew button restarts the countdown only after the injection model's pre action succeeds, and
 * the premium and remove-timer buttons both start a purchase through the inherited billingUseCase.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.presenter.MainTypePresenter;

import java.util.Locale;

public final class MainFreeFragment extends MainTypeFragment {

    @BindView(R.id.layout_session_timer)
    protected LinearLayout layoutSessionTimer;
    @BindView(R.id.btn_remove_timer)
    protected ImageButton btnRemoveTimer;
    @BindView(R.id.tv_session_timer)
    protected TextView tvSessionTimer;
    @BindView(R.id.btn_what_is_my_ip)
    protected Button btnWhatIsMyIp;
    @BindView(R.id.btn_premium_account)
    protected Button btnPremiumAccount;
    @BindView(R.id.tv_premium_account)
    protected TextView tvPremiumAccount;
    @BindView(R.id.banner_content)
    protected FrameLayout bannerContent;

    /**
     * Built in onCreate, kept for the fragment's life and returned by getPresenter.
     */
    private MainTypePresenter presenter;
    /**
     * Null whenever no session is counting; onVpnConnected uses that to tell a new connection from
     * a repeated report.
     */
    private CountDownTimer sessionTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provider.get throws IllegalStateException if App has not registered one of these.
        presenter = new MainTypePresenter(
                Provider.get(VpnClientUseCase.class),
                Provider.get(LocationUseCase.class),
                Provider.get(IApplicationUseCase.class)
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_main_free, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is shown again when the screen comes back.
        showBanner(bannerContent, Provider.get(IBannerAdView.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean ret;
        // The premium menu item runs the same purchase as the premium button; other items go to
        // the superclass.
        if (R.id.menu_premium_account == item.getItemId()) {
            onPremiumAccountClick();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @NonNull
    @Override
    protected MainTypePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        super.onVpnConnected(state);
        layoutSessionTimer.setVisibility(View.VISIBLE);
        // A resume while connected reports Connected again; the running session goes on.
        if (null == sessionTimer) {
            startSessionTimer();
        }
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        super.onVpnDisconnected(state);
        // Also hides the timer row, so a disconnected screen shows no countdown.
        stopSessionTimer();
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error error) {
        super.onVpnError(error);
        stopSessionTimer();
    }

    @OnClick(R.id.btn_remove_timer)
    protected void onRemoveTimerClick() {
        // Removing the timer means buying the premium account, so this reuses the purchase
        // handler.
        onPremiumAccountClick();
    }

    @OnClick(R.id.btn_premium_account)
    protected void onPremiumAccountClick() {
        billingUseCase.purchase(getActivity());
    }

    @OnClick(R.id.btn_vk)
    protected void onVKClick() {
        // The four share buttons differ only in the URL string resource they open.
        presenter.openUrl(R.string.url_share_vk);
    }

    @OnClick(R.id.btn_ok)
    protected void onOKClick() {
        presenter.openUrl(R.string.url_share_ok);
    }

    @OnClick(R.id.btn_mail_ru)
    protected void onMailRuClick() {
        presenter.openUrl(R.string.url_share_mail_ru);
    }

    @OnClick(R.id.btn_yandex)
    protected void onYandexClick() {
        presenter.openUrl(R.string.url_share_yandex);
    }

    @OnClick(R.id.btn_renew_timer)
    protected void onRenewTimerClick() {
        // The renew request first goes through the injection model's pre action under the name
        // "renew_timer".
        injectionModel.onPreAction("renew_timer", new BlockInjection.Callback() {
            @Override
            public void onFinish(@NonNull String action, @NonNull Injection.Result result) {
                // Calling super logs the action and result.
                super.onFinish(action, result);
                if (Injection.Result.SUCCESS == result) {
                    // A full new session replaces the one counting, since startSessionTimer
                    // cancels the old timer first.
                    startSessionTimer();
                }
                // onPostAction follows every finished pre action, BLOCKED ones too, so the pre and
                // post calls stay paired.
                injectionModel.onPostAction(action);
            }
        });
    }

    private void startSessionTimer() {
        if (null != sessionTimer) {
            // Without the cancel, the old timer would keep writing to the same text view and still
            // call disconnect when it ran out.
            sessionTimer.cancel();
        }
        // Ticks every 1000 ms across the session length from ConfigUseCase.
        sessionTimer = new CountDownTimer(Provider.get(ConfigUseCase.class).getSessionTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display never reads 00:00 while time is left: 90500 ms gives
                // (90500 + 999) / 1000 = 91 s, shown as 01:31; a session over 99 minutes just
                // shows more minute digits.
                long seconds = (millisUntilFinished + 999) / 1000;
                tvSessionTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // sessionTimer is not cleared here; stopSessionTimer does that when a Disconnected
                // or Error state arrives.
                presenter.disconnect();
            }
        }.start();
    }

    private void stopSessionTimer() {
        if (null != sessionTimer) {
            sessionTimer.cancel();
            // Nulling it lets the next Connected start a fresh session instead of keeping the old
            // one.
            sessionTimer = null;
        }
        layoutSessionTimer.setVisibility(View.GONE);
    }
}
