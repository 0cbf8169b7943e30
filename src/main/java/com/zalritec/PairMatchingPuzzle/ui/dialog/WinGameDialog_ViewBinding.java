/*
 * Connects a WinGameDialog to its layout: it looks up each text, progress, frame, image and
 * linear-layout view by id in a root view and assigns it to the dialog's fields, and it sends taps
 * on the home, retry and next buttons to the dialog's matching methods. The root is either passed
 * in or, by default, the dialog window's decor view, so binding has to happen after the dialog's
 * content is set. unbind reverses this once, nulling the fields and detaching the click listeners.
 */
package com.zalritec.PairMatchingPuzzle.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritec.PairMatchingPuzzle.R;

public class WinGameDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the sign that bindings were already cleared.
   */
  private WinGameDialog target;

  /**
   * The button views are kept here, apart from the target's typed fields, so unbind can still
   * remove their listeners after nulling those fields.
   */
  private View btnHomeView;

  private View btnRetryView;

  private View btnNextView;

  public WinGameDialog_ViewBinding(WinGameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WinGameDialog_ViewBinding(final WinGameDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view is not of the given class.
    target.txtStars = Utils.findRequiredViewAsType(source, R.id.txtStars, "field 'txtStars'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.pbWin = Utils.findRequiredViewAsType(source, R.id.pbWin, "field 'pbWin'", ProgressBar.class);
    target.itemWinProgress = Utils.findRequiredViewAsType(source, R.id.itemWinProgress, "field 'itemWinProgress'", FrameLayout.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txtShuffle, "field 'txtShuffle'", TextView.class);
    target.txtFind = Utils.findRequiredViewAsType(source, R.id.txtFind, "field 'txtFind'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onBtnHomeClicked'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
    btnHomeView = view;
    // The debouncing listener keeps a rapid double tap from calling onBtnHomeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onBtnRetryClicked'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", ImageView.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WinGameDialog target = this.target;
    // A second unbind call is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStars = null;
    target.txtTimer = null;
    target.pbWin = null;
    target.itemWinProgress = null;
    target.txtShuffle = null;
    target.txtFind = null;
    target.btnHome = null;
    target.btnRetry = null;
    target.btnNext = null;
    target.tools = null;

    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
