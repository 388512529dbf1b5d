/*
 * Draws a pie-shaped wedge cut out of a stars bitmap, starting at twelve o'clock and sweeping
 * clockwise by the angle passed to setAngle. onSizeChanged scales the bitmap to fit the view
 * centred, installs it as a shader on the shared paint, and maps the bitmap's rectangle into
 * bounds. As a result the arc covers exactly the area where the image is drawn. setAngle stores
 * every value but only asks for a redraw when the change is visible.
 */
package pl.weldevo.unicornstopwatchtimer.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import pl.weldevo.unicornstopwatchtimer.R;

public class StarsPieView extends View {

    private Bitmap bitmap;
    private float angle = 0;
    private float shownAngle;
    private Paint paint;
    private RectF bounds;

    public StarsPieView(Context context) {
        super(context);
        init();
    }

    public StarsPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarsPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_stars);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(isInEditMode()) {
            return;
        }
        // An angle above a full circle wraps to 0, so the wedge starts empty again.
        if(angle > 360) {
            angle = 0;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);
        // Start angle -90 is the top of the oval; useCenter true closes the arc into a pie slice.
        canvas.drawArc(bounds, -90, angle, true, paint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        if(isInEditMode()) {
            return;
        }

        // The bitmap is recreated if missing before it is measured for scaling.
        if(bitmap == null) {
            init();
        }
        final Matrix matrix = new Matrix();

        final RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // CENTER keeps the aspect ratio: a 200x100 bitmap in a 400x400 view scales by 2 to 400x200
        // and shifts down 100, so bounds becomes (0,100,400,300).
        matrix.setRectToRect(src, new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        final Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        matrix.mapRect(bounds, src);
    }

    public void setAngle(final float angle) {
        this.angle = angle;
        // Redraws only when the angle moved more than 0.1 degrees since the last shown value, or
        // became 0. From a shown 10.0, 10.05 is skipped but 10.2 redraws. postInvalidate lets this
        // run off the UI thread.
        if(Math.abs(shownAngle - angle) > 0.1f || angle == 0) {
            // Values below 0.1, including negatives, are recorded as a shown angle of 0.
            shownAngle = angle < 0.1f ? 0 : angle;
            postInvalidate();
        }
    }
}
