/*
 * A single board cell built from an inflated layout: card image, themed background, and four half
 * lines, a center rect and a star that together draw the connecting path. ButterKnife binds the
 * child views in initView, which also hides all path parts and clears the background. BoardView
 * then turns parts on through setCardImage, setThemeBg, setFrom and setTo, and blanks the cell
 * with hidePath after a match. The cell also holds its Card and the endless Swing animation used
 * while it is selected.
 */
package com.zalritec.PairMatchingPuzzle.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.data.model.Card;
import com.zalritec.PairMatchingPuzzle.data.model.Direction;

public class ItemBoardView extends RelativeLayout {
    /**
     * Set by BoardView for inner cells only; stays null for margin cells.
     */
    private Card card;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.lineLeft)
    TextView lineLeft;
    @BindView(R.id.lineRight)
    TextView lineRight;
    @BindView(R.id.lineUp)
    TextView lineUp;
    @BindView(R.id.lineDown)
    TextView lineDown;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.centerRect)
    TextView centerRect;
    @BindView(R.id.themeBg)
    FrameLayout themeBg;
    /**
     * yoyo holds the running Swing from highlightAsSelected so unhighlightAsSelected can stop it.
     */
    private YoYo.YoYoString yoyo, yoyo2;

    public ItemBoardView(Context context) {
        this(context, null);
    }

    public ItemBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this cell;
        // binding must come after, since it looks those children up.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_connect_board, this, true);

        ButterKnife.bind(this);
        lineUp.setVisibility(INVISIBLE);
        lineDown.setVisibility(INVISIBLE);
        lineLeft.setVisibility(INVISIBLE);
        lineRight.setVisibility(INVISIBLE);
        centerRect.setVisibility(INVISIBLE);
        star.setVisibility(INVISIBLE);
        img.setVisibility(INVISIBLE);
        // Transparent until setThemeBg or a highlight sets a drawable.
        themeBg.setBackgroundResource(R.color.transparent);
    }

    /**
     * Same as calling setFrom then setTo.
     */
    public void setDirection(Direction from, Direction to) {
        setFrom(from);
        setTo(to);
        star.setVisibility(VISIBLE);
    }

    /**
     * Lines are only ever added here, never hidden, so a path cell can show two sides; nothing
     * hides them until hidePath.
     */
    public void setTo(Direction to) {
        star.setVisibility(VISIBLE);
        centerRect.setVisibility(VISIBLE);
        switch (to) {
            case Left:
                lineLeft.setVisibility(VISIBLE);
                break;
            case Right:
                lineRight.setVisibility(VISIBLE);
                break;
            case Up:
                lineUp.setVisibility(VISIBLE);
                break;
            case Down:
                lineDown.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Same effect as setTo: shows star, center rect and the line on the named side.
     */
    public void setFrom(Direction from) {
        star.setVisibility(VISIBLE);
        centerRect.setVisibility(VISIBLE);
        switch (from) {
            case Left:
                lineLeft.setVisibility(VISIBLE);
                break;
            case Right:
                lineRight.setVisibility(VISIBLE);
                break;
            case Up:
                lineUp.setVisibility(VISIBLE);
                break;
            case Down:
                lineDown.setVisibility(VISIBLE);
                break;
        }
    }

    private void reset() {
        lineUp.setVisibility(INVISIBLE);
        lineDown.setVisibility(INVISIBLE);
        lineLeft.setVisibility(INVISIBLE);
        lineRight.setVisibility(INVISIBLE);
        star.setVisibility(INVISIBLE);
        img.setVisibility(INVISIBLE);
    }

    /**
     * Makes the image visible, since initView starts it hidden.
     */
    public void setCardImage(int imgRes) {
        img.setVisibility(VISIBLE);
        img.setImageResource(imgRes);
    }

    public void hideCardImage() {
        img.setVisibility(INVISIBLE);
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public void highlightAsConnectible() {
        // Hint background, set back to the normal item background by unhighlight.
        themeBg.setBackgroundResource(R.drawable.item_board_bg_selected);
    }

    public void unhighlight() {
        if (yoyo2 != null) yoyo2.stop();
        themeBg.setBackgroundResource(R.drawable.item_board_bg);
    }

    public void hideThemeBg() {
        themeBg.setBackgroundResource(R.color.transparent);
    }

    public void highlightAsSelected() {
        // repeat(-1) makes the swing run until unhighlightAsSelected stops it.
        yoyo = YoYo.with(Techniques.Swing).duration(800).repeat(-1).playOn(img);
    }

    public void unhighlightAsSelected() {
        if (yoyo != null) yoyo.stop();
    }

    /**
     * Hides every part and makes both backgrounds transparent, leaving an empty cell after a
     * match.
     */
    public void hidePath() {
        lineUp.setVisibility(INVISIBLE);
        lineDown.setVisibility(INVISIBLE);
        lineRight.setVisibility(INVISIBLE);
        lineLeft.setVisibility(INVISIBLE);
        star.setVisibility(INVISIBLE);
        img.setVisibility(INVISIBLE);
        centerRect.setVisibility(INVISIBLE);
        themeBg.setBackgroundResource(R.color.transparent);
        bg.setBackgroundResource(R.color.transparent);
    }

    public void setThemeBg() {
        themeBg.setBackgroundResource(R.drawable.item_board_bg);
    }
}
