/*
 * A container that lays out its children in a two-column grid. Each child gets half the width, and
 * every row shares one height: at least 120dp, raised to the tallest child's measured height.
 * Children fill the grid left to right, then top to bottom. The view draws top and bottom borders,
 * a centre line between the columns, and inset lines between rows. addData refills an existing
 * child, which must be a ViewGroup, with a title and one rounded label per item, so the children
 * must exist before it is called.
 */
package com.renreno.widgets.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.renreno.R;
import com.humanet.humanetcore.views.utils.ConverterUtil;

public class GridView extends ViewGroup {
    /**
     * Layout, measuring, row count and the modulo and division maths all read this, but onDraw
     * places the column line at half the width directly.
     */
    private final int mColumnsCount = 2;
    private final Paint mLinesPaint;
    private final float mLineSize;
    /**
     * 5dp, used both to inset the row dividers and to pad each item label.
     */
    private final int mMiddleLinesPadding;

    public GridView(Context context) {
        this(context, null);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineSize = ConverterUtil.dpToPix(context, 1);
        mMiddleLinesPadding = (int) ConverterUtil.dpToPix(context, 5);
        mLinesPaint = new Paint();
        mLinesPaint.setColor(getResources().getColor(R.color.divider));
        mLinesPaint.setStrokeWidth(mLineSize);
        // ViewGroups skip onDraw by default; this turns it on so the grid lines are painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Integer division: for example, r - l = 1081 gives two 540px columns, and the last pixel
        // is left empty.
        int width = (r - l) / mColumnsCount;
        int childLeft = 0;
        int childRight = width;
        int childCount = getChildCount();
        // Row height starts at the 120dp floor and rises to the tallest child, using heights set
        // by the last onMeasure.
        int elementHeight = (int) ConverterUtil.dpToPix(getContext(), 120);

        for (int i = 0; i < childCount; i++) {
            elementHeight = Math.max(getChildAt(i).getMeasuredHeight(), elementHeight);
        }

        for (int i = 0; i < childCount; i++) {
            // For example, with width 540 and row height 300, child 3 lands at column 1, row 1:
            // left 540, top 300, right 1080, bottom 600.
            childLeft = (i % mColumnsCount) * width;
            childRight = childLeft + width;
            getChildAt(i).layout(childLeft, (i / mColumnsCount) * elementHeight,
                    childRight, (i / mColumnsCount) * elementHeight + elementHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // getMeasuredHeight here reads the previous pass, which is 0 before any pass, so the first
        // measure uses the 120dp floor.
        int height = (int) ConverterUtil.dpToPix(getContext(), 120);

        for (int i = 0; i < getChildCount(); i++) {
            height = Math.max(getChildAt(i).getMeasuredHeight(), height);
        }

        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly half the width and the shared row height.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / mColumnsCount, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        }

        // Height is child count / 2 rows, rounded up, times the row height. For example, 3 or 4
        // children at 120px give 240px.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height * getRowsCount(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each border is offset by half the stroke width, so the whole stroke stays inside the
        // canvas.
        canvas.drawLine(0f, mLineSize / 2, canvas.getWidth(), mLineSize / 2, mLinesPaint);
        canvas.drawLine(0f, canvas.getHeight() - mLineSize / 2, canvas.getWidth(), canvas.getHeight() - mLineSize / 2, mLinesPaint);
        canvas.drawLine(canvas.getWidth() / 2, 0f, canvas.getWidth() / 2, canvas.getHeight(), mLinesPaint);
        int middleLinesCount = getRowsCount();
        // Math.max keeps the division safe with no children. For example, a height of 360 with 3
        // rows gives 120, with dividers at 120 and 240, inset by the padding on both sides.
        int lineHeight = canvas.getHeight() / Math.max(middleLinesCount, 1);

        for (int i = 1; i < middleLinesCount; i++) {
            canvas.drawLine(mMiddleLinesPadding, lineHeight * i - mLineSize / 2, canvas.getWidth() - mMiddleLinesPadding, lineHeight * i - mLineSize / 2, mLinesPaint);
        }

        // Called after the lines are drawn, so anything the superclass draws appears on top of
        // them.
        super.onDraw(canvas);
    }

    private int getRowsCount() {
        // Rounds up. For example, 5 children give ceil(2.5) = 3 rows.
        return (int) Math.ceil(getChildCount() / (double) mColumnsCount);
    }

    /**
     * @param itemIndex - item number
     */
    public void addData(int itemIndex, String title, String... items) {
        // Valid indexes run from 0 to getChildCount() - 1.
        if (itemIndex < 0 || itemIndex >= getChildCount()) {
            throw new IllegalArgumentException("itemIndex must be itemIndex < 0 || itemIndex >= getChildCount()");
        }

        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }

        // The child must be a ViewGroup or the cast throws. Removing its old views makes a repeat
        // call replace the content rather than add to it. An empty items list leaves only the
        // title.
        ViewGroup root = (ViewGroup) getChildAt(itemIndex);
        root.removeAllViews();
        root.addView(getTitleView(getContext(), title));
        for (String s : items) {
            root.addView(getItemView(getContext(), s, mMiddleLinesPadding));
        }
    }

    private static TextView getTitleView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        return textView;
    }

    /**
     * Item labels are white text on the rounded background, wrap their content, and have a 2px
     * bottom margin that separates stacked labels.
     */
    private static TextView getItemView(Context context, String text, int padding) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.round_bg);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        textView.setPadding(padding, padding, padding, padding);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START;
        params.setMargins(0, 0, 0, 2);
        textView.setLayoutParams(params);
        return textView;
    }
}
