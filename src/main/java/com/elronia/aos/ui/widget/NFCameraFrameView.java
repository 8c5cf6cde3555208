package com.elronia.aos.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 프레임 가이드 영역을 계산하는 뷰.
 *
 * 프레임은 가로:세로 5:9 비율을 유지하며, 화면 한 축의 65%를 기준으로 크기가 정해진다.
 */
public final class NFCameraFrameView extends View {

    public Rect frameRect;
    public int frameHeight;
    public int fixTopPadding;

    public NFCameraFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 뷰 크기에 맞춰 5:9 비율의 프레임을 계산한다. 화면 비율이 프레임 비율 이하이면 너비의 65%를,
     * 아니면 높이의 65%를 기준으로 삼는다. 프레임의 top 위치는 {@link #setFixTopPadding}의 고정값이 있으면 그것을,
     * 없으면 남는 높이의 30% 지점을 기준으로 삼는다.
     */
    public final void updateFrame(int viewWidth, int viewHeight) {
        // A zero or negative size keeps the previous frameRect and frameHeight. Before the first
        // valid size they stay null and 0.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        int w;
        int h;
        float screenAspect = viewWidth / (float) viewHeight;
        // This is 5/9, width over height. For a 1080x1920 view the aspect is 0.5625, which is
        // above 5/9, so height rules: h = 1248, w = 693, left = 193 and auto top = 202.
        float frameAspect = 0.5555556f;
        if (screenAspect <= frameAspect) {
            w = Math.round(viewWidth * 0.65f);
            h = Math.round(w / frameAspect);
        } else {
            h = Math.round(viewHeight * 0.65f);
            w = Math.round(h * frameAspect);
        }

        int left = (viewWidth - w) / 2;
        // 0 means automatic placement, so a fixed top of exactly 0 pixels cannot be requested.
        int top = (fixTopPadding != 0) ? fixTopPadding : Math.round((viewHeight - h) * 0.3f);

        frameRect = new Rect(left, top, left + w, top + h);
        frameHeight = h;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        updateFrame(right - left, bottom - top);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateFrame(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (frameRect != null) {
            getWidth();
            getHeight();
            // 프레임이 계산된 상태에서도 이 뷰가 직접 그리는 내용은 없다.
            return;
        }
    }

    /**
     * 프레임의 top 위치를 화면 상단에서 고정 픽셀로 직접 지정한다 (layout 재계산용).
     * 값이 0이면 자동 위치(남는 높이의 30% 지점) 계산 모드로 되돌아간다.
     */
    public void setFixTopPadding(int padding) {
        fixTopPadding = padding;
        // Before layout getWidth and getHeight are 0, so this update is skipped and the padding
        // takes effect at the next measure or layout.
        updateFrame(getWidth(), getHeight());
        invalidate();
    }
}
