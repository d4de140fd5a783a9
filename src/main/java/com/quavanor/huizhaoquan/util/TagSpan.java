/*
 * Draws a span of text as a rounded, colored tag with white 10sp text centered on it; getSize
 * reserves the text width plus 16 pixels.
 */
package com.quavanor.huizhaoquan.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.quavanor.huizhaoquan.R;

public class TagSpan extends ReplacementSpan {
    private static int cornerRadius = 8;
    private Context context;

    private int backgroundColor = 0;
    private int textColor = 0;

    public TagSpan(Context context, String color){
        super();
        this.context = context;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a form
        // like "#FF5722" is accepted.
        backgroundColor = Color.parseColor(color);
        textColor = context.getResources().getColor(R.color.white);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text,start,end);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // 指定将要背景框的大小
        RectF rect = new RectF(x,y + paint.getFontMetrics().ascent,x + measureText(paint, text, start, end),y + paint.getFontMetrics().descent);
        // The background rectangle runs from baseline plus ascent to baseline plus descent; its
        // width is the text measured at the paint's incoming size.
        paint.setColor(backgroundColor);

        // This is measured before the size change, so centering can compare the original width
        // with the 10sp width.
        float stringWidth = measureText(paint, text, start, end);
        paint.setTextSize(DensityUtils.spToPx(context,10));

        // 绘制圆角背景框
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The text is shifted right by half the width difference (widths 60 and 40 give x+10) and
        // drawn 6 pixels above the baseline.
        paint.setColor(textColor);

        // 在已经绘制的背景之上居中绘制文字
        canvas.drawText(text,start,end,x + (stringWidth - measureText(paint, text, start, end))/2,y-6,paint);
    }

    /**
     * Width is the text width plus 16, rounded, so 40.3 gives 56; fm is left unchanged, so the
     * line height is not altered.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // 绘制范围宽度为文字宽度加16像素
        return Math.round(paint.measureText(text, start, end) + 16f);
    }
}
