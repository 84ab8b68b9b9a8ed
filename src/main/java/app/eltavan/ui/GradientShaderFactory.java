/*
 * Gives a ShapeDrawable a vertical five-color linear gradient, rebuilt for each new size, with the
 * colors placed at 0, 20, 50, 80 and 100 percent of the height.
 */
package app.eltavan.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int startColor;
    public final int secondColor;
    public final int centerColor;
    public final int fourthColor;
    public final int endColor;

    public GradientShaderFactory(int i, int i2, int i3, int i4, int i5) {
        this.startColor = i;
        this.secondColor = i2;
        this.centerColor = i3;
        this.fourthColor = i4;
        this.endColor = i5;
    }

    @Override
    public final Shader resize(int i, int i2) {
        // x is the horizontal center, halved with integer division, so a 101×300 shape runs the
        // gradient from (50,0) to (50,300). CLAMP repeats the edge colors beyond those ends.
        float f = (float) (i / 2);
        return new LinearGradient(f, 0.0f, f, (float) i2, new int[]{this.startColor, this.secondColor, this.centerColor, this.fourthColor, this.endColor}, new float[]{0.0f, 0.2f, 0.5f, 0.8f, 1.0f}, Shader.TileMode.CLAMP);
    }
}
