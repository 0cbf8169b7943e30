/*
 * Connects a GameFragment to its inflated layout. The constructor looks up each required view,
 * stores seven of them in the fragment's fields and attaches click listeners that call the
 * fragment's handlers. It keeps each clicked view in a field of its own so that unbind() can
 * detach it later. unbind() clears the target first, so calling it a second time throws instead of
 * touching views that are already released.
 */
package com.zalritec.PairMatchingPuzzle.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.ui.view.BoardView;

/**
 * Binds GameFragment's views and its eight button handlers in the fragment's inflated layout;
 * unbind() releases the same views and listeners.
 */
public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null afterwards marks the bindings as cleared.
   */
  private GameFragment target;
  /**
   * Kept only so that unbind() can remove the listener. The three views with fields on the
   * fragment are also stored here, because unbind() nulls the fragment's fields before it detaches
   * the listeners.
   */
  private View btnChangePackView;
  private View btnShuffleView;
  private View btnFindView;
  private View btnNextView;
  private View btnAutoView;
  private View btnAutoFastView;
  private View btnAutoSlowView;
  private View btnPauseView;

  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    // Fails with this description when the layout lacks the id or the view is of another type, so
    // a layout change shows up as soon as the view is created.
    target.boardView = Utils.findRequiredViewAsType(source, R.id.boardView, "field 'boardView'", BoardView.class);
    target.txtStars = Utils.findRequiredViewAsType(source, R.id.txtStars, "field 'txtStars'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txtLevel, "field 'txtLevel'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the message names both so that a
    // missing id points at each of them.
    view = Utils.findRequiredView(source, R.id.btnChangePack, "field 'btnChangePack' and method 'onBtnChangePackClicked'");
    target.btnChangePack = Utils.castView(view, R.id.btnChangePack, "field 'btnChangePack'", Button.class);
    btnChangePackView = view;
    // The debouncing listener collapses quick repeated taps into one, so a handler is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChangePackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShuffle, "field 'btnShuffle' and method 'onBtnShuffleClicked'");
    target.btnShuffle = Utils.castView(view, R.id.btnShuffle, "field 'btnShuffle'", Button.class);
    btnShuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShuffleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFind, "field 'btnFind' and method 'onBtnFindClicked'");
    target.btnFind = Utils.castView(view, R.id.btnFind, "field 'btnFind'", Button.class);
    btnFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFindClicked();
      }
    });
    // Next and the buttons after it have no field on the fragment, only a listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onBtnNextClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAuto, "method 'onBtnAuto'");
    btnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAuto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAutoFast, "method 'onBtnAutoFast'");
    btnAutoFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAutoFast();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAutoSlow, "method 'onBtnAutoSlow'");
    btnAutoSlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAutoSlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPause, "method 'onBtnPauseClicked'");
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPauseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before anything else, which makes the check on the
    // next line catch a repeated call.
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views from a layout that is gone.
    target.boardView = null;
    target.txtStars = null;
    target.txtTimer = null;
    target.txtLevel = null;
    target.btnChangePack = null;
    target.btnShuffle = null;
    target.btnFind = null;

    // Removing each listener drops the view's reference to the fragment through the anonymous
    // class.
    btnChangePackView.setOnClickListener(null);
    btnChangePackView = null;
    btnShuffleView.setOnClickListener(null);
    btnShuffleView = null;
    btnFindView.setOnClickListener(null);
    btnFindView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnAutoView.setOnClickListener(null);
    btnAutoView = null;
    btnAutoFastView.setOnClickListener(null);
    btnAutoFastView = null;
    btnAutoSlowView.setOnClickListener(null);
    btnAutoSlowView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
  }
}
