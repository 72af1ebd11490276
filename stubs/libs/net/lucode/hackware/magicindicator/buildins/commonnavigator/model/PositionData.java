// Stand-in for MagicIndicator's PositionData (library not served here): where a title sits inside
// the navigator (outer bounds, and the bounds of its text).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentRight;
}
