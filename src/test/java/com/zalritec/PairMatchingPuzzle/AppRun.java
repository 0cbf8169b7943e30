package com.zalritec.PairMatchingPuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.model.Card;
import com.zalritec.PairMatchingPuzzle.data.model.Coordinate;
import com.zalritec.PairMatchingPuzzle.ui.controller.MainActivity;
import com.zalritec.PairMatchingPuzzle.ui.fragment.GameFragment;
import com.zalritec.PairMatchingPuzzle.ui.fragment.HomeFragment;
import com.zalritec.PairMatchingPuzzle.ui.view.BoardView;
import com.zalritec.PairMatchingPuzzle.ui.view.ItemBoardView;
import com.zalritec.PairMatchingPuzzle.util.SoundPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the app from MainActivity as a user would. Frames are paused, so the clock (and with it the
 * countdown and every animation) moves only in run().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
  protected ActivityController<MainActivity> controller;
  protected MainActivity activity;

  @Before
  public void pauseFrames() {
    ShadowChoreographer.setPaused(true);
  }

  /** Starts the app, as again after a stop when it ran before. */
  protected MainActivity launch() {
    if (controller != null) controller.pause().stop().destroy();
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    run(100);
    return activity;
  }

  /** Starts the app and answers the consent form of the first start. */
  protected MainActivity start() {
    launch();
    if (dialog() instanceof AlertDialog) {
      ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      run(20);
    }
    return activity;
  }

  /** Lets the app run for the given time, a frame at a time. */
  protected void run(long millis) {
    for (long left = millis; left > 0; left -= 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, left)));
    }
  }

  /** Taps a view of the screen, or of the dialog on top when it holds the id. */
  protected void tap(int id) {
    find(id).performClick();
    run(20);
  }

  protected View find(int id) {
    Dialog dialog = dialog();
    View view = dialog != null ? dialog.findViewById(id) : null;
    return view != null ? view : activity.findViewById(id);
  }

  protected String text(int id) {
    return ((TextView) find(id)).getText().toString();
  }

  protected GameFragment play() {
    tap(R.id.btnPlay);
    return game();
  }

  protected GameFragment game() {
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
    return fragment instanceof GameFragment ? (GameFragment) fragment : null;
  }

  protected boolean atHome() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment;
  }

  protected BoardView board() {
    return activity.findViewById(R.id.boardView);
  }

  protected ItemBoardView cell(int row, int column) {
    ViewGroup grid = (ViewGroup) board().getChildAt(0);
    return (ItemBoardView) ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
  }

  protected void tapCell(int row, int column) {
    cell(row, column).performClick();
    run(20);
  }

  /** Taps the two cards of the pair that the Find hint points at. */
  protected Coordinate[] tapJoinablePair() {
    Coordinate[] pair = board().highlightConnectiblePair();
    tapCell(pair[0].row, pair[0].column);
    tapCell(pair[1].row, pair[1].column);
    return pair;
  }

  /** The cards still on the board. */
  protected List<Card> cardsLeft() {
    List<Card> cards = new ArrayList<>();
    ViewGroup grid = (ViewGroup) board().getChildAt(0);
    for (int i = 0; i < grid.getChildCount(); i++) {
      ViewGroup line = (ViewGroup) grid.getChildAt(i);
      for (int j = 0; j < line.getChildCount(); j++) {
        Card card = ((ItemBoardView) line.getChildAt(j)).getCard();
        if (card != null && card.filled && !card.found) cards.add(card);
      }
    }
    return cards;
  }

  /** The app's SoundPool, whose shadow tells which sounds were played. */
  protected SoundPool sounds() {
    return SoundPlayer.getManager().loadSounds(activity, Collections.emptySet());
  }

  protected Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /** A board as Board saves it: one row of card types per line, margin included, 0 for a found card, -1 for no card. */
  public static String boardJson(int[][] types) {
    List<List<Coordinate>> grid = new ArrayList<>();
    for (int i = 0; i < types.length; i++) {
      List<Coordinate> line = new ArrayList<>();
      for (int j = 0; j < types[i].length; j++) {
        Coordinate coordinate = new Coordinate(i, j);
        coordinate.card = new Card(Math.max(types[i][j], 0), types[i][j] >= 0);
        coordinate.card.found = types[i][j] == 0;
        line.add(coordinate);
      }
      grid.add(line);
    }
    return new Gson().toJson(grid);
  }

  /** Starts the app with the given board of the current level paused, and resumes it. */
  protected GameFragment resume(int[][] types, long millisLeft, int stars) {
    GameManager.pauseLevel(RuntimeEnvironment.getApplication(), millisLeft, boardJson(types), stars);
    start();
    tap(R.id.btnResume);
    return game();
  }
}
