/*
 * Stand-in for the ExplosionField view library (not served here): see README.
 */
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A transparent view over the window; explode() draws the bitmap over the rect, growing and fading
 * out over the duration.
 */
public class ExplosionField extends View {
  private final Paint paint = new Paint();
  private Bitmap bitmap;
  private final Rect bounds = new Rect();
  private float progress = 1f;

  public ExplosionField(Context context) {
    super(context);
  }

  public static ExplosionField attach2Window(Activity activity) {
    ViewGroup root = activity.findViewById(android.R.id.content);
    ExplosionField field = new ExplosionField(activity);
    root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return field;
  }

  /**
   * In this stub each call draws the whole bitmap, growing and fading, and replaces any earlier
   * explosion; ExplosionField instead breaks the bitmap into scattering particles and can run
   * several explosions at once.
   */
  public void explode(Bitmap bitmap, Rect rect, long startDelay, long duration) {
    this.bitmap = bitmap;
    bounds.set(rect);
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
    animator.setStartDelay(startDelay);
    animator.addUpdateListener(a -> {
      progress = (float) a.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (bitmap == null || progress >= 1f) return;
    int grow = (int) (progress * bounds.width());
    Rect target = new Rect(bounds.left - grow, bounds.top - grow, bounds.right + grow, bounds.bottom + grow);
    paint.setAlpha((int) (255 * (1f - progress)));
    canvas.drawBitmap(bitmap, null, target, paint);
  }
}
