/*
 * Computes a centered square guide frame sized to 65% of the view's shorter axis and draws over
 * it: a translucent black overlay with the frame cut out, plus white corner brackets. Both measure
 * and layout recompute the frame, and setFixTopPadding pins its top edge. onDraw draws nothing
 * until updateFrame has produced frameRect.
 */
package com.elronia.aos.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public final class NFScannerFrameView extends View {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path framePath;
    public Rect frameRect;
    public int frameHeight;
    public int fixTopPadding;

    public NFScannerFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        frameHeight = 0;
        fixTopPadding = 0;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(77, 0, 0, 0));  // 30% Alpha Black

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(3f);

        framePath = new Path();
        // EVEN_ODD makes the frame, covered by both contours, count as outside, so the fill leaves
        // a hole over it.
        framePath.setFillType(Path.FillType.EVEN_ODD);
    }

    public final void updateFrame(int width, int height) {
        // A zero or negative size leaves the previous frameRect and frameHeight unchanged.
        if (width > 0 && height > 0) {
            float aspectRatio = (float) width / (float) height;
            // For a 1080x1920 view the ratio is 0.5625, so w = h = 702, left = 189 and top =
            // round(1218 * 0.5) = 609.
            if (aspectRatio > 1.0f) {
                int h = Math.round(height * 0.65f);
                int w = Math.round(h * 1.0f);
                int left = (width - w) / 2;
                // A padding of 0 means centering, so the frame cannot be pinned at the very top
                // edge.
                int top = fixTopPadding != 0 ? fixTopPadding : Math.round((height - h) * 0.5f);
                frameRect = new Rect(left, top, left + w, top + h);
                frameHeight = h;
            } else {
                int w = Math.round(width * 0.65f);
                int h = Math.round(w / 1.0f);
                int left = (width - w) / 2;
                int top = fixTopPadding != 0 ? fixTopPadding : Math.round((height - h) * 0.5f);
                frameRect = new Rect(left, top, left + w, top + h);
                frameHeight = h;
            }
        }
    }

    /**
     * Height of the last computed frame, 0 until a positive size has been seen.
     */
    public int getFrameHeight() {
        return frameHeight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Rect frame = frameRect;
        if (frame == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        float left = frame.left;
        float top = frame.top;
        float right = frame.right;
        float bottom = frame.bottom;
        // Always 15: max(49, 0) is 49 and min(15, 49) is 15.
        float radius = Math.min(15f, Math.max(49f, 0f));

        // Reset because the same Path is reused across draws and between the fill pass and the
        // stroke pass.
        framePath.reset();
        // Each rounded corner is a quadratic curve whose control point is the frame corner itself.
        framePath.moveTo(left, top + radius);
        framePath.quadTo(left, top, left + radius, top);
        framePath.lineTo(right - radius, top);
        framePath.quadTo(right, top, right, top + radius);
        framePath.lineTo(right, bottom - radius);
        framePath.quadTo(right, bottom, right - radius, bottom);
        framePath.lineTo(left + radius, bottom);
        framePath.quadTo(left, bottom, left, bottom - radius);
        framePath.lineTo(left, top + radius);
        
        // 화면 전체 바깥 영역
        framePath.moveTo(0f, 0f);
        // Second contour covering the whole view; with the even-odd fill, only the area outside
        // the frame is painted.
        framePath.lineTo(width, 0f);
        framePath.lineTo(width, height);
        framePath.lineTo(0f, height);
        framePath.lineTo(0f, 0f);

        canvas.drawPath(framePath, fillPaint);

        // 모서리 가이드 Stroke 파트 렌더링
        framePath.reset();
        // Each bracket runs 50 px from its corner along both edges, including the 15 px curve, so
        // frames under 100 px on a side get overlapping brackets.
        float cornerLen = 50f;
        framePath.moveTo(left, top + cornerLen);
        framePath.lineTo(left, top + radius);
        framePath.quadTo(left, top, left + radius, top);
        framePath.lineTo(left + cornerLen, top);

        framePath.moveTo(right - cornerLen, top);
        framePath.lineTo(right - radius, top);
        framePath.quadTo(right, top, right, top + radius);
        framePath.lineTo(right, top + cornerLen);

        framePath.moveTo(right, bottom - cornerLen);
        framePath.lineTo(right, bottom - radius);
        framePath.quadTo(right, bottom, right - radius, bottom);
        framePath.lineTo(right - cornerLen, bottom);

        framePath.moveTo(left + cornerLen, bottom);
        framePath.lineTo(left + radius, bottom);
        framePath.quadTo(left, bottom, left, bottom - radius);
        framePath.lineTo(left, bottom - cornerLen);

        canvas.drawPath(framePath, strokePaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes from the final bounds, which may differ from the measured size.
        updateFrame(right - left, bottom - top);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured size so frameRect and frameHeight exist before layout.
        updateFrame(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setFixTopPadding(int padding) {
        fixTopPadding = padding;
        // Before the first layout getWidth is 0 and updateFrame returns early, so the padding
        // takes effect at the next measure or layout.
        updateFrame(getWidth(), getHeight());
        invalidate();
    }
}
