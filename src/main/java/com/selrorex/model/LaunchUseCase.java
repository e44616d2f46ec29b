package com.selrorex.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class LaunchUseCase {

    public interface Subscriber {
        void onLaunched();
    }

    private final List<Subscriber> subscribers = new ArrayList<>();
    private boolean launch;

    public void setLaunch(boolean launch) {
        this.launch = launch;
    }

    public void subscribe(@NonNull Subscriber subscriber) {
        subscribers.add(subscriber);
        if (launch) {
            subscriber.onLaunched();
        }
    }

    public void unsubscribe(@NonNull Subscriber subscriber) {
        subscribers.remove(subscriber);
    }
}
