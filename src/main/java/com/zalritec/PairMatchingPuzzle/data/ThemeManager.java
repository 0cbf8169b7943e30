/*
 * Holds a list of drawable resource ids for each picture theme, built when the class loads and
 * shuffled once. getTheme copies one theme's ids into a new list and appends the emoji ids, so
 * each caller gets its own list in the order of the latest shuffle. Calling shuffle reorders the
 * shared lists in place but leaves lists already returned unchanged.
 */
package com.zalritec.PairMatchingPuzzle.data;

import com.zalritec.PairMatchingPuzzle.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemeManager {

    /**
     * These lists are public and mutable, so anything that changes them also changes what getTheme
     * returns afterwards.
     */
    public static final List<Integer> animals_1 = new ArrayList<>();
    public static final List<Integer> animals_2 = new ArrayList<>();
    public static final List<Integer> emojis_1 = new ArrayList<>();
    public static final List<Integer> fruit = new ArrayList<>();
    public static final List<Integer> transport = new ArrayList<>();
    public static final List<Integer> space = new ArrayList<>();
    public static final List<Integer> school = new ArrayList<>();
    public static final List<Integer> flags = new ArrayList<>();
    public static final List<Integer> nature = new ArrayList<>();
    public static final List<Integer> kids = new ArrayList<>();
    public static final List<Integer> sport = new ArrayList<>();

    // Each theme's drawables have consecutive resource ids starting at its first image
    static {

        // Each loop adds its count of ids as offsets from the theme's first id; for example, fruit
        // gets that id through that id + 48.
        for (int i = 0; i < 55; i++) {
            animals_1.add(R.drawable.theme_animals_2019_01 + i);
        }

        for (int i = 0; i < 49; i++) {
            fruit.add(R.drawable.theme_fruit_2019_01 + i);
        }

        for (int i = 0; i < 70; i++) {
            transport.add(R.drawable.theme_transport_2019_21 + i);
        }

        for (int i = 0; i < 79; i++) {
            flags.add(R.drawable.theme_flags_2019_08 + i);
        }

        for (int i = 0; i < 64; i++) {
            nature.add(R.drawable.theme_nature_2019_1 + i);
        }

        for (int i = 0; i < 50; i++) {
            space.add(R.drawable.theme_space_2019_1 + i);
        }

        for (int i = 0; i < 50; i++) {
            school.add(R.drawable.theme_school_2019_1 + i);
        }

        for (int i = 0; i < 39; i++) {
            emojis_1.add(R.drawable.theme_emojis_2019_1 + i);
        }

        for (int i = 0; i < 31; i++) {
            animals_2.add(R.drawable.theme_animals_2019_33 + i);
        }

        for (int i = 0; i < 50; i++) {
            kids.add(R.drawable.theme_kids_2019_01 + i);
        }

        for (int i = 0; i < 50; i++) {
            sport.add(R.drawable.theme_sport_2019_1 + i);
        }

        // Shuffling here means even the first getTheme call returns a random order.
        shuffle();

    }

    /**
     * All members are static, and no instance is ever created.
     */
    private ThemeManager() {
    }

    public static void shuffle() {
        Collections.shuffle(animals_1);
        Collections.shuffle(animals_2);
        Collections.shuffle(emojis_1);
        Collections.shuffle(fruit);
        Collections.shuffle(transport);
        Collections.shuffle(space);
        Collections.shuffle(school);
        Collections.shuffle(flags);
        Collections.shuffle(nature);
        Collections.shuffle(kids);
        Collections.shuffle(sport);
    }

    /**
     * There is no default case, so a GameTheme value without its own case would return only the
     * emojis. Fruit yields 49 + 39 = 88 ids, while Emoji_1 yields 78, with each emoji listed
     * twice.
     */
    public static List<Integer> getTheme(GameTheme gameTheme) {
        List<Integer> theme = new ArrayList<>();
        switch (gameTheme) {
            case Animals_1:
                theme.addAll(animals_1);
                break;
            case Animals_2:
                theme.addAll(animals_2);
                break;
            case Emoji_1:
                theme.addAll(emojis_1);
                break;
            case Fruit:
                theme.addAll(fruit);
                break;
            case Transport:
                theme.addAll(transport);
                break;
            case Space:
                theme.addAll(space);
                break;
            case School:
                theme.addAll(school);
                break;
            case Flag:
                theme.addAll(flags);
                break;
            case Nature:
                theme.addAll(nature);
                break;
            case Kids:
                theme.addAll(kids);
                break;
            case Sport:
                theme.addAll(sport);
                break;
        }
        // Emojis are always appended as extra images after the theme's own
        theme.addAll(emojis_1);
        return theme;
    }

}
