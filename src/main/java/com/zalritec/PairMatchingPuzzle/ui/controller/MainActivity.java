package com.zalritec.PairMatchingPuzzle.ui.controller;

import android.os.Bundle;

import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.SoundManager;
import com.zalritec.PairMatchingPuzzle.ui.fragment.HomeFragment;
import com.zalritec.PairMatchingPuzzle.util.HelperEUGDPR;

/**
 * The launcher: a full screen holding the fragment container above the ad banner, opening on the
 * home screen.
 */
public class MainActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    fullScreen(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    SoundManager.loadSounds(this);
    HelperEUGDPR.dealWithIt(this);
    initAds(0);
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
    }
  }

  /**
   * Turns ads on once the player is past the introductory levels, and shows the banner then.
   */
  public void handleAd() {
    GameManager.enableAd(this);
    enableAd();
  }
}
