/*
 * Plain holder of one state's shape, corner, stroke, solid fill and gradient values, with boolean
 * flags beside them. It has no logic, so the code that fills it decides what each flag means.
 */
package app.gradient;

/**
 * 一种状态的渐变背景属性
 */
public class GradientAttributes {
    /**
     * Final fields initialised to 0, so every instance has 0 here and they cannot be set per
     * state.
     */
    public final int defaultDimension = 0;
    public final int defaultColor = 0;

    public int shape;
    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public int strokeWidth;
    public int strokeColor;
    public float strokeDashWidth;
    public float strokeDashGap;
    public int solidColor;
    public int gradientType;
    public int gradientAngle;
    public float gradientRadius;
    public float gradientCenterX;
    public float gradientCenterY;
    public int startColor;
    public int centerColor;
    public int endColor;

    public boolean hasCornerRadius;
    public boolean hasCornerRadii;
    public boolean hasStroke;
    public boolean hasGradientType;
    public boolean hasGradientAngle;
    public boolean hasGradientCenter;
    public boolean hasGradientColors;
    public boolean hasCenterColor;
}
