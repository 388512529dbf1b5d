/*
 * Fills MainActivity's view fields from the inflated layout by id and wires the four bottom tab
 * buttons to onBottomButtonClicked. Every lookup is required, so a missing id or a wrong view type
 * fails while the constructor runs, before the activity uses any field. The tab views are also
 * kept in fields of their own so unbind can remove their click listeners later. unbind nulls every
 * field it set on the activity and may run only once per binding.
 */
package pl.weldevo.unicornstopwatchtimer.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornstopwatchtimer.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where a null value marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * The bottom tab views are held only so unbind can clear their listeners.
   */
  private View menuButtonView;

  private View stopwatchButtonView;

  private View countDownButtonView;

  private View lapsButtonView;

  /**
   * source is the root searched for each id. The quoted field and method names are used only in
   * failure messages.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.timerBackground = Utils.findRequiredViewAsType(source, R.id.timerBackground, "field 'timerBackground'", ImageView.class);
    target.starsBackground = Utils.findRequiredViewAsType(source, R.id.starsBackground, "field 'starsBackground'", StarsPieView.class);
    target.clockFaceImageView = Utils.findRequiredViewAsType(source, R.id.clockFaceImageView, "field 'clockFaceImageView'", ImageView.class);
    target.startStopButton = Utils.findRequiredViewAsType(source, R.id.startStopButton, "field 'startStopButton'", ImageView.class);
    target.timeLargeDigitsTextView = Utils.findRequiredViewAsType(source, R.id.timeLargeDigitsTextView, "field 'timeLargeDigitsTextView'", AppCompatTextView.class);
    target.menuBackground = Utils.findRequiredViewAsType(source, R.id.menuBackground, "field 'menuBackground'", ImageView.class);
    // Looking up the untyped view first and casting it separately keeps the plain view for the
    // listener. The debounced listener suppresses rapid repeat taps and passes the tapped view, so
    // onBottomButtonClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.menuButton, "field 'menuButton' and method 'onBottomButtonClicked'");
    target.menuButton = Utils.castView(view, R.id.menuButton, "field 'menuButton'", LinearLayout.class);
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopwatchButton, "field 'stopwatchButton' and method 'onBottomButtonClicked'");
    target.stopwatchButton = Utils.castView(view, R.id.stopwatchButton, "field 'stopwatchButton'", LinearLayout.class);
    stopwatchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClicked(p0);
      }
    });
    // The countDownButton id is bound to the timerButton field, and onBottomButtonClicked matches
    // it as R.id.countDownButton.
    view = Utils.findRequiredView(source, R.id.countDownButton, "field 'timerButton' and method 'onBottomButtonClicked'");
    target.timerButton = Utils.castView(view, R.id.countDownButton, "field 'timerButton'", LinearLayout.class);
    countDownButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lapsButton, "field 'lapsButton' and method 'onBottomButtonClicked'");
    target.lapsButton = Utils.castView(view, R.id.lapsButton, "field 'lapsButton'", LinearLayout.class);
    lapsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClicked(p0);
      }
    });
    target.adsBorder = Utils.findRequiredViewAsType(source, R.id.adsBorder, "field 'adsBorder'", LinearLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", RelativeLayout.class);
    target.fragmentsPlaceholder = Utils.findRequiredViewAsType(source, R.id.fragments_placeholder, "field 'fragmentsPlaceholder'", FrameLayout.class);
    target.mainScreenLayout = Utils.findRequiredViewAsType(source, R.id.main_screen_layout, "field 'mainScreenLayout'", RelativeLayout.class);
    target.timeSmallDigitsTextView = Utils.findRequiredViewAsType(source, R.id.timeSmallDigitsTextView, "field 'timeSmallDigitsTextView'", AppCompatTextView.class);
    target.restartButton = Utils.findRequiredViewAsType(source, R.id.restartButton, "field 'restartButton'", ImageView.class);
    target.leftLapsView = Utils.findRequiredViewAsType(source, R.id.leftLapsView, "field 'leftLapsView'", LinearLayout.class);
    target.rightLapsView = Utils.findRequiredViewAsType(source, R.id.rightLapsView, "field 'rightLapsView'", LinearLayout.class);
    target.menuTextView = Utils.findRequiredViewAsType(source, R.id.menuTextView, "field 'menuTextView'", AppCompatTextView.class);
    target.stopwatchTextView = Utils.findRequiredViewAsType(source, R.id.stopwatchTextView, "field 'stopwatchTextView'", AppCompatTextView.class);
    target.countDownTextView = Utils.findRequiredViewAsType(source, R.id.countDownTextView, "field 'countDownTextView'", AppCompatTextView.class);
    target.lapsTextView = Utils.findRequiredViewAsType(source, R.id.lapsTextView, "field 'lapsTextView'", AppCompatTextView.class);
    target.lapButton = Utils.findRequiredViewAsType(source, R.id.lapButton, "field 'lapButton'", ImageView.class);
    // The grid is the view with id lapsView, and LapsGridController receives it through this
    // field.
    target.lapsGridView = Utils.findRequiredViewAsType(source, R.id.lapsView, "field 'lapsGridView'", GridView.class);
    // These four fields are typed as plain View, so no cast happens here. MainActivity casts
    // unicornImageView's background itself when it needs the animation.
    target.lapsBackground = Utils.findRequiredView(source, R.id.lapsBackground, "field 'lapsBackground'");
    target.noAdsButton = Utils.findRequiredView(source, R.id.noAdsButton, "field 'noAdsButton'");
    target.unicornLayout = Utils.findRequiredView(source, R.id.unicornLayout, "field 'unicornLayout'");
    target.unicornImageView = Utils.findRequiredView(source, R.id.unicornImageView, "field 'unicornImageView'");
    // The list keeps the order lapText1 to lapText4. listFilteringNull drops null entries, though
    // the required lookups fail before ever returning null.
    target.lapsTextViews = Utils.listFilteringNull(new TextView[] {
      Utils.findRequiredViewAsType(source, R.id.lapText1, "field 'lapsTextViews'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.lapText2, "field 'lapsTextViews'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.lapText3, "field 'lapsTextViews'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.lapText4, "field 'lapsTextViews'", TextView.class)});
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerBackground = null;
    target.starsBackground = null;
    target.clockFaceImageView = null;
    target.startStopButton = null;
    target.timeLargeDigitsTextView = null;
    target.menuBackground = null;
    target.menuButton = null;
    target.stopwatchButton = null;
    target.timerButton = null;
    target.lapsButton = null;
    target.adsBorder = null;
    target.adsLayout = null;
    target.fragmentsPlaceholder = null;
    target.mainScreenLayout = null;
    target.timeSmallDigitsTextView = null;
    target.restartButton = null;
    target.leftLapsView = null;
    target.rightLapsView = null;
    target.menuTextView = null;
    target.stopwatchTextView = null;
    target.countDownTextView = null;
    target.lapsTextView = null;
    target.lapButton = null;
    target.lapsGridView = null;
    target.lapsBackground = null;
    target.noAdsButton = null;
    target.unicornLayout = null;
    target.unicornImageView = null;
    target.lapsTextViews = null;

    // Each listener is removed before its view reference is dropped, since afterwards this object
    // no longer holds the view.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    stopwatchButtonView.setOnClickListener(null);
    stopwatchButtonView = null;
    countDownButtonView.setOnClickListener(null);
    countDownButtonView = null;
    lapsButtonView.setOnClickListener(null);
    lapsButtonView = null;
  }
}
