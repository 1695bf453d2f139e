/*
 * Measures text for a Paint, returning 0 when no Paint is given.
 */
package com.galravo.utils;

import android.graphics.Paint;

public class PaintUtil {
    public static float getTextHeight(Paint paint){
        if(paint == null)
            return 0;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height uses the font's maximum extents above and below the baseline, not the glyphs of
        // any particular text.
        return fontMetrics.bottom - fontMetrics.top;
    }

    public static float getTextWidth(Paint paint,String text){
        if(paint == null)
            return 0;

        return paint.measureText(text);
    }
}
