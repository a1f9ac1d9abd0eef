/*
 * Text label that draws a rounded-rectangle background, plus an outline when edgeColor is not
 * transparent and outlineWidth is positive, before the normal text drawing. Colours, outline width
 * and a corner-radius fraction come from XML attributes or setters. The setters do not redraw the
 * view.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ThemeAttrs;

/** 带圆角背景的文本标签。 */
public class NiceRoundLabel extends AppCompatTextView {
	public Paint paint;

	public int fillColor = 0xff00ff00;
	public int edgeColor = 0xff444444;

	public float outlineWidth = 0;
	/**
	 * Corner radius as a fraction of half the shorter inset side: 1 gives fully rounded ends, 0
	 * gives square corners.
	 */
	public float relativeRadius = 1;

	public NiceRoundLabel(Context context){
		super(context);

		initPaint();
	}

	public NiceRoundLabel(Context context, AttributeSet attrs){
		super(context, attrs);

		TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);

		try{
			fillColor = a.getColor(12, fillColor);
			edgeColor = a.getColor(7, edgeColor);
			outlineWidth = a.getDimension(26, outlineWidth);
			relativeRadius = a.getFloat(32, relativeRadius);

		} finally {
			a.recycle();
		}

		initPaint();
	}

	/**
	 * One paint serves both the fill and the outline; onDraw sets its colour and style before each
	 * pass.
	 */
	public final void initPaint(){
		paint = new Paint();
		paint.setColor(fillColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.BUTT);
	}

	public int getEdgeColor(){
		return edgeColor;
	}

	public int getFillColor(){
		return fillColor;
	}

	public float getOutlineWidth(){
		return outlineWidth;
	}

	public float getRelativeRadius(){
		return relativeRadius;
	}

	@Override
	public final void onDraw(Canvas canvas){
		// If either side is under 4 px nothing is drawn, the text included.
		if (getWidth() < 4 || getHeight() < 4) return;

		Path path = new Path();

		float stroke = outlineWidth / 2;
		// Example: a 100x40 view with outline 4 gives stroke 2, inset sides 96 and 36, and radius
		// 36 * 1 / 2 = 18.
		float radius = Math.min(getMeasuredWidth() - stroke * 2, getMeasuredHeight() - stroke * 2) * relativeRadius / 2;

		// Inset by half the outline width on every side, so the rectangle runs from stroke to the
		// measured size minus stroke.
		RectF rect = new RectF(stroke, stroke, getMeasuredWidth() - stroke * 2 + stroke, getMeasuredHeight() - stroke * 2 + stroke);

		path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
		path.close();

		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.FILL);

		canvas.drawPath(path, paint);

		if (edgeColor != Color.TRANSPARENT && outlineWidth > 0) {
			paint.setColor(edgeColor);
			paint.setStyle(Paint.Style.STROKE);

			canvas.drawPath(path, paint);
		}

		// Text is drawn last so it sits on top of the background.
		super.onDraw(canvas);
	}

	/**
	 * Setters only store the value; call invalidate to see the change.
	 */
	public void setEdgeColor(int color){
		edgeColor = color;
	}

	public void setFillColor(int color){
		fillColor = color;
	}

	public void setOutlineWidth(float value){
		outlineWidth = value;
	}

	public void setRelativeRadius(float value){
		relativeRadius = value;
	}

}
