/*
 * Shows a Board as a grid of ItemBoardView cells and runs the pair-matching play on it. init
 * builds a Board from a Level, then buildBoard sizes every cell from the screen metrics and lets
 * inner cells take clicks. onClick keeps the first tapped card until a second tap, asks the Board
 * for a connecting path, draws and animates it, marks both cards found and reports score and game
 * end through OnBoardListener. cardsCount holds the unmatched cards left and drives
 * checkMustShuffle, checkEndGame and autoPlay. shuffle and changePack zoom the whole view and
 * repaint cells 500 ms later on the shared handler, while it is zoomed out.
 */
package com.zalritec.PairMatchingPuzzle.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.Board;
import com.zalritec.PairMatchingPuzzle.data.DataLevels;
import com.zalritec.PairMatchingPuzzle.data.GameTheme;
import com.zalritec.PairMatchingPuzzle.data.SoundManager;
import com.zalritec.PairMatchingPuzzle.data.ThemeManager;
import com.zalritec.PairMatchingPuzzle.data.model.Card;
import com.zalritec.PairMatchingPuzzle.data.model.Coordinate;
import com.zalritec.PairMatchingPuzzle.data.model.Direction;
import com.zalritec.PairMatchingPuzzle.data.model.Level;
import com.zalritec.PairMatchingPuzzle.data.model.Node;
import com.zalritec.PairMatchingPuzzle.ui.controller.MainActivity;
import com.zalritec.PairMatchingPuzzle.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class BoardView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "BoardView";

    private Board board;
    /**
     * Hint pair currently drawn with the connectible background, kept so it can be cleared later;
     * null when no hint is shown.
     */
    private Coordinate connectiblePair[];

    /**
     * Same rows and columns as board.coordinates, margin cells included, so a Coordinate's row and
     * column index straight into it.
     */
    private List<List<ItemBoardView>> cardViews;
    /**
     * First card of a pending pair; null while nothing is selected, which is what onClick tests to
     * tell a first tap from a second.
     */
    private Card selectedCard;
    private ItemBoardView selectedItemBoardView;
    private OnBoardListener onBoardListener;

    /**
     * Starts at the level's effective size, loses one in buildBoard for each inner cell that is
     * empty or already found, and loses two per matched pair; 0 means the board is cleared.
     */
    private int cardsCount;

    private Level level;
    public interface OnBoardListener {
        void updateScore(int score);
        void endGame();
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view; it carries the delayed repaints, path hiding and the shuffle check.
     */
    private Handler handler = new Handler();

    /**
     * In the layout editor preview the first level from DataLevels is built so the view shows a
     * board.
     */
    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            init(DataLevels.initLevels.get(0));
    }

    public BoardView(Context context) {
        this(context, null);
    }

    /**
     * Must run before any other public method, since board, level and cardViews are all set here.
     */
    public void init(Level level) {
        this.board = new Board(level);
        this.level = level;
        cardsCount = level.getEffectiveSize();
        buildBoard(board.coordinates, level);
    }

    private void buildBoard(List<List<Coordinate>> coordinates, Level level) {
        long t = System.currentTimeMillis();
        float padding = 8f;
        // Boards with more than 40 effective cells get 4 dp image padding instead of 8 dp.
        if (level.getEffectiveSize() > 40) padding = 4f;
        padding = UIUtils.convertDpToPixel(padding, getContext());
        try {

            int p = (int) padding;
            removeAllViews();
            // Needs the context to be MainActivity; if the ad banner has not been measured yet its
            // measured height is 0 and no space is kept for it.
            int adViewHeight = ((MainActivity) getContext()).findViewById(R.id.adBannerLayout).getMeasuredHeight();
            Resources resources = getContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // The two margin columns are half width each, so together they take one full cell;
            // that is why the width is split into column - 1 parts, e.g. 1080 px over 10 columns
            // gives 120 px.
            int w = (displayMetrics.widthPixels - 0) / (level.getColumn() - 1);

            // Same split for rows, after taking the ad banner height and 125 dp off the screen
            // height.
            int h = (int) ((displayMetrics.heightPixels - adViewHeight - UIUtils.convertDpToPixel(125, getContext()) - 0) / (level.getRow() - 1));

            // The smaller of the two is used for both sides so cells stay square and the grid fits
            // both ways.
            int wh = w < h ? w : h;
            LinearLayout boardLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_connect_board, this, false);
            addView(boardLayout);
            cardViews = new ArrayList<>();
            for (int i = 0; i < coordinates.size(); i++) {
                List<Coordinate> line = coordinates.get(i);
                LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_connect_board_line, boardLayout, false);
                boardLayout.addView(rowLayout);
                List<ItemBoardView> rowCardViews = new ArrayList<>();
                cardViews.add(rowCardViews);
                for (int j = 0; j < line.size(); j++) {
                    Card card = line.get(j).card;
                    ItemBoardView itemBoardView = new ItemBoardView(getContext());
                    rowLayout.addView(itemBoardView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemBoardView.getLayoutParams();
                    // Example on a 6 x 8 grid: cell (0,0) is a corner of wh/2 by wh/2, (0,3) is a
                    // top margin of wh by wh/2, (2,0) is a left margin of wh/2 by wh, and (2,3) is
                    // a full inner cell.
                    if ((i == 0 && (j == 0 || j == level.getColumn() - 1))
                            || (i == level.getRow() - 1 && (j == 0 || j == level.getColumn() - 1))) {
                        //corner triangle
                        layoutParams.width = wh / 2;
                        layoutParams.height = wh / 2;
                    } else if (i == 0 || i == level.getRow() - 1) {
                        //top & bottom margin line
                        layoutParams.width = wh;
                        layoutParams.height = wh / 2;
                    } else if (j == 0 || j == level.getColumn() - 1) {
                        //left & right margin line
                        layoutParams.width = wh / 2;
                        layoutParams.height = wh;
                    } else {
                        layoutParams.width = wh;
                        layoutParams.height = wh;
                        // Only filled, not yet found cards get an image and themed background; any
                        // other inner cell counts as already gone.
                        if (card.filled && !card.found) {
                            setThemeCard(card, itemBoardView);
                            itemBoardView.setThemeBg();
                            itemBoardView.img.setPadding(p, p, p, p);
                        } else
                            cardsCount--;
                        // Every inner cell, empty ones too, gets its Card and the click listener;
                        // margin cells get neither, so their getCard() stays null.
                        itemBoardView.setCard(card);
                        itemBoardView.setOnClickListener(this);
                    }
                    rowCardViews.add(itemBoardView);
                }
            }
        } finally {
            // Runs in finally, so the build time in milliseconds is logged even when building
            // throws.
            Log.d(TAG, "buildBoard: duration = " + (System.currentTimeMillis() - t));
        }

    }

    /**
     * cardType is 1-based, so cardType 1 uses theme entry 0. Past the end of the theme list the
     * pictures start over, as Emoji_1's list already repeats its emojis.
     */
    private void setThemeCard(Card card, ItemBoardView itemBoardView) {
        List<Integer> theme = ThemeManager.getTheme(level.getGameTheme());

        // Example: with a theme of 10 pictures, cardType 1 takes entry 0 and cardType 12 takes (11
        // % 10) = entry 1.
        itemBoardView.setCardImage(theme.get((card.cardType - 1) % theme.size()));
    }

    public void shuffle() {
        // Cleared before shuffling, because after it the stored hint coordinates no longer point
        // at a matching pair.
        unhighlightConnectiblePair();
        List<List<Coordinate>> shuffledCoordinate = board.shuffle();
        // Zoom out takes the first 500 ms and zoom in starts at 500 ms; the repaint posted below
        // at 500 ms swaps images in between.
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(this);

        YoYo.with(Techniques.ZoomIn)
                .delay(500)
                .duration(500)
                .playOn(this);

        handler.postDelayed(() -> {
            for (int i = 0; i < shuffledCoordinate.size(); i++) {
                List<Coordinate> line = shuffledCoordinate.get(i);
                for (int j = 0; j < line.size(); j++) {
                    Coordinate coordinate = line.get(j);
                    // Found, margin and empty cells keep their current views.
                    if (coordinate.card.found || coordinate.card.margin || !coordinate.card.filled) continue;
                    ItemBoardView cardView = cardViews.get(i).get(j);
                    setThemeCard(coordinate.card, cardView);
                    // The Card is set after the image so later clicks read the card that now sits
                    // in this cell.
                    cardView.setCard(coordinate.card);
                }
            }
        }, 500);
    }

    public void changePack() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(this);

        YoYo.with(Techniques.ZoomIn)
                .delay(500)
                .duration(500)
                .playOn(this);

        // Candidates are every GameTheme except the current one, so the change always gives a
        // different pack; Math.random() * size, cast to int, picks an index from 0 to size - 1.
        List<GameTheme> themes = new ArrayList<>(Arrays.asList(GameTheme.values()));
        themes.remove(level.getGameTheme());
        GameTheme newTheme = themes.get((int) (Math.random() * themes.size()));
        // Set at once, so setThemeCard inside the delayed repaint reads the new theme; card
        // positions stay as they are and only pictures change.
        level.setGameTheme(newTheme);
        handler.postDelayed(() -> {
            List<List<Coordinate>> newCoordinate = board.coordinates;

            for (int i = 0; i < newCoordinate.size(); i++) {
                List<Coordinate> line = newCoordinate.get(i);
                for (int j = 0; j < line.size(); j++) {
                    Coordinate coordinate = line.get(j);
                    if (coordinate.card.found || coordinate.card.margin || !coordinate.card.filled) continue;
                    ItemBoardView cardView = cardViews.get(i).get(j);

                    Card card = coordinate.card;
                    cardView.setCard(coordinate.card);
                    setThemeCard(card, cardView);
                }
            }
        }, 500);
    }

    public Coordinate[] highlightConnectiblePair() {
        // Stored so unhighlightConnectiblePair can clear it on the next match or shuffle; the
        // return value is null when the board finds no pair.
        connectiblePair = board.findConnectiblePair(board.coordinates);
        if (connectiblePair != null)
            for (Coordinate coordinate : connectiblePair) {
                cardViews.get(coordinate.row).get(coordinate.column).highlightAsConnectible();
            }


        return connectiblePair;
    }

    private void unhighlightConnectiblePair() {
        if (connectiblePair != null) {
            for (Coordinate coordinate : connectiblePair) {
                cardViews.get(coordinate.row).get(coordinate.column).unhighlight();

            }
            // Nulled so a second call does nothing.
            connectiblePair = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only inner cells have this listener, so v is always an ItemBoardView with a Card set.
        ItemBoardView currentItemBoardView = (ItemBoardView) v;
        Card currentSelectedCard = currentItemBoardView.getCard();
        Log.d(TAG, "onClick: " + currentSelectedCard);
        if (selectedCard == null) {//first card try to connect
            selectedCard = currentSelectedCard;
            selectedItemBoardView = currentItemBoardView;
            currentItemBoardView.highlightAsSelected();
            SoundManager.playCardSelect(getContext());
        } else if (currentSelectedCard == selectedCard) {//deselect
            selectedItemBoardView.unhighlightAsSelected();
            selectedCard = null;
            selectedItemBoardView = null;
            SoundManager.playCardError(getContext());
        } else if (selectedCard.cardType != currentSelectedCard.cardType) {//false pair
            selectedItemBoardView.unhighlightAsSelected();
            selectedCard = null;
            selectedItemBoardView = null;
            SoundManager.playCardError(getContext());
        } else {//same type, look for a path
            // findRoad gives candidate end nodes of paths between the two cards; the shortest is
            // used, and null means no path exists.
            List<Node> leafs = board.findRoad(selectedCard, currentSelectedCard);
            Node leaf = Board.findLeafWithLeastPathLength(leafs);
            if (leaf == null) {//no path
                currentItemBoardView.unhighlightAsSelected();
                selectedItemBoardView.unhighlightAsSelected();
                selectedCard = null;
                selectedItemBoardView = null;
                SoundManager.playCardError(getContext());
            } else {//correct pair
                //draw the connecting path
                drawPath(leaf, leaf.direction);

                // Found cards are skipped by shuffle and changePack repaints.
                currentSelectedCard.found = true;
                selectedCard.found = true;
                currentItemBoardView.unhighlightAsSelected();
                selectedItemBoardView.unhighlightAsSelected();
                // Listeners removed so matched, now blank cells cannot be tapped again.
                currentItemBoardView.setOnClickListener(null);
                selectedItemBoardView.setOnClickListener(null);
                cardsCount -= 2;
                unhighlightConnectiblePair();
                // animateGain reads selectedItemBoardView, so it must run before the selection is
                // nulled below.
                animateGain(currentItemBoardView, leaf);
                // The score passed on is the length of the chosen path.
                updateScore(Board.getLeafLength(leaf));
                // Delayed 1000 ms so the match animations and path hiding finish before any
                // shuffle.
                handler.postDelayed(this::checkMustShuffle, 1000);
                // Checked right after cardsCount drops, so the last pair ends the game at once.
                checkEndGame();
                selectedCard = null;
                selectedItemBoardView = null;
                SoundManager.playCardWin(getContext());
            }
        }
    }


    /**
     * Both cells get the same timeline: image waves for 500 ms and zooms out from 500 ms, while
     * the background fades from 300 ms.
     */
    private void animateGain(ItemBoardView itemBoardView, final Node leaf) {
        YoYo.with(Techniques.Wave)
                .duration(500)
                .playOn(itemBoardView.img);

        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .delay(500)
                .playOn(itemBoardView.img);

        YoYo.with(Techniques.FadeOut)
                .duration(500)
                .delay(300)
                .playOn(itemBoardView.themeBg);

        YoYo.with(Techniques.Wave)
                .duration(500)
                .playOn(selectedItemBoardView.img);

        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .delay(500)
                .playOn(selectedItemBoardView.img);

        YoYo.with(Techniques.FadeOut)
                .duration(500)
                .delay(300)
                .playOn(selectedItemBoardView.themeBg);
        animatePath(leaf);
    }

    /**
     * Attaches an ExplosionField to the activity window, so the context must be an
     * AppCompatActivity, and bursts the star bitmap over the on-screen rects of this cell and the
     * selected cell; the one Rect is reused for both.
     */
    private void explode(ItemBoardView itemBoardView) {
        ExplosionField explosionField = ExplosionField.attach2Window((AppCompatActivity) getContext());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_star);
        Rect rect = new Rect();
        itemBoardView.getGlobalVisibleRect(rect);

        explosionField.explode(bitmap, rect, 0, 800);

        selectedItemBoardView.getGlobalVisibleRect(rect);
        explosionField.explode(bitmap, rect, 0, 800);
    }

    /**
     * Walks the parent chain from end node to root, pulsing each node's star with Tada, 300 ms
     * repeated twice.
     */
    private void animatePath(final Node leaf) {
        Node previousNode = leaf;
        do {
            YoYo.with(Techniques.Tada).duration(300).repeat(2)
                    .playOn(cardViews.get(previousNode.coordinate.row).get(previousNode.coordinate.column).star);
            previousNode = previousNode.parent;
        } while (previousNode != null);

        // After 600 ms every path cell is blanked with hidePath, which also removes the two
        // matched card images and backgrounds.
        handler.postDelayed(() -> {
            Node node = leaf;
            do {
                ItemBoardView cardView = cardViews.get(node.coordinate.row).get(node.coordinate.column);
                cardView.hidePath();
                node = node.parent;
            } while (node != null);
        }, 600);
    }

    public void checkMustShuffle() {
        // With no cards left there is nothing to unblock, so no shuffle is tried.
        if (cardsCount <= 0) return;
        int shuffleCount = 0;
        while (board.checkMustShuffle()) {
            // At most six shuffles run: counts 0 to 5 pass the test, and on the seventh check the
            // loop gives up; each shuffle posts its own repaint, and they run in order 500 ms
            // later.
            if (shuffleCount++ > 5) return;
            shuffle();
        }
    }

    private void updateScore(int length) {
        if (onBoardListener != null)
            onBoardListener.updateScore(length);
    }

    private void checkEndGame() {
        // Tested for exactly 0, and only reported when a listener is set.
        if (cardsCount == 0 && onBoardListener != null)
            onBoardListener.endGame();
    }

    /**
     * Draws the path of every given end node in turn, each through drawPath.
     */
    private void drawPaths(List<Node> leafs) {
        for (Node leaf : leafs) {
            drawPath(leaf, leaf.direction);
        }
    }

    /**
     * Recurses from the leaf up to the root, one level per path node. The end node draws the side
     * from getOppositeDirection(from) and passes from on unchanged. The root draws only
     * toward from. A middle node draws both sides, then passes its own direction upward.
     */
    private void drawPath(Node leaf, Direction from) {
        // Trace for root R, middle M, end E: E shows the side opposite E.direction, M shows the
        // side opposite M.direction and E.direction, R shows M.direction; setFrom and setTo only
        // reveal lines, so order does not matter.
        ItemBoardView itemBoardView = cardViews.get(leaf.coordinate.row).get(leaf.coordinate.column);

        if (leaf.nodes.isEmpty()) {
            //opposite
            itemBoardView.setFrom(Board.getOppositeDirection(from));
            drawPath(leaf.parent, from);
        } else if (leaf.parent == null) {
            itemBoardView.setTo(from);
        } else {
            itemBoardView.setFrom(Board.getOppositeDirection(leaf.direction));
            itemBoardView.setTo(from);
            drawPath(leaf.parent, leaf.direction);
        }
    }

    public void setOnBoardListener(OnBoardListener onBoardListener) {
        // Only one listener is kept, replaced on each call; null is allowed since every use checks
        // for it.
        this.onBoardListener = onBoardListener;
    }

    public String getBoardAsString() {
        return board.getBoardAsString();
    }

    /**
     * Clicks both cells of the hint pair through onClick, then calls itself again every
     * autoPlaySpeed ms while cardsCount is not 0 and the board is still on screen. If there is no
     * pair, it keeps polling. It uses a new Handler, not the handler field.
     */
    public void autoPlay(final int autoPlaySpeed) {
        Coordinate[] coordinates = highlightConnectiblePair();
        if (coordinates != null) {
            for (Coordinate coordinate : coordinates) {
                // The first performClick selects the card and the second goes through the same
                // type and path checks as a user tap.
                ItemBoardView cardView = cardViews.get(coordinate.row).get(coordinate.column);
                cardView.highlightAsConnectible();
                cardView.performClick();
            }
        }
        // Once cardsCount reaches 0 no further round is posted, so the loop stops.
        if (cardsCount != 0) {
            new Handler().postDelayed(() -> {
                // Stops the loop once the view has been removed from the window.
                if (isAttachedToWindow()) autoPlay(autoPlaySpeed);
            }, autoPlaySpeed);
        }
    }


}
