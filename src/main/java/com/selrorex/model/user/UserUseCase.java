/*
 * Billing reports flow in through onBillingPurchase, are reduced to one UserType, and reach
 * subscribers only when the type changes; subscribe sends the current user at once. It starts as
 * FREE and subscribes to billing in its constructor, so it must be built with the instance that
 * billing reports go to.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.billing.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's type from the purchases that billing reports.
 */
public final class UserUseCase implements BillingUseCase.Subscriber {

    public interface Subscriber {
        void onUser(@NonNull User user);
    }

    private final List<Subscriber> subscribers = new ArrayList<>();
    private User user = new User(UserType.FREE);

    public UserUseCase(@NonNull BillingUseCase billingUseCase) {
        billingUseCase.subscribe(this);
    }

    public void subscribe(@NonNull Subscriber subscriber) {
        subscribers.add(subscriber);
        subscriber.onUser(user);
    }

    public void unsubscribe(@NonNull Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    @Override
    public void onBillingSupported(boolean supported) {
    }

    @Override
    public void onBillingPurchase(@NonNull Purchase[] purchases) {
        // No purchase makes a free user, trial purchases alone a trial user, any other a premium one.
        int type = 0 == purchases.length ? UserType.FREE : UserType.TRIAL;
        // E.g. one trial and one full purchase give PREMIUM, one trial alone gives TRIAL, and none
        // gives FREE.
        for (Purchase purchase : purchases) {
            if (!purchase.isTrial()) {
                type = UserType.PREMIUM;
            }
        }
        // A report with the same type as before notifies nobody.
        if (type != user.getType()) {
            user = new User(type);
            for (Subscriber subscriber : subscribers) {
                subscriber.onUser(user);
            }
        }
    }
}
