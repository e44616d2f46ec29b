/*
 * Holds whether the current start counts as a launch; MainActivity sets it on a fresh start, and
 * subscribe calls onLaunched at once while it is set.
 */
package com.selrorex.model;

import android.support.annotation.NonNull;

public final class LaunchUseCase {

    public interface Subscriber {
        void onLaunched();
    }

    private boolean launch;

    public void setLaunch(boolean launch) {
        this.launch = launch;
    }

    public void subscribe(@NonNull Subscriber subscriber) {
        if (launch) {
            // The flag is not cleared here, so every subscriber is told until setLaunch(false) is
            // called.
            subscriber.onLaunched();
        }
    }

    /**
     * Nothing is kept for a subscriber: a launch is told only at subscribe.
     */
    public void unsubscribe(@NonNull Subscriber subscriber) {
    }
}
