/*
 * ButterKnife binding for the free-tier main screen. The base binding first fills the shared
 * widgets; then the constructor finds each free-tier view in the inflated layout, stores it in the
 * fragment's fields and sends debounced clicks to the fragment's handler methods. Every view that
 * gets a listener is also kept in a private field, so that unbind can detach it before the base
 * unbind runs.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public final class MainFreeFragment_ViewBinding extends MainTypeFragment_ViewBinding {
  /**
   * Set only between construction and unbind; a null value marks a binding that has already been
   * cleared.
   */
  private MainFreeFragment target;

  private View viewRemoveTimer;

  private View viewPremiumAccount;

  private View viewVk;

  private View viewOk;

  private View viewMailRu;

  private View viewYandex;

  private View viewRenewTimer;

  @UiThread
  public MainFreeFragment_ViewBinding(final MainFreeFragment target, View source) {
    // Runs first, so the base class binds the location button, connect toggle, social row, error
    // line and what-is-my-ip listener before the free-tier views are bound.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout and names the field or method in the
    // message. A layout that drops one of these ids therefore fails at bind time, not on first
    // use.
    target.layoutSessionTimer = Utils.findRequiredViewAsType(source, R.id.layout_session_timer, "field 'layoutSessionTimer'", LinearLayout.class);
    // This button is both a field and a click source, so it is found once, cast separately and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_remove_timer, "field 'btnRemoveTimer' and method 'onRemoveTimerClick'");
    target.btnRemoveTimer = Utils.castView(view, R.id.btn_remove_timer, "field 'btnRemoveTimer'", ImageButton.class);
    viewRemoveTimer = view;
    // The debouncing listener drops taps that arrive before its pending click is reset, so a quick
    // double tap calls onRemoveTimerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveTimerClick();
      }
    });
    target.tvSessionTimer = Utils.findRequiredViewAsType(source, R.id.tv_session_timer, "field 'tvSessionTimer'", TextView.class);
    // Only the field is bound here. The click listener on this same button comes from the base
    // binding, which calls onWhatIsMyIpClick.
    target.btnWhatIsMyIp = Utils.findRequiredViewAsType(source, R.id.btn_what_is_my_ip, "field 'btnWhatIsMyIp'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_premium_account, "field 'btnPremiumAccount' and method 'onPremiumAccountClick'");
    target.btnPremiumAccount = Utils.castView(view, R.id.btn_premium_account, "field 'btnPremiumAccount'", Button.class);
    viewPremiumAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPremiumAccountClick();
      }
    });
    target.tvPremiumAccount = Utils.findRequiredViewAsType(source, R.id.tv_premium_account, "field 'tvPremiumAccount'", TextView.class);
    target.bannerContent = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", FrameLayout.class);
    // The social-network and renew-timer buttons have no fragment fields; only their listeners are
    // set, and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_vk, "method 'onVKClick'");
    viewVk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVKClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOKClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mail_ru, "method 'onMailRuClick'");
    viewMailRu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMailRuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yandex, "method 'onYandexClick'");
    viewYandex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYandexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_renew_timer, "method 'onRenewTimerClick'");
    viewRenewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRenewTimerClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainFreeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSessionTimer = null;
    target.btnRemoveTimer = null;
    target.tvSessionTimer = null;
    target.btnWhatIsMyIp = null;
    target.btnPremiumAccount = null;
    target.tvPremiumAccount = null;
    target.bannerContent = null;

    viewRemoveTimer.setOnClickListener(null);
    viewRemoveTimer = null;
    viewPremiumAccount.setOnClickListener(null);
    viewPremiumAccount = null;
    viewVk.setOnClickListener(null);
    viewVk = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewMailRu.setOnClickListener(null);
    viewMailRu = null;
    viewYandex.setOnClickListener(null);
    viewYandex = null;
    viewRenewTimer.setOnClickListener(null);
    viewRenewTimer = null;

    // Called last, so the base class clears its own fields and listeners after this subclass is
    // done.
    super.unbind();
  }
}
