/*
 * Reads gradient-shape attributes from a view's XML attribute set and installs a GradientDrawable
 * background, or a StateListDrawable when pressed or disabled variants are given. The constructor
 * obtains the typed array. For each state group it passes a parallel index array through
 * readAttributes, which fills a GradientAttributes value, and then through buildDrawable, which
 * turns that value into a drawable. All three helpers read the shared attributes array, which the
 * constructor recycles as its last step, so they only work while the constructor runs.
 */
package app.gradient;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.nortenix.ui.R;

/**
 * 渐变背景
 */
public class GradientBackground {

    /**
     * Styled attributes for the GdAttr set, held from the constructor until it recycles them;
     * getPositionDescription on this array also labels the angle error.
     */
    public final TypedArray attributes;

    /**
     * Sentinels: buildDrawable skips setGradientRadius when the radius equals unsetSize and
     * setColor when the solid color equals unsetColor, so a radius or solid color of exactly 0 is
     * never applied.
     */
    public int unsetSize = 0;
    public int unsetColor = 0;

    /**
     * The three arrays are parallel: position i holds the same property in the normal, pressed and
     * disabled groups. readAttributes reads by positions 0 to 18, so each array must keep this
     * order and length.
     */
    public int[] normalAttrs = new int[] {R.styleable.GdAttr_gd_shape, R.styleable.GdAttr_gd_corner_radius, R.styleable.GdAttr_gd_top_left_radius, R.styleable.GdAttr_gd_top_right_radius, R.styleable.GdAttr_gd_bottom_left_radius, R.styleable.GdAttr_gd_bottom_right_radius, R.styleable.GdAttr_gd_stroke_width, R.styleable.GdAttr_gd_stroke_color, R.styleable.GdAttr_gd_stroke_dash_width, R.styleable.GdAttr_gd_stroke_dash_gap, R.styleable.GdAttr_gd_solid_color, R.styleable.GdAttr_gd_gradient_type, R.styleable.GdAttr_gd_gradient_angle, R.styleable.GdAttr_gd_gradient_radius, R.styleable.GdAttr_gd_gradient_center_x, R.styleable.GdAttr_gd_gradient_center_y, R.styleable.GdAttr_gd_start_color, R.styleable.GdAttr_gd_center_color, R.styleable.GdAttr_gd_end_color};
    public int[] pressedAttrs = new int[] {R.styleable.GdAttr_gd_pressed_shape, R.styleable.GdAttr_gd_pressed_corner_radius, R.styleable.GdAttr_gd_pressed_top_left_radius, R.styleable.GdAttr_gd_pressed_top_right_radius, R.styleable.GdAttr_gd_pressed_bottom_left_radius, R.styleable.GdAttr_gd_pressed_bottom_right_radius, R.styleable.GdAttr_gd_pressed_stroke_width, R.styleable.GdAttr_gd_pressed_stroke_color, R.styleable.GdAttr_gd_pressed_stroke_dash_width, R.styleable.GdAttr_gd_pressed_stroke_dash_gap, R.styleable.GdAttr_gd_pressed_solid_color, R.styleable.GdAttr_gd_pressed_gradient_type, R.styleable.GdAttr_gd_pressed_gradient_angle, R.styleable.GdAttr_gd_pressed_gradient_radius, R.styleable.GdAttr_gd_pressed_gradient_center_x, R.styleable.GdAttr_gd_pressed_gradient_center_y, R.styleable.GdAttr_gd_pressed_start_color, R.styleable.GdAttr_gd_pressed_center_color, R.styleable.GdAttr_gd_pressed_end_color};
    public int[] disabledAttrs = new int[] {R.styleable.GdAttr_gd_disabled_shape, R.styleable.GdAttr_gd_disabled_corner_radius, R.styleable.GdAttr_gd_disabled_top_left_radius, R.styleable.GdAttr_gd_disabled_top_right_radius, R.styleable.GdAttr_gd_disabled_bottom_left_radius, R.styleable.GdAttr_gd_disabled_bottom_right_radius, R.styleable.GdAttr_gd_disabled_stroke_width, R.styleable.GdAttr_gd_disabled_stroke_color, R.styleable.GdAttr_gd_disabled_stroke_dash_width, R.styleable.GdAttr_gd_disabled_stroke_dash_gap, R.styleable.GdAttr_gd_disabled_solid_color, R.styleable.GdAttr_gd_disabled_gradient_type, R.styleable.GdAttr_gd_disabled_gradient_angle, R.styleable.GdAttr_gd_disabled_gradient_radius, R.styleable.GdAttr_gd_disabled_gradient_center_x, R.styleable.GdAttr_gd_disabled_gradient_center_y, R.styleable.GdAttr_gd_disabled_start_color, R.styleable.GdAttr_gd_disabled_center_color, R.styleable.GdAttr_gd_disabled_end_color};

    public GradientBackground(View view, AttributeSet attr) {
        attributes = view.getContext().obtainStyledAttributes(attr, R.styleable.GdAttr);
        // getIndexCount counts the GdAttr attributes actually present, so a view with none of them
        // keeps its existing background.
        if (attributes.getIndexCount() > 0) {
            boolean pressedEnabled   = hasAnyValue(pressedAttrs);
            boolean disabledEnabled  = hasAnyValue(disabledAttrs);
            Drawable normalDrawable = buildDrawable(readAttributes(normalAttrs));
            // Both variants are built once either group has a value, so a group with no values
            // still produces a drawable through the same path.
            if (pressedEnabled || disabledEnabled) {
                Drawable pressedDrawable = buildDrawable(readAttributes(pressedAttrs));
                Drawable disabledDrawable = buildDrawable(readAttributes(disabledAttrs));
                StateListDrawable stateListDrawable = new StateListDrawable();
                // StateListDrawable uses the first matching entry, so pressed and focused come
                // before the plain enabled entry. An enabled, focused view therefore shows the
                // pressed drawable, and only an enabled view in neither state falls through to
                // normal.
                stateListDrawable.addState(new int[] {
                        android.R.attr.state_enabled,
                        android.R.attr.state_pressed
                }, pressedDrawable);
                stateListDrawable.addState(new int[] {
                        android.R.attr.state_enabled,
                        android.R.attr.state_focused
                }, pressedDrawable);
                // The negative id matches any view that is not enabled, whatever its pressed or
                // focused state.
                stateListDrawable.addState(new int[] {
                        -android.R.attr.state_enabled
                }, disabledDrawable);
                stateListDrawable.addState(new int[] {
                        android.R.attr.state_enabled
                }, normalDrawable);
                view.setBackground(stateListDrawable);
            } else {
                view.setBackground(normalDrawable);
            }
        }
        // Recycled on every path; after this, readAttributes, hasAnyValue and buildDrawable must
        // not be called.
        attributes.recycle();
    }

    public final GradientAttributes readAttributes(int[] attrs) {
        GradientAttributes o = new GradientAttributes();
        // Each getter falls back to the field's current value, so an attribute missing from XML
        // leaves the GradientAttributes default in place.
        o.shape = attributes.getInt(attrs[0], o.shape);
        o.cornerRadius  = attributes.getDimension(attrs[1], o.cornerRadius);
        o.topLeftRadius = attributes.getDimension(attrs[2], o.topLeftRadius);
        o.topRightRadius = attributes.getDimension(attrs[3], o.topRightRadius);
        o.bottomLeftRadius = attributes.getDimension(attrs[4], o.bottomLeftRadius);
        o.bottomRightRadius = attributes.getDimension(attrs[5], o.bottomRightRadius);
        // getDimension returns pixels as a float and the cast truncates, so 2.7px becomes a 2px
        // stroke.
        o.strokeWidth = (int) attributes.getDimension(attrs[6], o.strokeWidth);
        o.strokeColor = attributes.getColor(attrs[7], o.strokeColor);
        o.strokeDashWidth = attributes.getDimension(attrs[8], o.strokeDashWidth);
        o.strokeDashGap = attributes.getDimension(attrs[9], o.strokeDashGap);
        o.solidColor = attributes.getColor(attrs[10], o.solidColor);
        o.gradientType = attributes.getInt(attrs[11], o.gradientType);
        o.gradientAngle  = attributes.getInteger(attrs[12], o.gradientAngle);
        o.gradientRadius = attributes.getDimension(attrs[13], o.gradientRadius);
        o.gradientCenterX = attributes.getFloat(attrs[14], o.gradientCenterX);
        o.gradientCenterY = attributes.getFloat(attrs[15], o.gradientCenterY);
        o.startColor = attributes.getColor(attrs[16], o.startColor);
        o.centerColor = attributes.getColor(attrs[17], o.centerColor);
        o.endColor = attributes.getColor(attrs[18], o.endColor);

        // Presence is recorded separately because a read value equal to the default cannot tell
        // "unset" from "set to the default".
        o.hasCornerRadius = attributes.hasValue(attrs[1]);
        o.hasCornerRadii = attributes.hasValue(attrs[2])
                || attributes.hasValue(attrs[3])
                || attributes.hasValue(attrs[4])
                || attributes.hasValue(attrs[5]);
        o.hasStroke = attributes.hasValue(attrs[6])
                || attributes.hasValue(attrs[7])
                || attributes.hasValue(attrs[8])
                || attributes.hasValue(attrs[9]);
        o.hasGradientType = attributes.hasValue(attrs[11]);
        o.hasGradientAngle = attributes.hasValue(attrs[12]);
        o.hasGradientCenter = attributes.hasValue(attrs[14]) || attributes.hasValue(attrs[15]);
        // Gradient colours need both start and end; the centre colour is optional and only adds a
        // middle stop.
        o.hasGradientColors = attributes.hasValue(attrs[16]) && attributes.hasValue(attrs[18]);
        o.hasCenterColor = attributes.hasValue(attrs[17]);

        return o;
    }

    /**
     * 遍历属性
     */
    public final boolean hasAnyValue(int[] attrs) {
        // Returns at the first attribute present; an empty array yields false.
        for (int i = 0, length = attrs.length; i < length; i++) {
            if (attributes.hasValue(attrs[i])) return true;
        }
        return false;
    }

    /**
     * 构建Drawable
     */
    public final Drawable buildDrawable(GradientAttributes o) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Compares every read value against the GradientAttributes defaults; if nothing differs,
        // no setter runs.
        boolean customProperties = o.cornerRadius != o.defaultDimension ||
                o.topLeftRadius != o.defaultDimension ||
                o.topRightRadius != o.defaultDimension ||
                o.bottomLeftRadius != o.defaultDimension ||
                o.bottomRightRadius != o.defaultDimension ||
                o.strokeWidth != o.defaultDimension ||
                o.strokeColor != o.defaultColor ||
                o.strokeDashWidth != o.defaultDimension ||
                o.strokeDashGap != o.defaultDimension ||
                o.solidColor != o.defaultDimension ||
                o.gradientType != 0 ||
                o.gradientAngle != o.defaultDimension ||
                o.gradientRadius != o.defaultDimension ||
                o.gradientCenterX != o.defaultDimension ||
                o.gradientCenterY != o.defaultDimension ||
                o.startColor != o.defaultColor ||
                o.centerColor != o.defaultColor ||
                o.endColor != o.defaultColor;
        if (!customProperties) {
            // 如果没有指定任何的属性, 返回颜色为透明色的 Drawable
            return gradientDrawable;
        }
        gradientDrawable.setShape(o.shape);
        if (o.hasCornerRadius) {
            gradientDrawable.setCornerRadius(o.cornerRadius);
        }
        // Runs after setCornerRadius, so when both are given the per-corner array is the last
        // radius setting applied. The array holds x and y radii per corner in the order top-left,
        // top-right, bottom-right, bottom-left, which differs from the attribute order.
        if (o.hasCornerRadii) {
            gradientDrawable.setCornerRadii(new float[] {
                    o.topLeftRadius, o.topLeftRadius,
                    o.topRightRadius, o.topRightRadius,
                    o.bottomRightRadius, o.bottomRightRadius,
                    o.bottomLeftRadius, o.bottomLeftRadius
            });
        }
        if (o.hasStroke) {
            gradientDrawable.setStroke(o.strokeWidth, o.strokeColor, o.strokeDashWidth, o.strokeDashGap);
        }
        if (o.solidColor != unsetColor) gradientDrawable.setColor(o.solidColor);

        if (o.hasGradientType) gradientDrawable.setGradientType(o.gradientType);
        if (o.gradientRadius != unsetSize) gradientDrawable.setGradientRadius(o.gradientRadius);
        if (o.hasGradientCenter)  gradientDrawable.setGradientCenter(o.gradientCenterX, o.gradientCenterY);
        // With a centre colour the gradient has three stops, otherwise two; start red and end blue
        // with no centre gives a two-colour gradient.
        if (o.hasGradientColors) {
            int[] colors = o.hasCenterColor
                    ? new int[] { o.startColor, o.centerColor, o.endColor }
                    : new int[] { o.startColor, o.endColor };
            gradientDrawable.setColors(colors);
        }
        // The angle only applies to linear gradients (type 0). It is reduced modulo 360, so 405
        // becomes 45 and maps to BL_TR, while 30 throws. Java keeps the sign, so -90 stays -90,
        // passes the check and matches no case.
        if (o.gradientType == 0 && o.hasGradientAngle) {
            int angle = o.gradientAngle % 360;
            if (angle % 45 != 0) {
                throw new RuntimeException(
                        attributes.getPositionDescription() + "<gradient> tag requires 'angle' attribute to be a multiple of 45");
            }
            // LEFT_RIGHT is the result for angle 0 and for any value no case lists.
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            switch (angle) {
                case 45:
                    orientation = GradientDrawable.Orientation.BL_TR;
                    break;
                case 90:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 135:
                    orientation = GradientDrawable.Orientation.BR_TL;
                    break;
                case 180:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 225:
                    orientation = GradientDrawable.Orientation.TR_BL;
                    break;
                case 270:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case 315:
                    orientation = GradientDrawable.Orientation.TL_BR;
                    break;
            }
            gradientDrawable.setOrientation(orientation);
        }
        return gradientDrawable;
    }
}
