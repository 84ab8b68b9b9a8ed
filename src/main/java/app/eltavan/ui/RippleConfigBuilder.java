/*
 * Reads a ripple drawable's styled attributes from XML into mutable fields, and build() turns
 * those fields into a RippleEffectDrawable. Attributes are read only in the constructor, which
 * recycles the TypedArray at its end, so every value is copied into a field first. Callers may
 * change fields between construction and build(). build() fills in missing interpolators and
 * passes all fields in a fixed positional order. For corner radius and padding, a shared value is
 * set first and per-side attributes then override it.
 */
package app.eltavan.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixvenex.antivirus.R;

public final class RippleConfigBuilder {

    public int backgroundAnimDuration;
    public int backgroundColor;
    /**
     * The constructor never sets this, so it stays null unless it is assigned before build().
     */
    public Drawable background;

    public boolean delayClick;
    public int bottomLeftCornerRadius;
    public int bottomPadding;
    public int bottomRightCornerRadius;
    public int leftPadding;
    public int maskType;
    public int maxRippleRadius;
    public int rippleAnimDuration;
    public int rippleColor;
    public int rippleType;
    public int rightPadding;
    public int topLeftCornerRadius;
    public int topPadding;
    public int topRightCornerRadius;
    public int widgetBackgroundColor;

    public Interpolator inInterpolator;
    public Interpolator outInterpolator;

    /**
     * i is the default style resource, used when neither the attribute set nor the theme gives a
     * value; defStyleAttr is passed as 0.
     */
    public RippleConfigBuilder(Context context, AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RippleDrawable, 0, i);
        // Colors and durations default to 0 when the attribute is absent.
        this.backgroundColor = obtainStyledAttributes.getColor(R.styleable.RippleDrawable_rd_backgroundColor, 0);
        this.backgroundAnimDuration = obtainStyledAttributes.getInteger(R.styleable.RippleDrawable_rd_backgroundAnimDuration, 0);
        this.rippleType = obtainStyledAttributes.getInteger(R.styleable.RippleDrawable_rd_rippleType, 0);
        this.delayClick = obtainStyledAttributes.getBoolean(R.styleable.RippleDrawable_rd_delayClick, false);

        // The max radius may be written as a plain integer or as a dimension. A type in the range
        // 16–31 is read as an integer; any other type is read as a pixel size.
        int typeMaxRadius = obtainStyledAttributes.getType(R.styleable.RippleDrawable_rd_maxRippleRadius);
        if (typeMaxRadius >= 16 && typeMaxRadius <= 31) {
            this.maxRippleRadius = obtainStyledAttributes.getInteger(R.styleable.RippleDrawable_rd_maxRippleRadius, -1);
        } else {
            // The default is 48 passed through applyDimension with the display metrics. Adding 0.5
            // before the int cast rounds to nearest, so 95.6 becomes 96.
            this.maxRippleRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_maxRippleRadius,
                    (int) (TypedValue.applyDimension(1, 48.0f, context.getResources().getDisplayMetrics()) + 0.5f));
        }

        int rippleId = R.styleable.RippleDrawable_rd_rippleColor;
        // Default ripple color comes from a theme attribute, resolved as a color value or a color resource
        TypedValue value = new TypedValue();
        int defaultRippleColor;
        try {
            Resources.Theme theme = context.getTheme();
            // resolveAttribute is told to follow references, so value holds the final data. A null
            // theme or an unresolved attribute leaves the default at 0.
            if (theme != null && theme.resolveAttribute(2130968751, value, true)) {
                int valueType = value.type;
                // An integer type from 16 to 31 is the color itself. Type 3 is read through
                // resourceId with getColor. Any other type gives 0.
                if (valueType >= 16 && valueType <= 31) {
                    defaultRippleColor = value.data;
                } else if (valueType == 3) {
                    defaultRippleColor = context.getResources().getColor(value.resourceId);
                } else {
                    defaultRippleColor = 0;
                }
            } else {
                defaultRippleColor = 0;
            }
        } catch (Exception e) {
            defaultRippleColor = 0;
        }
        // An explicit rd_rippleColor takes priority over the default taken from the theme.
        this.rippleColor = obtainStyledAttributes.getColor(rippleId, defaultRippleColor);
        this.widgetBackgroundColor = obtainStyledAttributes.getColor(R.styleable.RippleDrawable_rd_widgetBackgroundColor, 0);
        this.rippleAnimDuration = obtainStyledAttributes.getInteger(R.styleable.RippleDrawable_rd_rippleAnimDuration, 0);

        // 0 means the attribute is absent. The field then stays null until build() supplies an
        // AccelerateInterpolator.
        int inInterpolatorId = obtainStyledAttributes.getResourceId(R.styleable.RippleDrawable_rd_inInterpolator, 0);
        if (inInterpolatorId != 0) {
            this.inInterpolator = AnimationUtils.loadInterpolator(context, inInterpolatorId);
        }

        // The same rule applies here; build() fills a null value with a DecelerateInterpolator.
        int outInterpolatorId = obtainStyledAttributes.getResourceId(R.styleable.RippleDrawable_rd_outInterpolator, 0);
        if (outInterpolatorId != 0) {
            this.outInterpolator = AnimationUtils.loadInterpolator(context, outInterpolatorId);
        }

        this.maskType = obtainStyledAttributes.getInteger(R.styleable.RippleDrawable_rd_maskType, 0);
        // rd_cornerRadius sets all four corners, and each per-corner attribute then overrides its
        // own. A cornerRadius of 8 with a topLeft of 16 gives 16, 8, 8, 8 clockwise.
        int cornerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_cornerRadius, 0);
        this.bottomLeftCornerRadius = cornerRadius;
        this.bottomRightCornerRadius = cornerRadius;
        this.topRightCornerRadius = cornerRadius;
        this.topLeftCornerRadius = cornerRadius;
        this.topLeftCornerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topLeftCornerRadius, this.topLeftCornerRadius);
        this.topRightCornerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topRightCornerRadius, this.topRightCornerRadius);
        this.bottomRightCornerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomRightCornerRadius, this.bottomRightCornerRadius);
        this.bottomLeftCornerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomLeftCornerRadius, this.bottomLeftCornerRadius);

        // Padding follows the same rule: rd_padding 4 with rd_leftPadding 10 gives left 10 and 4
        // on the other sides.
        int padding = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_padding, 0);
        this.topPadding = padding;
        this.rightPadding = padding;
        this.bottomPadding = padding;
        this.leftPadding = padding;
        this.leftPadding = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_leftPadding, this.leftPadding);
        this.rightPadding = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_rightPadding, this.rightPadding);
        this.topPadding = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topPadding, this.topPadding);
        this.bottomPadding = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomPadding, this.bottomPadding);
        // The TypedArray goes back to the pool here, so every read must come before this line.
        obtainStyledAttributes.recycle();
    }

    /**
     * The defaults are stored in the fields, so building twice from one builder gives both
     * drawables the same interpolator instances.
     */
    public final RippleEffectDrawable build() {
        if (this.inInterpolator == null) {
            this.inInterpolator = new AccelerateInterpolator();
        }
        if (this.outInterpolator == null) {
            this.outInterpolator = new DecelerateInterpolator();
        }
        // The order must match RippleEffectDrawable's constructor. Many of these arguments are
        // adjacent ints, so swapping two would still compile.
        return new RippleEffectDrawable(
                this.background,
                this.backgroundAnimDuration,
                this.backgroundColor,
                this.rippleType,
                this.delayClick,
                this.maxRippleRadius,
                this.rippleAnimDuration,
                this.rippleColor,
                this.widgetBackgroundColor,
                this.inInterpolator,
                this.outInterpolator,
                this.maskType,
                this.topLeftCornerRadius,
                this.topRightCornerRadius,
                this.bottomRightCornerRadius,
                this.bottomLeftCornerRadius,
                this.leftPadding,
                this.topPadding,
                this.rightPadding,
                this.bottomPadding);
    }
}
