/*
 * Launcher screen: on a fresh start it marks the app as launched in LaunchUseCase and puts
 * MainFreeFragment over the whole content area under a tag that replaceFragment can find again.
 */
package com.selrorex.app.view;

import android.os.Bundle;

import com.selrorex.arch.Provider;
import com.selrorex.model.LaunchUseCase;

public final class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start is a launch; a recreated activity keeps its fragment.
        if (null == savedInstanceState) {
            Provider.get(LaunchUseCase.class).setLaunch(true);
            replaceFragment(android.R.id.content, "fragment-main", MainFreeFragment.class);
        }
    }
}
