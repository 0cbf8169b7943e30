/*
 * Runs one level of the pair-matching game: it builds the board from the current or a restored
 * level, counts down the level time, shows the stars the board reports, and lets the player spend
 * or earn shuffle, find and change-pack power-ups. A CountDownTimer stores the remaining time in
 * millisUntilFinished on each tick, and lifecycle callbacks cancel it and restart it from that
 * value. Pausing saves that time with the board and the stars. A win sets isEndGame to block input
 * and posts the win dialog, and a timeout opens a dialog offering extra time. Rewarded ads grant
 * prizes through rewardType, which is set before an ad is shown.
 */
package com.zalritec.PairMatchingPuzzle.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.Data;
import com.zalritec.PairMatchingPuzzle.data.GameDifficulty;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.SoundManager;
import com.zalritec.PairMatchingPuzzle.data.model.Level;
import com.zalritec.PairMatchingPuzzle.ui.controller.BaseActivity;
import com.zalritec.PairMatchingPuzzle.ui.controller.MainActivity;
import com.zalritec.PairMatchingPuzzle.ui.dialog.TimeoutDialog;
import com.zalritec.PairMatchingPuzzle.ui.dialog.WinGameDialog;
import com.zalritec.PairMatchingPuzzle.ui.view.BoardView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class GameFragment extends Fragment implements BoardView.OnBoardListener, TimeoutDialog.OnTimeoutDialogListener {
    /**
     * Argument key for the resume flag, written by newInstance and read in onCreate.
     */
    public static final String RESUME_KEY = "RESUME";
    private static final String TAG = "GameFragment";
    @BindView(R.id.boardView)
    BoardView boardView;
    @BindView(R.id.txtStars)
    TextView txtStars;
    @BindView(R.id.txtTimer)
    TextView txtTimer;
    @BindView(R.id.txtLevel)
    TextView txtLevel;
    @BindView(R.id.btnChangePack)
    Button btnChangePack;
    @BindView(R.id.btnShuffle)
    Button btnShuffle;
    @BindView(R.id.btnFind)
    Button btnFind;
    /**
     * Holds the latest power-up or timeout dialog so that onRewardedVideoAdClosed can dismiss it
     * after an ad.
     */
    private Dialog dialog;
    /**
     * The prize the pending rewarded ad is for; set in onAdRewardSelected, read in onRewarded, and
     * reset to null by onRewarded and by the ad's dismiss callback.
     */
    private GameManager.PrizeType rewardType;
    /**
     * Bound to the looper of the thread that constructs the fragment; it delays the win dialog and
     * is cleared in onDestroyView.
     */
    private final Handler handler = new Handler();
    private int stars;
    /**
     * Remaining level time in milliseconds, refreshed on every tick; 0 means no time is carried
     * over, so setTimerUI starts from the level's full duration.
     */
    private long millisUntilFinished;
    private CountDownTimer countDownTimer;
    /**
     * Pads each timer part to two digits, so 5 seconds shows as 05.
     */
    private NumberFormat decimalFormat = new DecimalFormat("00");
    /**
     * True when this instance was created to continue a paused level; in onCreateView it decides
     * between restoring the level and starting fresh.
     */
    private boolean resumedGame;
    /**
     * Set by endGame so the power-up, next and pause buttons do nothing while the win dialog is
     * pending.
     */
    private boolean isEndGame;
    private RewardedAd mRewardedVideoAd;
    /**
     * Set when an interstitial goes full screen, so onResume restarts the timer even if no time
     * was stored.
     */
    private boolean adOpened;

    public GameFragment() {
    }

    /**
     * The resume flag travels in the arguments bundle, which the fragment keeps when it is
     * re-created.
     */
    public static GameFragment newInstance(boolean resume) {
        GameFragment fragment = new GameFragment();
        Bundle b = new Bundle();
        b.putBoolean(RESUME_KEY, resume);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments, as when the public no-argument constructor is used, count as a fresh
        // game.
        resumedGame = arguments != null && arguments.getBoolean(RESUME_KEY);
        Log.d(TAG, "onCreate: resume " + resumedGame);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called with: " +
                "inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        View inflate = inflater.inflate(R.layout.game_fragment, container, false);
        ButterKnife.bind(this, inflate);
        if (!resumedGame) {
            // If it's not resuming the game, clean the paused level.
            GameManager.cleanPausedLevel(getContext());
        }
        // The level's pausedTime seeds the timer; if it is 0, setTimerUI falls back to the full
        // duration.
        Level level = resumedGame ? GameManager.restoreLevel(getContext()) : GameManager.getCurrentLevel(getContext());
        millisUntilFinished = level.pausedTime;
        stars = level.getStars();
        boardView.init(level);
        setLevelUI();
        setScoreUI();
        // The countdown starts here, before the fragment resumes; onResume may replace it.
        setTimerUI();
        boardView.setOnBoardListener(this);

        // All three loads fill the same mRewardedVideoAd field, so whichever loads last is the ad
        // that gets shown.
        loadRewardedVideoAd(GameManager.PrizeType.Find);
        loadRewardedVideoAd(GameManager.PrizeType.Shuffle);
        loadRewardedVideoAd(GameManager.PrizeType.ChangePack);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(TAG, "onViewCreated() called with: view = [" + view + "], savedInstanceState = [" + savedInstanceState + "]");

        // Power-up counts are shown once the view exists, and each later use or reward refreshes
        // them.
        updatePowerUpsUI();
        YoYo.with(Techniques.FadeIn)
                .duration(1000)
                .playOn(boardView);

        // The interstitial belongs to the activity; its callback is replaced here so this fragment
        // learns when the ad covers the screen.
        InterstitialAd interstitialAd = ((BaseActivity) getActivity()).mInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed; request the next interstitial.
                    super.onAdDismissedFullScreenContent();
                    ((BaseActivity) getActivity()).requestNewInterstitial();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }

                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    super.onAdShowedFullScreenContent();
                    // Lets onResume restart the countdown after the player returns from the ad.
                    adOpened = true;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause() called");
        // Cancelling stops the ticks, while millisUntilFinished keeps the last value so onResume
        // can continue from it.
        countDownTimer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop() called");
        // onStop is also called directly by onBtnNextClicked, so this cancel stops the finished
        // level's timer there too.
        countDownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A win dialog still waiting to open has no screen left to open on.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
        // Example: paused with 42000 ms left, the cancelled timer is discarded and setTimerUI
        // starts a new one from 42000. When the stored time is still 0 and no ad was opened, the
        // timer started in onCreateView is left running.
        if (millisUntilFinished > 0 || adOpened) {
            adOpened = false;
            // Update the timer because it already started.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = null;
            setTimerUI();
            // Show the amount of stars before pausing the fragment.
            setScoreUI();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach() called");
        // A detached fragment forgets the carried time, the resume flag and the end flag, so a
        // later view starts a fresh countdown from the level's duration.
        millisUntilFinished = 0;
        // Clean data
        resumedGame = false;
        isEndGame = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach() called with: context = [" + context + "]");
    }

    @OnClick(R.id.btnShuffle)
    public void onBtnShuffleClicked() {
        // Ignored once the level is won, until clean or goNext clears the flag.
        if (isEndGame) {
            return;
        }
        // With a stored charge, the shuffle is used at once and the count goes down; with none, a
        // dialog offers a rewarded ad for more charges.
        if (GameManager.getPowerUps(getContext(), GameManager.PrizeType.Shuffle) > 0) {
            boardView.shuffle();
            SoundManager.playGameUserPowerUp(getContext());
            GameManager.usePowerUpCount(getContext(), GameManager.PrizeType.Shuffle);
            updatePowerUpsUI();
        } else {
            SoundManager.playCardSelect(getContext());
            dialog = new Dialog(getContext(), R.style.AppTheme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_gain_powerup_shuffle);
            View btnAdReward = dialog.findViewById(R.id.btnAdReward);
            // The ad button starts the reward for this prize type, and the dialog stays open until
            // the ad is closed.
            btnAdReward.setOnClickListener(v -> {
                onAdRewardSelected(GameManager.PrizeType.Shuffle);
            });
            HomeFragment.setScaleAnimation(btnAdReward);
            dialog.show();
        }
    }

    @OnClick(R.id.btnFind)
    public void onBtnFindClicked() {
        if (isEndGame) {
            return;
        }
        // Same flow as shuffle, but the board highlights one connectable pair.
        if (GameManager.getPowerUps(getContext(), GameManager.PrizeType.Find) > 0) {
            boardView.highlightConnectiblePair();
            SoundManager.playGameUserPowerUp(getContext());
            GameManager.usePowerUpCount(getContext(), GameManager.PrizeType.Find);
            updatePowerUpsUI();
        } else {
            SoundManager.playCardSelect(getContext());
            dialog = new Dialog(getContext(), R.style.AppTheme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_gain_powerup_find);
            View btnAdReward = dialog.findViewById(R.id.btnAdReward);
            btnAdReward.setOnClickListener(v -> {
                onAdRewardSelected(GameManager.PrizeType.Find);
            });
            HomeFragment.setScaleAnimation(btnAdReward);
            dialog.show();
        }
    }

    @OnClick(R.id.btnChangePack)
    public void onBtnChangePackClicked() {
        if (isEndGame) {
            return;
        }
        // Same flow again; the board changes its pack.
        if (GameManager.getPowerUps(getContext(), GameManager.PrizeType.ChangePack) > 0) {
            boardView.changePack();
            SoundManager.playGameUserPowerUp(getContext());
            GameManager.usePowerUpCount(getContext(), GameManager.PrizeType.ChangePack);
            updatePowerUpsUI();
        } else {
            SoundManager.playCardSelect(getContext());
            dialog = new Dialog(getContext(), R.style.AppTheme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_gain_powerup_change_pack);
            View btnAdReward = dialog.findViewById(R.id.btnAdReward);
            btnAdReward.setOnClickListener(v -> {
                onAdRewardSelected(GameManager.PrizeType.ChangePack);
            });
            HomeFragment.setScaleAnimation(btnAdReward);
            dialog.show();
        }
    }

    @OnClick(R.id.btnNext)
    public void onBtnNextClicked() {
        // The win dialog's next choice gets past this guard only because clean has already cleared
        // isEndGame.
        if (isEndGame) {
            return;
        }
        ((MainActivity) getContext()).handleAd();
        goNext();
        // goNext only commits the rebuild transactions, so the onStop call that follows still
        // cancels the finished level's timer before the new view starts its own.
        onStop();
    }

    @OnClick(R.id.btnAuto)
    public void onBtnAuto() {
        // The three auto buttons pass different values to autoPlay: 500 for fast, 1000 here and
        // 2000 for slow.
        boardView.autoPlay(1000);
    }

    @OnClick(R.id.btnAutoFast)
    public void onBtnAutoFast() {
        boardView.autoPlay(500);
    }

    @OnClick(R.id.btnAutoSlow)
    public void onBtnAutoSlow() {
        boardView.autoPlay(2000);
    }

    @OnClick(R.id.btnPause)
    public void onBtnPauseClicked() {
        if (isEndGame) {
            return;
        }
        SoundManager.playCardError(getContext());
        // Saves the remaining time, the board layout string and the stars, so a fragment created
        // with resume set to true can restore them in onCreateView.
        GameManager.pauseLevel(getContext(), millisUntilFinished,
                boardView.getBoardAsString(), stars);
        quitGame();
    }

    private void quitGame() {
        // Popping the back stack returns to the previous screen; onPause and onStop cancel the
        // timer on the way out.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Ends the game and opens the win dialog after a short delay.
     */
    @Override
    public void endGame() {
        // Stop the game mechanics.
        isEndGame = true;

        // Stop timer.
        countDownTimer.cancel();

        // Wait before opening dialog.
        handler.postDelayed(this::endGameUI, 800);
    }

    /**
     * Runs 800 ms after endGame. The dialog gets the stars and the remaining time, and each of its
     * choices first calls clean, which also clears isEndGame, then the matching fragment action.
     */
    private void endGameUI() {
        SoundManager.playGameWin(getContext());

        WinGameDialog d = new WinGameDialog(getContext());
        d.setWinStars(stars);
        d.setFinishTime(millisUntilFinished);
        d.setLevel(GameManager.getCurrentLevel(getContext()));
        d.update();
        d.setOnEndGameDialogListener(new WinGameDialog.OnEndGameDialogListener() {
            @Override
            public void onRetrySelected() {
                clean();
                GameFragment.this.onRetrySelected();
            }

            @Override
            public void onHomeSelected() {
                clean();
                GameFragment.this.onHomeSelected();
            }

            @Override
            public void onNextSelected() {
                clean();
                GameFragment.this.onBtnNextClicked();
            }
        });
        d.show();
    }

    /**
     * Resets the level state and drops the saved paused level, so the next onCreateView loads the
     * current level afresh.
     */
    private void clean() {
        millisUntilFinished = 0;
        stars = 0;

        // Clean data
        resumedGame = false;
        isEndGame = false;
        GameManager.cleanPausedLevel(getContext());
    }

    /**
     * Like clean, but it advances the stored level before rebuilding, then shows an interstitial;
     * onCreateView clears the paused level because resumedGame is now false.
     */
    private void goNext() {
        millisUntilFinished = 0;
        stars = 0;

        // Clean data
        resumedGame = false;
        isEndGame = false;
        GameManager.updateLevel(getContext());
        recreateFragment();
        showInterAd();
    }

    /**
     * Detaching and then attaching the same instance destroys its view and builds it again, so
     * onCreateView runs with the reset fields; the detach transaction is committed first.
     */
    private void recreateFragment() {
        FragmentTransaction transDetach = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentTransaction transAttach = getActivity().getSupportFragmentManager().beginTransaction();
        transDetach.detach(this);
        transAttach.attach(this);
        transDetach.commit();
        transAttach.commit();
    }

    private void showInterAd() {
        ((BaseActivity) getActivity()).showAdInterstitial();
    }

    /**
     * Example: a Medium level with id 7 is shown through the game_level_id string, filled with the
     * localised medium label and 7.
     */
    private void setLevelUI() {
        Level l = GameManager.getCurrentLevel(getContext());
        int lid = GameManager.getCurrentLevelId(getContext());
        String difficulty = getDifficulty(l.getDifficulty());
        String levelID = getResources().getString(R.string.game_level_id, difficulty, lid);
        txtLevel.setText(levelID);
    }

    private String getDifficulty(GameDifficulty difficulty) {
        switch (difficulty) {
            case Easy:
                return getString(R.string.game_level_easy);
            case Medium:
                return getString(R.string.game_level_medium);
            case Difficult:
                return getString(R.string.game_level_difficult);
            case Master:
                return getString(R.string.game_level_master);
            default:
                // Any other difficulty gets an empty label rather than an error.
                return "";
        }
    }

    /**
     * Updates the UI with stars.
     */
    private void setScoreUI() {
        txtStars.setText(String.format(Locale.ENGLISH, "%d", stars));
    }

    /**
     * Updates the UI with time.
     */
    private void setTimerUI() {
        Level l = GameManager.getCurrentLevel(getContext());
        // A fresh level gets one extra second: a 60-second level starts at 61000 ms, which
        // updateTimer shows as 01:01.
        long time = millisUntilFinished > 0 ? millisUntilFinished : (l.getDurationInSeconds() + 1) * 1000;
        updateTimer(time);
        // Ticks every second; each tick stores the remaining time for pausing and resuming, and
        // onFinish sets it to 0 before the timeout dialog opens.
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millis) {
                millisUntilFinished = millis;
                updateTimer(millis);
            }

            public void onFinish() {
                millisUntilFinished = 0;
                timeOutDialog();
            }
        }.start();
    }

    private void updateTimer(long millis) {
        // Example: 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as 02:05.
        int minutes = (int) (millis / 60000);
        int seconds = (int) ((millis / 1000) % 60);
        txtTimer.setText(String.format(Locale.ENGLISH, "%s:%s", decimalFormat.format(minutes), decimalFormat.format(seconds)));
    }

    private void timeOutDialog() {
        SoundManager.playGameTimeout(getContext());
        // Starts loading the extra-time ad now, so it may be ready when the player picks it in the
        // timeout dialog.
        loadRewardedVideoAd(GameManager.PrizeType.Time);
        // Time has run out, so any saved pause for this level is discarded.
        GameManager.cleanPausedLevel(getContext());
        // Stored in dialog so that closing a rewarded ad can dismiss it; this fragment receives
        // the dialog's choices.
        dialog = new TimeoutDialog(getContext());
        ((TimeoutDialog)dialog).setGainSeconds(Data.REWARD_POWER_UP_TIME);
        ((TimeoutDialog)dialog).setOnTimeoutDialogListener(this);
        dialog.show();
    }

    /**
     * Awards user with stars.
     *
     * @param gain stars to add.
     */
    @Override
    public void updateScore(int gain) {
        // Listener callback that adds gain to the running total, which pausing saves and the win
        // dialog shows.
        stars += gain;
        setScoreUI();
    }

    @Override
    public void onRetrySelected() {
        // Reset
        clean();

        // Start the game again.
        recreateFragment();
        // Replays the same level: clean leaves the current level unchanged, and the rebuilt view
        // loads it.
        showInterAd();
    }

    @Override
    public void onHomeSelected() {
        // back to home
        showInterAd();
        quitGame();
    }

    @Override
    public void onAdRewardSelected(GameManager.PrizeType prizeType) {
        // Must be set before show, because onRewarded reads it to choose the prize.
        rewardType = prizeType;
        SoundManager.playCardWin(getContext());

        // Display rewarded video
        if (mRewardedVideoAd != null) {
            // If no ad has loaded yet, nothing is shown and no prize is given; the gain dialog
            // stays open.
            mRewardedVideoAd.show(getActivity(), (RewardItem rewardItem) -> {
                onRewarded(rewardItem);
            });
            // An ad is shown once; the next one comes from the preload below.
            mRewardedVideoAd = null;
        }

        // Preload for ads
        loadRewardedVideoAd(rewardType);

    }

    private void loadRewardedVideoAd(GameManager.PrizeType rewardType) {
        // Each prize type has its own ad unit id in the string resources.
        int adUnitId = 0;
        switch (rewardType) {
            case Find:
                adUnitId = R.string.pmpg_find_ad_reward;
                break;
            case ChangePack:
                adUnitId = R.string.pmpg_change_pack_ad_reward;
                break;
            case Shuffle:
                adUnitId = R.string.pmpg_shuffle_ad_reward;
                break;
            case Time:
                adUnitId = R.string.pmpg_time_ad_reward;
                break;
        }

        // Load failures are only passed to the superclass, so mRewardedVideoAd keeps its previous
        // value.
        RewardedAd.load(getContext(), getString(adUnitId),
                ((BaseActivity) getActivity()).getAdRequest(getContext()), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        mRewardedVideoAd = rewardedAd;
                        // Every loaded ad sends its dismissal to onRewardedVideoAdClosed, whatever
                        // prize it was loaded for.
                        mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                onRewardedVideoAdClosed();

                            }
                        });
                    }
                });
    }

    /**
     * Each label reads x followed by the stored count, for example x3.
     */
    private void updatePowerUpsUI() {
        btnChangePack.setText(String.format(Locale.ENGLISH, "x%d", GameManager.getPowerUps(getContext(), GameManager.PrizeType.ChangePack)));
        btnShuffle.setText(String.format(Locale.ENGLISH, "x%d", GameManager.getPowerUps(getContext(), GameManager.PrizeType.Shuffle)));
        btnFind.setText(String.format(Locale.ENGLISH, "x%d", GameManager.getPowerUps(getContext(), GameManager.PrizeType.Find)));
    }

    /**
     * Called when returning to the activity after watching a video.
     */
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed() called");
        rewardType = null;
        // Dismiss gain power up dialog.
        if (dialog != null && millisUntilFinished > 0) {
            // On timeout millisUntilFinished is 0 unless the Time prize has already set it, so the
            // timeout dialog stays up when no time was granted.
            dialog.dismiss();
        }
    }

    public void onRewarded(RewardItem rewardItem) {
        Log.d(TAG, "onRewarded() called with: rewardItem = [" + rewardItem + "]");
        // Find, shuffle and change-pack add stored charges; Time replaces the remaining time and
        // starts a new countdown from it.
        switch (rewardType) {
            case Find:
                GameManager.gainPowerUpCount(getContext(), GameManager.PrizeType.Find, Data.REWARD_POWER_UP_FIND);
                break;
            case Time:
                // Example: a reward of 30 seconds becomes 30000 ms, which setTimerUI uses because
                // it is above 0.
                millisUntilFinished = Data.REWARD_POWER_UP_TIME * 1000;
                setTimerUI();
                break;
            case ChangePack:
                GameManager.gainPowerUpCount(getContext(), GameManager.PrizeType.ChangePack, Data.REWARD_POWER_UP_CHANGE_PACK);
                break;
            case Shuffle:
                GameManager.gainPowerUpCount(getContext(), GameManager.PrizeType.Shuffle, Data.REWARD_POWER_UP_SHUFFLE);
                break;
        }
        updatePowerUpsUI();
        rewardType = null;
    }
}
