/*
 * Vertical letter index that draws a fixed list of letters in equal slots from top to bottom and
 * reports the letter under the finger to a listener. onTouchEvent maps the touch height to a slot
 * index; a press always reports its letter, and moves report only when the slot changes, tracked
 * in lastIndex.
 */
package com.lg.sweetjujubeopera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class SlideBarView extends View {
    private static final String TAG = SlideBarView.class.getSimpleName();
    /**
     * Twenty letters, skipping I, O, P, R, U and V; both drawing and touch mapping divide by this
     * length.
     */
    private String[] siderBar = {"A", "B", "C", "D", "E",
            "F", "G", "H", "J", "K", "L", "M", "N", "Q",
            "S", "T", "W", "X", "Y", "Z"};
    private Paint paint = new Paint();
    private Context context;
    /**
     * Index of the last reported letter, -1 before any touch.
     */
    private int lastIndex = -1;

    public interface OnTouchLetterChangedListener {
        void onTouchLetterChanged(String letter);
    }

    private OnTouchLetterChangedListener listener;

    public SlideBarView(Context context) {
        super(context);
        this.context = context;
    }

    public SlideBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * 为SlideBar设置来及监听器
     */
    public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
        this.listener = listener;
    }


    /**
     * 如果想让它使用不同的分辨率在不同的设备上、就得使用dp作为尺寸单位
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density; // 获取屏幕密度
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 反锯齿
        paint.setAntiAlias(true);
        // 加黑加粗样式
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // 设置颜色
        paint.setColor(0xff777777);
        // 设置居中
        paint.setTextAlign(Paint.Align.CENTER);
        // 设置字号
        paint.setTextSize(dp2px(context, 10));

        // 获取每个字母的高度(注意由于坐标原因，获取到的控件高度是Y轴向下的坐标)
        int highPerChar = getHeight() / siderBar.length;
        // 获取SlideBar宽度
        int sideBarWidth = getWidth();

        // 遍历画笔，每次画一个字母
        for (int i = 0; i < siderBar.length; i++) {
            Rect bounds = new Rect(); // 建立最小矩形
            paint.getTextBounds(siderBar[i], 0, siderBar[i].length(), bounds); // 得到当前文字矩形
            int x = sideBarWidth / 2; // 得到能让字母来到SlideBar中间的位置
            // The baseline sits at the slot middle plus half the glyph height, which roughly
            // centres the letter: i = 3, 20 px slots and a 10 px glyph give 10 + 5 + 60 = 75.
            int y = (highPerChar / 2) + (bounds.height() / 2) + i * highPerChar;
            // 在得到的坐标位置画上字母
            canvas.drawText(siderBar[i], x, y, paint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取触控动作（0-1-2）
        int action = event.getAction();
        // 计算对比坐标位置
        float currentPosition = event.getY() / getHeight();

        // 根据y坐标，算出本次点在第几个字母上
        int index = (int) (currentPosition * siderBar.length);

        // 根据点击行为，触发不同的事件
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 点击下去
                // A new touch always reports its letter; lastIndex then suppresses repeat callbacks
                // while the finger stays on the same letter.
                if (index >= 0 && index < siderBar.length && listener != null) {
                    lastIndex = index;
                    // 调用方法，将消息向外抛出
                    listener.onTouchLetterChanged(siderBar[index]);
                    // 触发刷新函数
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP: // 点击抬起
                // 将背景颜色设置为透明
                setBackgroundResource(android.R.color.transparent);
                // 触发刷新函数
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE: // 点击移动
            // Cancel and any other action are handled like a move.
            default:
                if (index >= 0 && index < siderBar.length && listener != null && lastIndex != index) {
                    lastIndex = index;
                    // 调用方法，将消息向外抛出
                    listener.onTouchLetterChanged(siderBar[index]);
                    // 触发刷新函数
                    invalidate();
                }
                break;
        }
        // 重要：return true让函数持续响应
        return true;
    }

}
