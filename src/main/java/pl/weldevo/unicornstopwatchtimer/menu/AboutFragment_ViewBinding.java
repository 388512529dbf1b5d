/*
 * Connects three views of the about layout to AboutFragment.onViewClicked, passing the clicked
 * view so the fragment can choose a link by its id. The constructor looks each view up in the
 * inflated layout, attaches a click listener and keeps the reference. unbind later uses these
 * references to detach the listeners and drop the fragment.
 */
package pl.weldevo.unicornstopwatchtimer.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornstopwatchtimer.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View websiteButton;
  private View facebookButton;
  private View twitterButton;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the text names the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.weldevo, "method 'onViewClicked'");
    websiteButton = view;
    // The debouncing listener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onViewClicked'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onViewClicked'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  // A second unbind throws, because target is cleared on the first.
  if(this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    websiteButton.setOnClickListener(null);
    websiteButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
  }
}
