/*
 * Wraps one VpnClient, registering itself as its listener, and fans every state change out to
 * subscribed observers. subscribe sends the client's current state at once, so an observer can
 * draw itself without waiting for a change.
 */
package com.selrorex.model.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnClient;
import com.android.lib_vpn.VpnState;
import com.selrorex.model.application.Location;

import java.util.ArrayList;
import java.util.List;

public final class VpnClientUseCase implements VpnClient.Listener {

    public interface Observer {
        void onVpnClientStateChanged(@NonNull VpnState state);
    }

    private final List<Observer> observers = new ArrayList<>();
    private final VpnClient client;

    public VpnClientUseCase(@NonNull Context context) {
        client = new VpnClient(context, this);
    }

    public void subscribe(@NonNull Observer observer) {
        observers.add(observer);
        observer.onVpnClientStateChanged(client.getState());
    }

    public void unsubscribe(@NonNull Observer observer) {
        observers.remove(observer);
    }

    public void connect(@Nullable Location location) {
        // No location means a null address goes to the client.
        client.connect(null != location ? location.getAddress() : null);
    }

    public void disconnect() {
        client.disconnect();
    }

    @Override
    public void onStateChanged(@NonNull VpnState state) {
        // Observers are called in subscription order.
        for (Observer observer : observers) {
            observer.onVpnClientStateChanged(state);
        }
    }
}
