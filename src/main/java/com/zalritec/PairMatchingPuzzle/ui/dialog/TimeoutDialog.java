/*
 * Cancel-proof dialog shown when the level's time runs out. It offers three choices, each passed
 * to an optional listener: an ad reward of extra time (PrizeType.Time), going home, or retrying.
 * Home and retry play a tap sound and dismiss the dialog before notifying the listener. The
 * ad-reward button leaves the dialog open and plays no sound.
 */
package com.zalritec.PairMatchingPuzzle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.SoundManager;
import com.zalritec.PairMatchingPuzzle.ui.fragment.HomeFragment;

public class TimeoutDialog extends Dialog {
  @BindView(R.id.txtGain)
  TextView txtGain;
  @BindView(R.id.btnAdReward)
  ImageView btnAdReward;

  private OnTimeoutDialogListener listener;

  public TimeoutDialog(Context context) {
    super(context, R.style.AppTheme_Dialog);
    init(context);
  }

  /**
   * ButterKnife.bind must follow setContentView because it finds views in that content.
   * btnAdReward is only non-null after binding, which is why the animation is set last.
   */
  private void init(Context context) {
    setContentView(R.layout.dialog_timeout);
    ButterKnife.bind(this);
    // Neither the back key nor an outside tap closes the dialog, so the player must pick a button.
    setCancelable(false);
    HomeFragment.setScaleAnimation(btnAdReward);
  }

  @OnClick(R.id.btnAdReward)
  public void onBtnAdRewardClicked() {
    // Does not dismiss. The listener decides whether the dialog stays open while the ad plays.
    if (listener != null) listener.onAdRewardSelected(GameManager.PrizeType.Time);
  }

  /**
   * Needs init to have bound txtGain. The seconds value is placed into the popup_ad_reward_time
   * format string.
   */
  public void setGainSeconds(int seconds) {
    txtGain.setText(getContext().getResources().getString(R.string.popup_ad_reward_time, seconds));
  }

  @OnClick(R.id.btnHome)
  public void onBtnHomeClicked() {
    SoundManager.playMenuTapSound(getContext());
    // Dismissing before the callback means the listener's next screen or dialog is not shown under
    // this one.
    this.dismiss();
    if (listener != null) listener.onHomeSelected();
  }

  @OnClick(R.id.btnRetry)
  public void onBtnRetryClicked() {
    SoundManager.playMenuTapSound(getContext());
    this.dismiss();
    if (listener != null) listener.onRetrySelected();
  }

  /**
   * A null listener is allowed, and the buttons then only dismiss the dialog.
   */
  public void setOnTimeoutDialogListener(OnTimeoutDialogListener listener) {
    this.listener = listener;
  }

  public interface OnTimeoutDialogListener {
    void onAdRewardSelected(GameManager.PrizeType prizeType);

    void onHomeSelected();

    void onRetrySelected();
  }
}
