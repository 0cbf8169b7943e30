/*
 * Connects TimeoutDialog to its layout. It finds the text view and the three buttons under a root
 * view, fills the dialog's bound fields, and attaches click listeners that call the dialog's
 * handler methods. unbind undoes this exactly once, clearing the fields and listeners so they no
 * longer reference the dialog.
 */
package com.zalritec.PairMatchingPuzzle.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritec.PairMatchingPuzzle.R;

public class TimeoutDialog_ViewBinding implements Unbinder {
  private TimeoutDialog target;

  private View btnAdRewardView;
  private View btnHomeView;
  private View btnRetryView;

  /**
   * Searches from the dialog window's decor view, so the dialog's content must already be set.
   */
  public TimeoutDialog_ViewBinding(TimeoutDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeoutDialog_ViewBinding(final TimeoutDialog target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a TextView. The quoted text only names the
    // binding in that error message.
    target.txtGain = Utils.findRequiredViewAsType(source, R.id.txtGain, "field 'txtGain'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAdReward, "field 'btnAdReward' and method 'onBtnAdRewardClicked'");
    target.btnAdReward = Utils.castView(view, R.id.btnAdReward, "field 'btnAdReward'", ImageView.class);
    btnAdRewardView = view;
    // The debouncing listener ignores a click that arrives before an earlier click from any such
    // listener has been handled on the main thread, so a quick double tap triggers one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAdRewardClicked();
      }
    });
    // The dialog has no fields for home and retry, so only these local references let unbind
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'onBtnHomeClicked'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onBtnRetryClicked'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeoutDialog target = this.target;
    // A second call to unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGain = null;
    target.btnAdReward = null;

    // Removing the listeners drops the anonymous classes that still hold the dialog.
    btnAdRewardView.setOnClickListener(null);
    btnAdRewardView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
