/*
 * Immutable value type holding four int edges, with equality and hashing over all four edges and a
 * bracketed text form.
 */
package com.elronia.aos.ui.widget;

import com.elronia.webbridge.ToStringSupport;

/**
 * 캔버스 상의 사각형 영역을 나타내는 간단한 값 타입.
 *
 * left 왼쪽 (x좌표), top 위 (y좌표), right 오른쪽 (x좌표), bottom 아래 (y좌표)
 */
final class Rect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Rect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity shortcut; other Rect instances compare edge by edge, and a null or non-Rect
        // argument gives false.
        if (o == this) {
            return true;
        }
        if (o instanceof Rect) {
            Rect rect = (Rect) o;
            return this.left == rect.left && this.top == rect.top && this.right == rect.right
                    && this.bottom == rect.bottom;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.left;
        // Folds the edges in left, top, right, bottom order with multiplier 31, so equal rects
        // hash equally; for example, (1, 2, 3, 4) gives 31810.
        return (((result * 31 + this.top) * 31 + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[(");
        builder.append(this.left);
        builder.append("; ");
        builder.append(this.top);
        builder.append(") - (");
        builder.append(this.right);
        builder.append("; ");
        // The text so far is "[(left; top) - (right; ", and ToStringSupport.appendIntAndSuffix is
        // passed the bottom value and ")]" to finish it.
        return ToStringSupport.appendIntAndSuffix(builder, this.bottom, ")]");
    }
}
