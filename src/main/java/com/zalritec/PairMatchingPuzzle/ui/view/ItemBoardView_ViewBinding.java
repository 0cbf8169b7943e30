/*
 * ButterKnife binding for ItemBoardView: it looks up each id in the source view, checks its type
 * and assigns it to the matching field. unbind nulls those fields and may run only once, throwing
 * if called again. The one-argument constructor uses the cell itself as the source view.
 */
package com.zalritec.PairMatchingPuzzle.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritec.PairMatchingPuzzle.R;

public class ItemBoardView_ViewBinding implements Unbinder {
  private ItemBoardView target;

  public ItemBoardView_ViewBinding(ItemBoardView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType fails if an id is missing or has another view type, so the layout must
   * contain all nine.
   */
  public ItemBoardView_ViewBinding(ItemBoardView target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.lineLeft = Utils.findRequiredViewAsType(source, R.id.lineLeft, "field 'lineLeft'", TextView.class);
    target.lineRight = Utils.findRequiredViewAsType(source, R.id.lineRight, "field 'lineRight'", TextView.class);
    target.lineUp = Utils.findRequiredViewAsType(source, R.id.lineUp, "field 'lineUp'", TextView.class);
    target.lineDown = Utils.findRequiredViewAsType(source, R.id.lineDown, "field 'lineDown'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.centerRect = Utils.findRequiredViewAsType(source, R.id.centerRect, "field 'centerRect'", TextView.class);
    target.themeBg = Utils.findRequiredViewAsType(source, R.id.themeBg, "field 'themeBg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ItemBoardView target = this.target;
    // target is nulled on the first unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.lineUp = null;
    target.lineDown = null;
    target.star = null;
    target.bg = null;
    target.centerRect = null;
    target.themeBg = null;
  }
}
