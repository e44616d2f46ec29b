/*
 * Settings content for trial users; only the account text differs.
 */
package com.selrorex.app.view;

import com.selrorex.app.R;

public final class SettingsTrialFragment extends SettingsFreeFragment {

    @Override
    protected int getAccountText() {
        return R.string.account_trial;
    }
}
