/*
 * Base ButterKnife binding for the main screen. The constructor finds the location button, connect
 * toggle, social-network row and error line, stores them in the fragment, and sends debounced
 * clicks on the location and what-is-my-ip buttons to the fragment's handlers. unbind undoes all
 * of this once.
 */
package com.selrorex.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public class MainTypeFragment_ViewBinding implements Unbinder {
  private MainTypeFragment target;

  /**
   * These are the views whose click listeners were set here, kept so that unbind can remove them.
   */
  private View viewLocation;

  private View viewWhatIsMyIp;

  @UiThread
  public MainTypeFragment_ViewBinding(final MainTypeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onLocationClick'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    // The toggle gets no listener here; the fragment attaches its own checked-change listener.
    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btnConnect'", ToggleButton.class);
    target.layoutSocialNetwork = Utils.findRequiredViewAsType(source, R.id.layout_social_network, "field 'layoutSocialNetwork'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_what_is_my_ip, "method 'onWhatIsMyIpClick'");
    viewWhatIsMyIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhatIsMyIpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLocation = null;
    target.btnConnect = null;
    target.layoutSocialNetwork = null;
    target.tvError = null;

    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewWhatIsMyIp.setOnClickListener(null);
    viewWhatIsMyIp = null;
  }
}
