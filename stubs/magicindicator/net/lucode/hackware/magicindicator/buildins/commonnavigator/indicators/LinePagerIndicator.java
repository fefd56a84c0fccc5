// Stand-in for the MagicIndicator library: a rounded line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    private float roundRadius;
    private View titleView;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    /**
     * Any value is kept and drawn as MATCH_EDGE unless it is WRAP_CONTENT; the library throws for
     * unsupported modes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Distance of the line from the bottom. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Only the first colour is used. */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View titleView) {
        this.titleView = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleView == null) {
            return;
        }
        float width = titleView.getWidth();
        if (mode == MODE_WRAP_CONTENT) {
            // Throws for a title that is not a TextView; the library takes content bounds from
            // position data.
            TextView text = (TextView) titleView;
            width = text.getPaint().measureText(text.getText().toString());
        }
        float left = titleView.getLeft() + (titleView.getWidth() - width) / 2;
        float bottom = getHeight() - yOffset;
        canvas.drawRoundRect(new RectF(left, bottom - lineHeight, left + width, bottom), roundRadius, roundRadius, paint);
    }
}
