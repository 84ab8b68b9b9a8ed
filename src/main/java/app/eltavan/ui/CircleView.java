/*
 * Paints a filled, anti-aliased circle in a color resource, sized to the view's shorter side and
 * anchored at its top-left corner.
 */
package app.eltavan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.ixvenex.antivirus.R;

public final class CircleView extends View {
    public Paint paint;

    public CircleView(Context context) {
        super(context);

        // Starts hidden, so the view must be made visible before the circle shows.
        setVisibility(INVISIBLE);

        int resColor = getResources().getColor(R.color.nq_ffffff);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(resColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The radius is half the shorter side and the center is (radius, radius). For a 200×100
        // view that gives a 50-pixel circle in the left 100×100 square.
        int paddingLeft = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(paddingLeft, paddingLeft, paddingLeft, this.paint);
    }
}
