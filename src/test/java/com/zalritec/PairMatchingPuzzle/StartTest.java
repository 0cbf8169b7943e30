package com.zalritec.PairMatchingPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.ThemeManager;
import com.zalritec.PairMatchingPuzzle.data.model.Card;
import com.zalritec.PairMatchingPuzzle.util.SoundPlayer;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartTest extends AppRun {

  @Test
  public void startsOnTheHomeScreenAndPlayShowsTheFirstLevel() {
    start();
    assertTrue(game() == null && atHome());
    assertEquals(View.GONE, find(R.id.btnResume).getVisibility());
    ViewGroup banner = activity.findViewById(R.id.adBannerLayout);
    assertTrue(banner.getChildAt(0) instanceof AdView);
    assertTrue(SoundPlayer.sounds.keySet().containsAll(List.of(R.raw.game_sound_card_select, R.raw.game_sound_card_win,
        R.raw.game_sound_card_error, R.raw.game_win, R.raw.game_tick_tock, R.raw.game_timeout, R.raw.game_user_powerup)));

    play();
    // The timer runs one second over the level's length so that the first tick, which a device
    // takes a few milliseconds to reach, reads the full length; Robolectric's exact clock reaches
    // it at once, so the full length shows from the second tick.
    run(1000);
    assertEquals("Easy - Level 1", text(R.id.txtLevel));
    assertEquals("00:30", text(R.id.txtTimer));
    assertEquals("0", text(R.id.txtStars));
    assertEquals("x2", text(R.id.btnChangePack));
    assertEquals("x2", text(R.id.btnShuffle));
    assertEquals("x5", text(R.id.btnFind));

    // Level 1: 5 x 4 cells, whose margin leaves 3 x 2 cards, three pictures of the theme twice each.
    assertEquals(5, ((ViewGroup) board().getChildAt(0)).getChildCount());
    assertEquals(4, ((ViewGroup) ((ViewGroup) board().getChildAt(0)).getChildAt(0)).getChildCount());
    List<Integer> theme = ThemeManager.getTheme(GameManager.getCurrentLevel(activity).getGameTheme());
    Map<Integer, Integer> pictures = new HashMap<>();
    for (int row = 1; row <= 3; row++) {
      for (int column = 1; column <= 2; column++) {
        Card card = cell(row, column).getCard();
        ImageView img = cell(row, column).findViewById(R.id.img);
        int picture = shadowOf(img.getDrawable()).getCreatedFromResId();
        assertEquals((int) theme.get(card.cardType - 1), picture);
        pictures.merge(picture, 1, Integer::sum);
      }
    }
    assertEquals(3, pictures.size());
    assertTrue(pictures.values().stream().allMatch(n -> n == 2));
  }
}
