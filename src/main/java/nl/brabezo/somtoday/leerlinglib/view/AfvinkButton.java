package nl.brabezo.somtoday.leerlinglib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.performer.AfvinkUpdater;

/**
 * Tick of a homework item. It draws an empty ring (base_medium) while the item is not done and a
 * filled circle (accent_one) with a check mark (background_clear) when it is. A tap flips the
 * state at once and sends it for the current leerling, in the leerling app and in the ouder app
 * alike; when sending fails the stored state comes back and the error is shown, the general one
 * when the result names none.
 */
public class AfvinkButton extends View {

    /** Size in dp when the layout leaves it to the view. */
    private static final int SIZE = 32;
    /**
     * Stroke width in dp for both the ring and the check mark.
     */
    private static final int STROKE_WIDTH = 2;

    private final Paint ringPaint;
    private final Paint fillPaint;
    private final Paint checkPaint;
    private final Path checkPath = new Path();
    /**
     * Answers are posted here, so the rollback and the snackbar run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float density;

    private VHuiswerkItem item;
    /**
     * The state drawn, which can differ from the item's stored state while a tap is unanswered.
     */
    private boolean isGemaakt;

    /** Counts taps, so only the answer to the latest one is acted upon. */
    private int tap;

    public AfvinkButton(Context context) {
        this(context, null);
    }

    public AfvinkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AfvinkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        density = getResources().getDisplayMetrics().density;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(STROKE_WIDTH * density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.base_medium));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.accent_one));

        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(STROKE_WIDTH * density);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
        checkPaint.setColor(ContextCompat.getColor(context, R.color.background_clear));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** The item a tap acts on; the state shown comes from update. */
    public void setItem(VHuiswerkItem item) {
        this.item = item;
    }

    /**
     * Only changes what is drawn; nothing is sent.
     */
    public void update(boolean isGemaakt) {
        this.isGemaakt = isGemaakt;
        invalidate();
    }

    /**
     * An item without a toekenning cannot be sent, so a tap on it does nothing. The answer arrives
     * off the main thread; it is ignored after a newer tap or when the view shows another item by
     * then.
     */
    private void toggle() {
        // Kept so the answer can be matched against the item shown when it arrives.
        final VHuiswerkItem getikt = item;
        if (getikt == null || getikt.getToekenningIdentifier() == null) {
            return;
        }

        final boolean gemaakt = !isGemaakt;
        // Incremented before sending, so every older callback sees a different count and is
        // ignored.
        final int huidigeTap = ++tap;
        // The new state is drawn before the request goes out, so the tap shows at once.
        update(gemaakt);

        AfvinkUpdater.toekenning(getikt.getToekenningIdentifier()).update(gemaakt, new Consumer<PerformerResult>() {
            @Override
            public void accept(final PerformerResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A success needs nothing more, since the flipped state is already drawn.
                        if (huidigeTap == tap && getikt == item && !result.isSuccess()) {
                            // Falls back to the item's stored state rather than negating the state
                            // just drawn.
                            update(getikt.isGemaakt());
                            LeerlingApplication.showSnackbar(AfvinkButton.this, StringUtil.isBlank(result.getMessage())
                                    ? getContext().getString(R.string.onbekende_fout) : result.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 32 dp at density 2 gives 64 px, plus padding; resolveSize lets an exact or
        // smaller limit from the parent win.
        int size = Math.round(SIZE * density);

        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Ring and circle fill the largest square centred inside the padding. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Side of the square; a 64 by 40 px view without padding gives 40 px.
        float size = Math.min(width, height);
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;

        if (isGemaakt) {
            canvas.drawCircle(centerX, centerY, size / 2, fillPaint);

            checkPath.reset();
            // Points are fractions of the side, so the mark scales with the view; at 40 px it
            // starts 8.8 px left of the centre.
            checkPath.moveTo(centerX - 0.22f * size, centerY + 0.02f * size);
            checkPath.lineTo(centerX - 0.06f * size, centerY + 0.17f * size);
            checkPath.lineTo(centerX + 0.23f * size, centerY - 0.14f * size);
            canvas.drawPath(checkPath, checkPaint);
        } else {
            // Inset by half the stroke so the ring's outer edge touches the square, e.g. side 64
            // and stroke 4 give radius 30; the filled circle uses the full half side.
            canvas.drawCircle(centerX, centerY, size / 2 - ringPaint.getStrokeWidth() / 2, ringPaint);
        }
    }
}
