/*
 * Builds the app's shared use cases once per process and registers each in Provider under a class
 * key, before any activity or fragment looks them up. One BillingUseCase instance goes both to
 * UserUseCase's constructor and into the registry, and one analytics instance goes both to
 * EventUseCase and into the registry, so every consumer sees the same objects. Three objects are
 * keyed by their interfaces, so lookups must use IAnalyticsUseCase, IApplicationUseCase and
 * IBannerAdView; asking Provider for AnalyticsUseCase, ApplicationUseCase or BannerAdView would
 * throw.
 */
package com.selrorex.app;

import android.app.Application;

import com.selrorex.arch.Provider;
import com.selrorex.model.LaunchUseCase;
import com.selrorex.model.ads.BannerAdView;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.analytics.AnalyticsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.ApplicationUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.settings.OneClickConnectUseCase;
import com.selrorex.model.user.UserUseCase;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BillingUseCase billingUseCase = new BillingUseCase();
        IAnalyticsUseCase analyticsUseCase = new AnalyticsUseCase();
        Provider.register(VpnClientUseCase.class, new VpnClientUseCase(this));
        Provider.register(LocationUseCase.class, new LocationUseCase(this));
        // UserUseCase subscribes to billingUseCase in its constructor, so it must get the very
        // instance that is registered next.
        Provider.register(UserUseCase.class, new UserUseCase(billingUseCase));
        Provider.register(BillingUseCase.class, billingUseCase);
        Provider.register(LaunchUseCase.class, new LaunchUseCase());
        Provider.register(OneClickConnectUseCase.class, new OneClickConnectUseCase(this));
        Provider.register(ConfigUseCase.class, new ConfigUseCase(this));
        Provider.register(EventUseCase.class, new EventUseCase(analyticsUseCase));
        Provider.register(IAnalyticsUseCase.class, analyticsUseCase);
        Provider.register(IApplicationUseCase.class, new ApplicationUseCase(this));
        Provider.register(InjectionModel.class, new InjectionModel());
        Provider.register(IBannerAdView.class, new BannerAdView(this));
    }
}
