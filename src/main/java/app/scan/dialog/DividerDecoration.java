/*
 * Draws a thin colored band beneath the rows of a RecyclerView. getItemOffsets reserves
 * dividerHeight pixels under every row, and onDraw paints a rectangle into that gap, spanning the
 * parent's width between its left and right padding; the color and height are read from resources
 * once, in the constructor.
 */
package app.scan.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvenex.antivirus.R;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint dividerPaint;
    public final int dividerHeight;

    public DividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.nq_e5e5e5));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.nq_margin_1dip);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom inset is set, so every row, the last included, gets the gap.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stops one short of the attached child count, so the last laid-out child gets no band
        // though its gap stays reserved; with zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            // The band starts at the child's bottom edge and spans the divider height. For example,
            // bottom 200 and height 1 give a band from 200 to 201.
            float bottom = child.getBottom() + dividerHeight;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
