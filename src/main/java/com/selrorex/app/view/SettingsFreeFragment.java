/*
 * Settings content for free users: shows the account type text and a one-click connect switch
 * whose state lives in OneClickConnectUseCase. Premium and trial variants override only
 * getAccountText.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.settings.OneClickConnectUseCase;
import com.selrorex.view.BaseFragment;

public class SettingsFreeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_settings_content, container, false);
        ((TextView) view.findViewById(R.id.tv_account)).setText(getAccountText());
        final OneClickConnectUseCase oneClickConnectUseCase = Provider.get(OneClickConnectUseCase.class);
        CompoundButton swOneClickConnect = view.findViewById(R.id.sw_one_click_connect);
        // The stored value is set before the listener is attached, so filling the switch writes
        // nothing back.
        swOneClickConnect.setChecked(oneClickConnectUseCase.isOneClickConnect());
        swOneClickConnect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step on leaving.
                oneClickConnectUseCase.setOneClickConnect(isChecked);
            }
        });
        return view;
    }

    @StringRes
    protected int getAccountText() {
        // Subclasses return their own account string resource.
        return R.string.account_free;
    }
}
