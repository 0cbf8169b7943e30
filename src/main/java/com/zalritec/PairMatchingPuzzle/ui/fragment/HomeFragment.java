package com.zalritec.PairMatchingPuzzle.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.GameManager;

/**
 * Home screen: Play starts the current level afresh, Resume (only while a level is paused) brings
 * it back, and the switch turns the sound on and off.
 */
public class HomeFragment extends Fragment {

    /**
     * Pulses the view in an endless loop to draw the eye to it.
     */
    public static void setScaleAnimation(View view) {
        YoYo.with(Techniques.Pulse).duration(1000).repeat(YoYo.INFINITE).playOn(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        View btnPlay = view.findViewById(R.id.btnPlay);
        View btnResume = view.findViewById(R.id.btnResume);
        CompoundButton btnSound = view.findViewById(R.id.btnSound);

        btnPlay.setOnClickListener(v -> openGame(false));
        btnResume.setOnClickListener(v -> openGame(true));
        btnResume.setVisibility(GameManager.isLevelPaused(getContext()) ? View.VISIBLE : View.GONE);
        setScaleAnimation(btnPlay);

        btnSound.setChecked(GameManager.isSoundActivated(getContext()));
        btnSound.setOnCheckedChangeListener((button, on) -> {
            if (on) GameManager.activateSound(getContext());
            else GameManager.mute(getContext());
        });
        return view;
    }

    /**
     * On the back stack, so GameFragment's quitGame pops back here.
     */
    private void openGame(boolean resume) {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, GameFragment.newInstance(resume))
                .addToBackStack(null)
                .commit();
    }
}
