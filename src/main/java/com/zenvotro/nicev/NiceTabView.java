/*
 * Horizontal tab strip drawn by hand on a text view, using the view's typeface, text size and text
 * colour. layoutTabs sizes each TabItem from its measured title and lays the tabs end to end.
 * onDraw fills the tab backgrounds, draws fitted titles and underlines the current tab, all
 * shifted left by scrollX. Touches go to a TouchGestureHandler. setCurrentTabIndex clamps the
 * index and scrolls just far enough to show that tab whole. Only layoutTabs sets layoutValid,
 * which caches the layout.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoiceCallback;
import unnamed.TypedHolder;
import unnamed.TabItem;
import unnamed.ImageEncoder;
import unnamed.ThemeAttrs;
import unnamed.TouchGestureHandler;

public class NiceTabView extends AppCompatTextView {
	public TouchGestureHandler gestureHandler;

	public Paint fillPaint;
	public TextPaint textPaint;

	public float scrollX = 0;
	public int focusColor = Color.parseColor("#F5F5F5");
	public int unfocusColor = Color.TRANSPARENT, indicatorColor = 0xff00ff00;
	/**
	 * Underline thickness; the attribute constructor turns the 3 dp default into pixels, while the
	 * plain constructor keeps 3.
	 */
	public float outlineWidth = 3; // dp

	/**
	 * Tab list; the bounds of its items are recomputed only while layoutValid is false.
	 */
	public final ArrayList<TabItem> items = new ArrayList<>();

	public ChoiceCallback tabChangeListener = null;

	/**
	 * currentTabIndex marks the tab with the indicator-coloured title and underline;
	 * focusedTabIndex marks the tab filled with focusColor, and -1 means none.
	 */
	public int currentTabIndex = 0, focusedTabIndex = -1;

	public boolean layoutValid = false;

	/**
	 * Total laid-out width of all tabs.
	 */
	public float contentWidth = 0;

	public NiceTabView(Context context){
		super(context);

		initPaints();
	}

	public NiceTabView(Context context, AttributeSet attrs){
		super(context, attrs);

		TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);

		float scaleFactor = getResources().getDisplayMetrics().density;

		try{
			focusColor = a.getColor(13, focusColor);
			unfocusColor = a.getColor(37, unfocusColor);
			indicatorColor = a.getColor(17, indicatorColor);
			// A dimension attribute is already in pixels; only the fallback scales the 3 dp
			// default.
			outlineWidth = a.getDimension(26, outlineWidth * scaleFactor);

		} finally {
			a.recycle();
		}

		initPaints();
	}

	/**
	 * Hit test in view coordinates, with each tab's bounds shifted left by scrollX. It returns the
	 * first tab that contains the point, or -1 when none does or the list is empty.
	 */
	public final int getTabIndexAt(float x, float y){
		if (items.size() == 0) return -1;

		int index = 0;

		for (TabItem tab : items){
			RectF rect = tab.bounds;

			// 考虑标签视图的位移量
			rect = new RectF(rect.left + 0 - scrollX, rect.top,
							rect.right - scrollX, rect.bottom);

			if (rect.contains(x, y)) return index;

			index += 1;
		}

		return -1;
	}

	public final void initPaints(){
		fillPaint = new Paint();
		fillPaint.setColor(focusColor);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);

		gestureHandler = new TouchGestureHandler(this, new TypedHolder(this, (byte)0));
	}

	public final void layoutTabs(){
		float xDraw = 0;

		contentWidth = 0;

		Typeface typeface = getTypeface();

		textPaint.setTypeface(typeface);
		textPaint.setTextSize(getTextSize());
		textPaint.setColor(getCurrentTextColor());

		for (TabItem tab : items){
			Size textSize = ImageEncoder.measureText(textPaint, tab.title);

			// Example: a title 80 px wide with a left padding of 12 gives a 104 px tab; the right
			// padding is not used.
			int tabWidth = textSize.getWidth() + getPaddingLeft() * 2;

			tab.bounds = new RectF(xDraw, 0, tabWidth + xDraw, getHeight());

			xDraw = tab.bounds.right;
		}

		contentWidth = xDraw;

		// Keeps scrollX between 0 and the overflow; when the content is narrower than the view,
		// min gives a negative value and max brings it back to 0.
		scrollX = Math.max(0, Math.min(scrollX, xDraw - getWidth()));

		// A layout done before the view has a height is not cached, so the next draw lays the tabs
		// out again.
		layoutValid = getHeight() > 0;
	}

	public int getCurrentTabIndex(){
		return currentTabIndex;
	}

	public int getFocusColor(){
		return focusColor;
	}

	public int getIndicatorColor(){
		return indicatorColor;
	}

	public List<TabItem> getItems(){
		return items;
	}

	public float getOutlineWidth(){
		return outlineWidth;
	}

	public int getUnfocusColor(){
		return unfocusColor;
	}

	@Override
	public final void onDraw(Canvas canvas){
		if (!layoutValid) layoutTabs();

		Typeface typeface = getTypeface();

		textPaint.setTypeface(typeface);
		textPaint.setTextSize(getTextSize());
		textPaint.setColor(getCurrentTextColor());

		// 考虑视图的位移量
		Matrix drawMatrix = new Matrix();
		drawMatrix.postTranslate(-scrollX, 0);

		// The scroll shift is applied again after each drawFittedText call, so every tab starts
		// from the same transform.
		canvas.setMatrix(drawMatrix);

		int index = 0;

		for (TabItem tab : items){
			RectF rect = tab.bounds;

			// 如果当前标签获得了焦点
			if (index == focusedTabIndex){
				if (focusColor != Color.TRANSPARENT){
					fillPaint.setColor(focusColor);
					fillPaint.setStyle(Paint.Style.FILL);

					canvas.drawRect(rect, fillPaint);
				}

			} else if (unfocusColor != Color.TRANSPARENT) {
				fillPaint.setColor(unfocusColor);
				fillPaint.setStyle(Paint.Style.FILL);

				canvas.drawRect(rect, fillPaint);
			}

			// The current tab's title uses indicatorColor; other titles use the view's text
			// colour.
			textPaint.setColor(index == currentTabIndex ? indicatorColor : getCurrentTextColor());

			// 输出标签文本
			ImageEncoder.drawFittedText(canvas, tab.title, textPaint, rect, drawMatrix);

			canvas.setMatrix(drawMatrix);

			// 绘制选中标记
			if (index == currentTabIndex){
				// Underline outlineWidth pixels tall along the bottom of the current tab.
				RectF indicatorRect = new RectF(rect.left, rect.bottom - outlineWidth,
								rect.right, rect.bottom);

				fillPaint.setColor(indicatorColor);
				fillPaint.setStyle(Paint.Style.FILL);

				canvas.drawRect(indicatorRect, fillPaint);
			}

			index += 1;
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event){
		// Claims the gesture from parent views and always consumes the event.
		getParent().requestDisallowInterceptTouchEvent(true);

		gestureHandler.onTouch(event);

		return true;
	}

	public void setCurrentTabIndex(int index){
		// The index is clamped into range. With no items it becomes 0 and nothing is scrolled.
		currentTabIndex = Math.max(0, Math.min(index, items.size() - 1));

		if (items.isEmpty()) return;

		// Tab bounds are only valid after a layout.
		if (!layoutValid) layoutTabs();

		TabItem item = items.get(currentTabIndex);

		// 考虑标签视图的位移量
		RectF tabRect = new RectF(item.bounds.left - scrollX, item.bounds.top,
				item.bounds.right - scrollX, item.bounds.bottom);

		RectF viewRect = new RectF(0, 0, getWidth(), getHeight());

		// Scrolls by the overhang. A tab cut off on the right raises scrollX by its right edge
		// minus the view width; one cut off on the left lowers it by its overhang. Example: a 300
		// px view with the tab at 250 to 350 gives scrollX += 50.
		if (!viewRect.contains(tabRect)){
			if (tabRect.left > 0){
				scrollX += tabRect.right - viewRect.right;

			} else
				scrollX -= viewRect.left - tabRect.left;
		}

		invalidate();
	}

	public void setFocusColor(int value){
		focusColor = value;
	}

	public void setIndicatorColor(int value){
		indicatorColor = value;
	}

	public void setOutlineWidth(float value){
		outlineWidth = value;
	}

	public void setUnfocusColor(int value){
		unfocusColor = value;
	}

	/**
	 * Selects the first tab whose title equals the given string; an unknown title leaves the
	 * selection unchanged.
	 */
	public void setCurrentTabIndex(String title){
		int index = -1;

		for (int i = 0; i < items.size(); i ++){
			if (items.get(i).title.equals(title)){
				index = i;
				break;
			}
		}

		if (index >= 0) setCurrentTabIndex(index);
	}

}
