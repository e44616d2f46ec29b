/*
 * Stores the one-click connect setting in a private "settings" preferences file.
 */
package com.selrorex.model.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public final class OneClickConnectUseCase {

    private static final String KEY_ONE_CLICK_CONNECT = "one_click_connect";

    private final SharedPreferences preferences;

    public OneClickConnectUseCase(@NonNull Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isOneClickConnect() {
        // Off until the user turns it on.
        return preferences.getBoolean(KEY_ONE_CLICK_CONNECT, false);
    }

    public void setOneClickConnect(boolean oneClickConnect) {
        // apply writes to disk in the background, but the same preferences object returns the new
        // value at once.
        preferences.edit().putBoolean(KEY_ONE_CLICK_CONNECT, oneClickConnect).apply();
    }
}
