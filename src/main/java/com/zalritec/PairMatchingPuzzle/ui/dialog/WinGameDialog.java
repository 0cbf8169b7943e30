/*
 * Win screen that shows stars, finishing time and an animated score bar with prize markers, then
 * grants the Find and Shuffle power-ups earned. The caller sets level, finish time and stars, then
 * calls update, which reads all three. Home, retry and next each play a tap sound, dismiss, and
 * notify an optional listener.
 */
package com.zalritec.PairMatchingPuzzle.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.SoundManager;
import com.zalritec.PairMatchingPuzzle.data.model.Level;
import com.zalritec.PairMatchingPuzzle.ui.fragment.HomeFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class WinGameDialog extends Dialog {
  @BindView(R.id.txtStars)
  TextView txtStars;
  @BindView(R.id.txtTimer)
  TextView txtTimer;
  @BindView(R.id.txtShuffle)
  TextView txtShuffle;
  @BindView(R.id.txtFind)
  TextView txtFind;
  @BindView(R.id.btnRetry)
  ImageView btnRetry;
  @BindView(R.id.btnNext)
  ImageView btnNext;
  @BindView(R.id.btnHome)
  ImageView btnHome;
  @BindView(R.id.tools)
  LinearLayout tools;
  @BindView(R.id.itemWinProgress)
  FrameLayout itemWinProgress;
  @BindView(R.id.pbWin)
  ProgressBar pbWin;
  private OnEndGameDialogListener listener;
  /**
   * Must be set before update, which passes it to GameManager for the max score and the prize
   * list.
   */
  private Level level;
  /**
   * Milliseconds, as updateTimer divides by 60000 for minutes and by 1000 for seconds.
   */
  private long finishTime;
  private int winStars;

  int shuffle = 0;
  int find = 0;

  public WinGameDialog(Context context) {
    super(context, R.style.AppTheme_Dialog);
    init(context);
  }

  private void init(Context context) {
    setContentView(R.layout.dialog_win_game);
    ButterKnife.bind(this);
    setCancelable(false);

    HomeFragment.setScaleAnimation(txtShuffle);
    HomeFragment.setScaleAnimation(txtFind);
  }

  /**
   * Every call grants the won power-ups through gainPowerUpCount again, so calling it twice grants
   * them twice.
   */
  public void update() {
    txtStars.setText(String.format(Locale.ENGLISH, "%d", winStars));
    updateTimer(finishTime);
    int score = GameManager.getScore(winStars, finishTime);
    int maxScore = GameManager.getMaxScore(level);
    List<GameManager.Prize> prizes = GameManager.getPrizes(level, score);

    pbWin.setProgress(0);
    pbWin.setMax(100);
    // Fills the bar to the score as a percent of the max, using integer division. For example,
    // score 750 and maxScore 1000 animate to 75. The bar's max of 100 is set before this so the
    // range matches.
    ValueAnimator animator = ValueAnimator.ofInt(0, score * 100 / maxScore);
    animator.addUpdateListener(animation -> {
      int value = (int) animation.getAnimatedValue();
      pbWin.setProgress(value);
    });
    // The fill runs for 2 s after a 0.3 s delay, finishing about 2.3 s after update.
    animator.setDuration(2000);
    animator.setStartDelay(300);

    animator.start();

    // Clears the old markers so a repeated update does not stack them.
    itemWinProgress.removeAllViews();

    for (GameManager.Prize prize : prizes) {
      View v;
      // FindShuffle prizes use their own layout with no icon lookup. Other types get the shared
      // layout with an icon for Find or Shuffle, and any other type keeps the layout's default
      // image.
      if (prize.prizeType == GameManager.PrizeType.FindShuffle) {
        v = LayoutInflater.from(getContext()).inflate(R.layout.view_win_progress_item_2, itemWinProgress, false);
      } else {
        v = LayoutInflater.from(getContext()).inflate(R.layout.view_win_progress_item, itemWinProgress, false);
        ImageView img = v.findViewById(R.id.img);
        switch (prize.prizeType) {
          case Find:
            img.setImageResource(R.drawable.outline_search_black_48);
            break;
          case Shuffle:
            img.setImageResource(R.drawable.ic_shuffle);
            break;
        }
      }
      itemWinProgress.addView(v);
      // Markers stay hidden until the delayed pass below has moved them into place.
      itemWinProgress.setVisibility(View.INVISIBLE);
    }

    // Measured widths are 0 before the first layout pass, so positioning waits 300 ms. Each marker
    // is centred over its score: for example, score 500, maxScore 1000, row width 600 and marker
    // width 40 give 300 - 20 = 280 px.
    new Handler().postDelayed(() -> {
      for (int i = 0; i < prizes.size(); i++) {
        GameManager.Prize prize = prizes.get(i);
        View v = itemWinProgress.getChildAt(i);
        float translation = prize.score * itemWinProgress.getMeasuredWidth() / maxScore - v.getMeasuredWidth() / 2;
        v.setTranslationX(translation);
      }
      itemWinProgress.setVisibility(View.VISIBLE);
    }, 300);

    // The buttons appear 2 s after update, just before the bar finishes filling.
    new Handler().postDelayed(() -> {
      tools.setVisibility(View.VISIBLE);
    }, 2000);

    // Only won prizes count. Find adds one to find, Shuffle adds one to shuffle, and any other
    // type, such as FindShuffle, adds one to each. For example, winning Find and FindShuffle gives
    // find 2 and shuffle 1.
    int find = 0, shuffle = 0;
    for (GameManager.Prize prize : prizes) {
      if (prize.won) {
        if (prize.prizeType == GameManager.PrizeType.Find) {
          find += 1;
        } else if (prize.prizeType == GameManager.PrizeType.Shuffle) {
          shuffle += 1;
        } else {
          find += 1;
          shuffle += 1;
        }
      }
    }
    txtFind.setText(String.format(Locale.ENGLISH, "+%d", find));
    txtShuffle.setText(String.format(Locale.ENGLISH, "+%d", shuffle));

    // Credits exactly the counts shown in the two labels.
    GameManager.gainPowerUpCount(getContext(), GameManager.PrizeType.Find, find);
    GameManager.gainPowerUpCount(getContext(), GameManager.PrizeType.Shuffle, shuffle);
  }

  /**
   * Shows whole minutes and leftover seconds, each padded to at least two digits. For example,
   * 125000 ms gives 2 and 5, shown as "02:05".
   */
  private void updateTimer(long time) {
    NumberFormat formatter = new DecimalFormat("00");
    int min = (int) (time / 60000);
    int sec = (int) ((time / 1000) % 60);
    String timeLeftText = String.format(Locale.ENGLISH, "%s:%s", formatter.format(min), formatter.format(sec));
    txtTimer.setText(timeLeftText);
  }

  @OnClick(R.id.btnHome)
  public void onBtnHomeClicked() {
    SoundManager.playMenuTapSound(getContext());
    this.dismiss();
    if (listener != null) listener.onHomeSelected();
  }

  @OnClick(R.id.btnRetry)
  public void onBtnRetryClicked() {
    SoundManager.playMenuTapSound(getContext());
    // Dismissing before the callback lets the listener restart the level without this dialog on
    // top.
    this.dismiss();
    if (listener != null) listener.onRetrySelected();
  }

  @OnClick(R.id.btnNext)
  public void onBtnNextClicked() {
    SoundManager.playMenuTapSound(getContext());
    this.dismiss();
    if (listener != null) listener.onNextSelected();
  }

  /**
   * A null listener is allowed, and the buttons then only dismiss the dialog.
   */
  public void setOnEndGameDialogListener(OnEndGameDialogListener listener) {
    this.listener = listener;
  }

  public void setLevel(Level level) {
    this.level = level;
  }

  public Level getLevel() {
    return level;
  }

  public void setFinishTime(long finishTime) {
    this.finishTime = finishTime;
  }

  public long getFinishTime() {
    return finishTime;
  }

  public void setWinStars(int winStars) {
    this.winStars = winStars;
  }

  public int getWinStars() {
    return winStars;
  }

  public interface OnEndGameDialogListener {
    void onHomeSelected();

    void onRetrySelected();

    void onNextSelected();
  }
}
