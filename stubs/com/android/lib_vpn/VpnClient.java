// Stand-in for the VPN library's client and its tunnel, which can't be had here: it opens no
// tunnel and does no more than report to one listener the states a connect and a disconnect pass.
package com.android.lib_vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.lib_vpn.error.EmptyAddressError;
import com.android.lib_vpn.error.NoNetworkError;

public class VpnClient {

    public interface Listener {
        void onStateChanged(@NonNull VpnState state);
    }

    private final Context context;
    private final Listener listener;
    private VpnState state = new VpnState.Disconnected();

    public VpnClient(@NonNull Context context, @NonNull Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    public VpnState getState() {
        return state;
    }

    public void connect(@Nullable String address) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (TextUtils.isEmpty(address)) {
            report(new EmptyAddressError());
        } else if (null == network || !network.isConnected()) {
            report(new NoNetworkError());
        } else {
            report(new VpnState.Connecting());
            report(new VpnState.Connected());
        }
    }

    public void disconnect() {
        report(new VpnState.Disconnected());
    }

    private void report(@NonNull VpnState state) {
        this.state = state;
        listener.onStateChanged(state);
    }
}
