// Stand-in for the ad network that would show interstitials around user actions, which can't be
// had here: none is shown, and every pre action finishes at once with SUCCESS.
package com.selrorex.model.injection;

import android.support.annotation.NonNull;

import com.selrorex.utils.LoggerUtils;

public class InjectionModel {

    public void onPreAction(@NonNull String action, @NonNull BlockInjection.Callback callback) {
        callback.onFinish(action, Injection.Result.SUCCESS);
    }

    public void onPostAction(@NonNull String action) {
        LoggerUtils.debug("InjectionModel<onPostAction>: " + action);
    }
}
