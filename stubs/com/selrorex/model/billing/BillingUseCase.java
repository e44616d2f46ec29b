// Stand-in for the app store's billing service, which can't be had here: the store is there, but
// a purchase buys nothing; only a test's own setPurchases call gives the user purchases.
package com.selrorex.model.billing;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BillingUseCase {

    public interface Subscriber {
        void onBillingSupported(boolean supported);

        void onBillingPurchase(@NonNull Purchase[] purchases);
    }

    private final List<Subscriber> subscribers = new ArrayList<>();
    private Purchase[] purchases = new Purchase[0];

    public void subscribe(@NonNull Subscriber subscriber) {
        subscribers.add(subscriber);
        subscriber.onBillingSupported(isSupported());
        subscriber.onBillingPurchase(purchases);
    }

    public void unsubscribe(@NonNull Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Answers unpaid: the subscribers are told the purchases they had.
     */
    public void purchase(@NonNull Activity activity) {
        setPurchases(purchases);
    }

    public void setPurchases(@NonNull Purchase... purchases) {
        this.purchases = purchases;
        for (Subscriber subscriber : subscribers) {
            subscriber.onBillingPurchase(purchases);
        }
    }
}
