/*
 * Holds a mask type, per-corner radii and four paddings as fixed values, with the radii stored in
 * the eight-float x/y-pair layout used by Android rounded-rect shapes.
 */
package app.eltavan.ui;

public final class CornerRadiusConfig {

    /**
     * Equal x and y radii run clockwise from top-left: indices 0–1 are top-left, 2–3 top-right,
     * 4–5 bottom-right and 6–7 bottom-left. A top-left radius of 12 fills [12, 12, ...].
     */
    public final float[] cornerRadii = new float[8];
    public final int maskType;
    public final int paddingBottom;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;

    public CornerRadiusConfig(int maskType, int topLeftCornerRadius, int topRightCornerRadius, int bottomRightCornerRadius, int bottomLeftCornerRadius, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.maskType = maskType;
        this.cornerRadii[0] = (float) topLeftCornerRadius;
        this.cornerRadii[1] = (float) topLeftCornerRadius;
        this.cornerRadii[2] = (float) topRightCornerRadius;
        this.cornerRadii[3] = (float) topRightCornerRadius;
        this.cornerRadii[4] = (float) bottomRightCornerRadius;
        this.cornerRadii[5] = (float) bottomRightCornerRadius;
        this.cornerRadii[6] = (float) bottomLeftCornerRadius;
        this.cornerRadii[7] = (float) bottomLeftCornerRadius;
        this.paddingLeft = leftPadding;
        this.paddingTop = topPadding;
        this.paddingRight = rightPadding;
        this.paddingBottom = bottomPadding;
    }
}
