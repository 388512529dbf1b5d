/*
 * Connects the menu layout's about, rate and more-apps image views to the matching MenuFragment
 * handlers. The constructor finds each view, attaches a click listener that calls one handler, and
 * keeps the view. unbind later uses that view to detach the listener. Unlike the about binding,
 * the handlers take no argument, so each view has its own method.
 */
package pl.weldevo.unicornstopwatchtimer.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornstopwatchtimer.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  private View aboutUsImageView;
  private View rateUsImageView;
  private View moreAppsImageView;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the text names the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.aboutUsImageView, "method 'onAboutUsImageViewClicked'");
    aboutUsImageView = view;
    // The debouncing listener collapses rapid repeated taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onAboutUsImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateUsImageView, "method 'onRateUsImageViewClicked'");
    rateUsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onRateUsImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreAppsImageView, "method 'onMoreAppsImageViewClicked'");
    moreAppsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onMoreAppsImageViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
  // Calling unbind twice throws, since target is nulled on the first call.
  if(this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    aboutUsImageView.setOnClickListener(null);
    aboutUsImageView = null;
    rateUsImageView.setOnClickListener(null);
    rateUsImageView = null;
    moreAppsImageView.setOnClickListener(null);
    moreAppsImageView = null;
  }
}
