package nl.brabezo.somtoday.leerlinglib.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import nl.brabezo.somtoday.leerlinglib.R;

/**
 * Round download button: its image (download, stop or delete) in the middle, a thin outline ring
 * along the edge and, over that ring, an arc from the top that grows clockwise with the progress.
 * Both rings are drawn in accent_one; a ring of width 0 is not drawn.
 */
public class ProgressView extends AppCompatImageView {

    /**
     * Milliseconds, for both the progress and the stroke-width animation.
     */
    private static final int DURATION = 300;

    private final Paint outlinePaint;
    private final Paint progressPaint;
    private final RectF oval = new RectF();

    /** Fraction from 0 to 1 as currently drawn. */
    private float progress;
    private float outlineStrokeWidth;
    private float progressStrokeWidth;

    private ValueAnimator progressAnimator;
    private ValueAnimator strokeAnimator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int color = ContextCompat.getColor(context, R.color.accent_one);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(color);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(color);
    }

    /**
     * Progress is a fraction from 0 to 1. Animated, the arc moves from where it is now to the new
     * value; otherwise it jumps there.
     */
    public void setProgress(float progress, boolean animated) {
        // A running animation is cancelled so it cannot overwrite the new value; the new one
        // starts from the progress as drawn at that moment.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (animated) {
            // Values are not clamped: above 1 the sweep passes 360 degrees and the full ring is
            // drawn; at 0 or below no arc is drawn.
            progressAnimator = ValueAnimator.ofFloat(this.progress, progress);
            progressAnimator.setDuration(DURATION);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ProgressView.this.progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            progressAnimator.start();
        } else {
            this.progress = progress;
            invalidate();
        }
    }

    /** Width in pixels of the outline ring. */
    public void setOutlineStrokeWidth(int width) {
        // Not animated; the next draw uses the new width.
        outlineStrokeWidth = width;
        invalidate();
    }

    /** Width in pixels of the progress arc. */
    public void setProgressStrokeWidth(int width) {
        setProgressStrokeWidth(width, false, null);
    }

    /**
     * Changes the width of the progress arc, animated or at once; the listener hears the change
     * either way. A change still running is cancelled first, which its listener hears as well.
     */
    public void setProgressStrokeWidth(int width, boolean animated, Animator.AnimatorListener listener) {
        if (strokeAnimator != null) {
            strokeAnimator.cancel();
        }

        // Starts from the width as currently drawn, so an interrupted change continues from where
        // it stopped.
        strokeAnimator = ValueAnimator.ofFloat(progressStrokeWidth, width);
        // A zero duration still runs through the animator, so the listener gets its callbacks as
        // for an animated change.
        strokeAnimator.setDuration(animated ? DURATION : 0);
        strokeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressStrokeWidth = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            strokeAnimator.addListener(listener);
        }
        strokeAnimator.start();
    }

    /**
     * The rings share the outer edge of the view's largest centred square; the image is drawn
     * first, by the ImageView, inside it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the shorter side, e.g. 48 by 40 px gives 20 px.
        float radius = Math.min(getWidth(), getHeight()) / 2f;

        // A stroke width of 0 would draw a hairline, so such a ring is skipped.
        if (outlineStrokeWidth > 0) {
            outlinePaint.setStrokeWidth(outlineStrokeWidth);
            canvas.drawCircle(centerX, centerY, radius - outlineStrokeWidth / 2, outlinePaint);
        }

        if (progressStrokeWidth > 0 && progress > 0) {
            // Inset by half its own stroke, so a wider arc grows inward while its outer edge stays
            // on the outline's.
            float arcRadius = radius - progressStrokeWidth / 2;
            oval.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            progressPaint.setStrokeWidth(progressStrokeWidth);
            // -90 degrees is twelve o'clock and a positive sweep runs clockwise, e.g. progress
            // 0.25 sweeps 90 degrees to three o'clock.
            canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
        }
    }
}
