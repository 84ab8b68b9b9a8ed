package app.eltavan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ixvenex.antivirus.R;

/**
 * Starts invisible and draws one filled parallelogram in the paint colour, sized from the smaller
 * side of the view.
 */
public final class TriangleView extends View {

    public int	stripeWidth;
    public Paint paint;

    public TriangleView(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    
        int resColor = getResources().getColor(R.color.gnt_white);
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(resColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    
        int paddingLeft = Math.min(getWidth(), getHeight());
        // stripeWidth (the number of stripes the side is cut into) must be set to a non-zero value
        // before the first draw, because its default of 0 makes this division throw.
        int segments = paddingLeft / stripeWidth;
    
        canvas.save();
        Matrix matrix = new Matrix();
    
        float src[] = new float[6];
        src[0] = 0.0f;
        src[1] = (float) paddingLeft;
        src[2] = 0.0f;
        src[3] = 0.0f;
        src[4] = (float) segments;
        src[5] = 0.0f;
    
        float dst[] = new float[6];
        dst[0] = 0.0f;
        dst[1] = (float) paddingLeft;
        dst[2] = (float) (paddingLeft / 3);
        dst[3] = 0.0f;
        dst[4] = (float) ((paddingLeft / 3) + segments);
        dst[5] = 0.0f;
    
        // Three point pairs define an affine shear: the bottom-left stays fixed and the top edge
        // moves right by side/3. For a side of 90 and a stripeWidth of 3, the 30×90 strip's top
        // edge runs from x=30 to x=60.
        matrix.setPolyToPoly(src, 0, dst, 0, 3);
        canvas.concat(matrix);
    
        Rect rect = new Rect(0, 0, segments, paddingLeft);
        canvas.drawRect(rect, this.paint);
        canvas.restore();
    }
}
