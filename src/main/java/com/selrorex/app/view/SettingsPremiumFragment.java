/*
 * Settings content for premium users, differing only in account text.
 */
package com.selrorex.app.view;

import com.selrorex.app.R;

public final class SettingsPremiumFragment extends SettingsFreeFragment {

    @Override
    protected int getAccountText() {
        return R.string.account_premium;
    }
}
