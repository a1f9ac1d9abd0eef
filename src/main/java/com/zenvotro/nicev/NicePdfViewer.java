/*
 * Draws the pages of a PdfRenderer document into an off-screen bitmap the size of the view, and
 * onDraw just copies that bitmap. A shared Matrix holds the user's pan. translateView clamps each
 * move to the offset limits that the last renderPages pass computed from page 0 and the last page,
 * then renders again. Touches go to one of two TouchGestureHandler instances: the indicator
 * tracker when a press starts inside the scroll indicator, otherwise the scroll tracker.
 * onGestureEnd may then start the FlingAnimator. Nothing is drawn until renderer is set and the
 * view is at least 2x2 pixels.
 */
package com.zenvotro.nicev;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ChoiceCallback;
import unnamed.ClassroomHelper;
import unnamed.CubicBezier;
import unnamed.DispatchHolder;
import unnamed.FlingAnimator;
import unnamed.FrameDriver;
import unnamed.MultiRoleAdapter;
import unnamed.StringFormatter;
import unnamed.ThemeAttrs;
import unnamed.TouchGestureHandler;
import unnamed.TypedRunnable;

/** Shows the pages of a PDF file in a vertically scrollable view. */
public class NicePdfViewer extends View{
	/**
	 * fillPaint draws page backgrounds and the indicator; textPaint draws the page-number labels,
	 * and its text size is reset on every render.
	 */
	public Paint fillPaint, textPaint;

	// 惯性滚动动画
	public FlingAnimator flingAnimator;

	// 平移范围、缩放比例和指针宽度
	public float minOffsetX = 0,
					maxOffsetX = 0,
					minOffsetY = 0,
					maxOffsetY = 0,
					scale = 1,
					indicatorWidth = 20;

	/**
	 * Gap in raw pixels, not scaled by density, between the indicator and the view's top, bottom
	 * and right edges.
	 */
	public final float indicatorPadding = 10;

	/**
	 * Indices of the first and last pages that met the viewport in the last render, or -1 when
	 * none did; a change from the previous values fires onPageChangedEvent.
	 */
	public int firstVisiblePage, lastVisiblePage;

	public final static int MODE_NONE = 0;
	/**
	 * Indicator fill colours: semi-opaque grey at rest, semi-opaque orange while indicatorDragging
	 * is true.
	 */
	public final int indicatorInactiveColor = Color.argb(200, 51, 51, 51),
					indicatorActiveColor = Color.argb(200, 230, 74, 25);

	/**
	 * translateView sets indicatorVisible, which decides whether the indicator is drawn;
	 * indicatorDragging routes each touch to indicatorTracker until onGestureEnd clears it.
	 */
	public boolean indicatorDragging = false, indicatorVisible = false;

	public final boolean flingEnabled = true;

	public TouchGestureHandler indicatorTracker;

	/**
	 * Scrollable content height in pixels at the current zoom, copied from the local value built
	 * in renderPages.
	 */
	public float totalHeight = 0;
	/**
	 * Page margin in dp; it is multiplied by display density wherever it is used.
	 */
	public final byte pageMarginDp = 8;

	/**
	 * Source document; renderPages does nothing while it is null, and onDetachedFromWindow closes
	 * it and resets it to null.
	 */
	public PdfRenderer renderer = null;

	/**
	 * Page size in PDF units, used to fit every page into the view; renderPages divides by both,
	 * so both must be nonzero before rendering.
	 */
	public int pageWidth = 0, pageHeight = 0;

	/**
	 * The attribute constructor can override both colours, and a value of 0 skips the matching
	 * fill.
	 */
	public int viewBackgroundColor = 0xffcccccc;
	public int pageBackgroundColor = 0xffffffff;

	/**
	 * Accumulated pan transform, applied after each page's fit-and-stack transform so all pages
	 * move together.
	 */
	public Matrix matrix = new Matrix();

	// Pinch zoom: off unless enabled; one pinch step never scales below minScaleFactor.
	public boolean zoomEnabled = false;
	public float minScaleFactor = 0;
	public boolean zoomed = false;

	// Told when the page is tapped.
	public Runnable tapListener = null;

	/**
	 * Handles drags outside the indicator; its velocity and lastTouchTime feed the fling decision
	 * in onGestureEnd.
	 */
	public TouchGestureHandler scrollTracker = null;

	/**
	 * Latest finished frame; it is assigned only after all drawing for that pass is done.
	 */
	public Bitmap pageBitmap = null;

	public final float maxFloat = Float.MAX_VALUE;

	public final boolean allowScrollX = true;
	public final boolean allowScrollY = true;

	public final boolean callSuperTouch = true;

	/**
	 * Re-entrancy guard for renderPages: a call made while rendering only records renderPending
	 * and its invalidate flag, and the running pass then renders once more.
	 */
	public boolean rendering = false, renderPending = false, pendingPostInvalidate = true;

	public Handler handler = null;

	/**
	 * Posted to handler 3000 ms after a gesture that ends without a fling; any earlier posting is
	 * removed first.
	 */
	public TypedRunnable hideIndicatorTask;

	public final byte textSizeDp = 10;

	/**
	 * Indicator place on its track, from 0 at the top to 1 at the bottom, derived from how far
	 * page 0 has scrolled up.
	 */
	public float indicatorPosition = 0;

	public Runnable onPageChangedEvent = null;

	/**
	 * When true, the RGB channels of each rendered frame are inverted before it is shown.
	 */
	public boolean invertColors = false;

	public NicePdfViewer(Context context){
		super(context);

		initialize();
	}

	public NicePdfViewer(Context context, AttributeSet attrs){
		super(context, attrs);

		// Colours come from the XML attributes and fall back to the field defaults; the array is
		// recycled even if a read throws.
		TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);

		try{
			viewBackgroundColor = a.getColor(12, viewBackgroundColor);
			pageBackgroundColor = a.getColor(28, pageBackgroundColor);
		} finally {
			a.recycle();
		}

		initialize();
	}

	/**
	 * Builds the paints, a handler, both gesture trackers and a FlingAnimator driven by a
	 * FrameDriver built with 50. It multiplies indicatorWidth by density, so calling it twice
	 * would scale that width twice.
	 */
	public final void initialize(){
		fillPaint = new Paint();
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		textPaint = new Paint();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		textPaint.setColor(0xff444444);
		textPaint.setStyle(Paint.Style.FILL);

		float scaleOfDp = getResources().getDisplayMetrics().density;

		indicatorWidth *= scaleOfDp;

		// Handler on the constructing thread's looper; here it runs only the indicator-hide task.
		handler = new Handler(Looper.myLooper());

		hideIndicatorTask = new TypedRunnable(this, (byte)28);

		scrollTracker = new TouchGestureHandler(this, new MultiRoleAdapter(this, (byte)4));

		scrollTracker.flingEnabled = flingEnabled;

		indicatorTracker = new TouchGestureHandler(this, new DispatchHolder(this, (byte)25));

		ChoiceCallback flingCallback = new ChoiceCallback(this, (byte)12);

		FlingAnimator animator = new FlingAnimator();
		// The animator starts at rest; onGestureEnd sets speed, direction and curve before each
		// fling.
		animator.speed = 0;
		animator.direction = 1;
		animator.position = 0;
		animator.elapsed = 0;
		animator.timeScale = 1;
		animator.callback = flingCallback;
		animator.frameDriver = new FrameDriver(new DispatchHolder(animator, (byte)13), 50);

		flingAnimator = animator;
	}

	@Override
	public final void onSizeChanged(int width, int height, int widthPrev, int heightPrev){
		super.onSizeChanged(width, height, widthPrev, heightPrev);

		// A new size changes both the bitmap size and the fitted page bounds, so a full render is
		// needed.
		renderPages(true);
	}

	@Override
	public final void onDraw(Canvas canvas){
		super.onDraw(canvas);

		if (pageBitmap != null) canvas.drawBitmap(pageBitmap, 0, 0, null);
	}

	public Runnable getOnPageChangedEvent(){
		return onPageChangedEvent;
	}

	public void setOnPageChangedEvent(Runnable onPageChangedEvent){
		this.onPageChangedEvent = onPageChangedEvent;
	}

	@Override
	public final void onDetachedFromWindow(){
		super.onDetachedFromWindow();

		// Stops any running fling, then closes the document and clears it, so later renderPages
		// calls return at once.
		flingAnimator.cancel();

		if (renderer != null){
			renderer.close();
			renderer = null;
		}
	}

	/**
	 * Called when a drag ends: it renders again, then starts a fling if the last touch was under
	 * 500 ms ago and the speed is above 50 density units. Otherwise it restarts the 3 s
	 * indicator-hide timer.
	 */
	public final void onGestureEnd(){
		indicatorDragging = false;

		renderPages(true);

		long duration = System.currentTimeMillis() - scrollTracker.lastTouchTime;

		if (duration < 500 &&
						Math.abs(scrollTracker.velocity) > ClassroomHelper.getDensity() * 50){
			float velocity = scrollTracker.velocity;
			int touchDuration = Math.max(10, (int)(System.currentTimeMillis() - scrollTracker.lastTouchTime));

			flingAnimator.direction = velocity < 0 ? -1 : 1;
			// Speed is the velocity in dp divided by the touch age in seconds. Example: velocity
			// 600 px at density 2 and an age of 100 ms gives 300 / 0.1 = 3000.
			flingAnimator.speed = Math.abs(velocity) / ClassroomHelper.getDensity() / (touchDuration / 1000f);
			// Clamped to the range 0.5 to 2: a speed of 3000 gives 2.5, capped at 2; a speed of
			// 300 gives 0.25, raised to 0.5.
			flingAnimator.timeScale = Math.max(0.5f, Math.min(2f, flingAnimator.speed / 1200));
			flingAnimator.curve = new CubicBezier(new float[]{0.25f, 0.1f, 0.25f, 1f});

			if (flingAnimator.speed == 0) return;

			// Resets progress so the easing curve runs again from its start.
			flingAnimator.position = 0;
			flingAnimator.elapsed = 0;
			flingAnimator.frameDriver.start(true);

		} else {
			handler.removeCallbacks(hideIndicatorTask);
			handler.postDelayed(hideIndicatorTask, 3000);
		}
	}

	/**
	 * Applies a pan delta after clamping it to the limits from the last render. If the clamped
	 * delta is zero on both axes it returns false and skips rendering. Example: with minOffsetY at
	 * -300, a requested y of -500 becomes -300.
	 */
	public final boolean translateView(float x, float y){
		// Set even when the move is rejected, so the next render draws the indicator.
		indicatorVisible = true;

		if (x < minOffsetX) x = minOffsetX;
		if (x > maxOffsetX) x = maxOffsetX;

		if (y < minOffsetY) y = minOffsetY;
		if (y > maxOffsetY) y = maxOffsetY;

		if (x == 0 && y == 0) return false;

		matrix.postTranslate(x, y);

		renderPages(true);

		return true;
	}

	/** Render the visible pages into an off-screen bitmap. */
	public final void renderPages(boolean invalidate){
		if (renderer == null || getWidth() < 2 || getHeight() < 2) return;

		if (rendering){
			renderPending = true;
			pendingPostInvalidate = invalidate;

			return;
		}

		rendering = true;

		// Density is read on every pass, so text size and margins follow the current display.
		float scaleOfDp = getResources().getDisplayMetrics().density;

		textPaint.setTextSize(textSizeDp * scaleOfDp);

		int pageMargin = (int)(pageMarginDp * scaleOfDp);

		// A fresh bitmap the size of the view is made on every pass; the previous one stays on
		// screen until pageBitmap is replaced below.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

		if (viewBackgroundColor != 0){
			bitmap.eraseColor(viewBackgroundColor);
		}

		Canvas canvas = new Canvas(bitmap);

		int pageCount = renderer.getPageCount();

		// The viewport and the render clip leave out the side and top margins but not the bottom.
		RectF viewport = new RectF(pageMargin, pageMargin, getWidth() - pageMargin, getHeight());
		Rect viewRect = new Rect(pageMargin, pageMargin, getWidth() - pageMargin, getHeight());
		RectF pageBounds = getPageBounds();
		Matrix renderMatrix = new Matrix();

		// Maps PDF page units onto the fitted page box: scale to its size first, then move it to
		// its origin.
		renderMatrix.postScale(pageBounds.width() / pageWidth, pageBounds.height() / pageHeight); // 缩放到PDF页面尺寸
		renderMatrix.postTranslate(pageBounds.left, pageBounds.top); // 居中

		int oldFirst = firstVisiblePage, oldLast = lastVisiblePage;

		firstVisiblePage = lastVisiblePage = -1;

		// Provisional lower pan limit; the last page recomputes it inside the loop.
		minOffsetY = -pageBounds.bottom / 2f; // 试图将第一页推倒屏幕中央（不准确）
		// Starts as a stack height in unzoomed pixels, with pages spaced at a pitch of
		// pageBounds.bottom, which is the fitted page height plus the top margin.
		float totalHeight = (pageCount - 1) * pageBounds.bottom;

		for (int i = 0; i < pageCount; i ++){
			Matrix pageMatrix = new Matrix();

			pageMatrix.postConcat(renderMatrix);
			// Page i sits i pitches below page 0 before the pan matrix applies.
			pageMatrix.postTranslate(0, i * pageBounds.bottom);
			pageMatrix.postConcat(matrix);

			final RectF pageRegion = new RectF(0, 0, pageWidth, pageHeight);

			pageMatrix.mapRect(pageRegion);

			// Page 0 sets the horizontal limits, the top limit, the zoom and the indicator
			// position.
			if (i == 0){
				// PDF首页左侧不允许超出页边距
				minOffsetX = pageBounds.right - pageRegion.right;

				// PDF首页右侧不允许超出页边距
				maxOffsetX = pageBounds.left - pageRegion.left;

				// PDF首页顶边不允许超出页边距
				maxOffsetY = pageBounds.top - pageRegion.top;

				// Fitted width over on-screen width, so 0.5 means pages are drawn at twice their
				// fitted size.
				scale = pageBounds.width() / pageRegion.width();

				// Scales the stack height by on-screen page height over fitted page height, then
				// adds half a pitch.
				totalHeight = pageRegion.height() * totalHeight / pageBounds.height();
				totalHeight += pageBounds.bottom / 2f; // 试图将第一页推倒屏幕中央（不准确）

				// How far page 0's bottom has risen above its resting place, as a fraction of
				// totalHeight; the next line caps it at 1.
				indicatorPosition = Math.max(0, pageBounds.bottom - pageRegion.bottom) / totalHeight;

				indicatorPosition = Math.min(1, indicatorPosition);
			}

			// The last page sets the lower pan limit: its bottom may rise to half a pitch above
			// the fitted page bottom.
			if (i == pageCount - 1){
				// 末页顶边可以放倒屏幕中央
				minOffsetY = pageBounds.bottom - pageRegion.bottom - pageBounds.bottom / 2f;
			}

			if (i == pageCount - 1 && pageRegion.bottom < pageBounds.bottom){
			}

			// Only pages that meet the viewport are drawn; after the first visible page, the first
			// page that is not visible ends the loop.
			if (RectF.intersects(viewport, pageRegion)){

				// 如果页面有一部分能够被显示，则列为可直接显示的页面

				if (firstVisiblePage < 0) firstVisiblePage = i;

				lastVisiblePage = i;

				if (pageBackgroundColor != 0){
					fillPaint.setStyle(Paint.Style.FILL);
					fillPaint.setColor(pageBackgroundColor);
					canvas.drawRect(pageRegion, fillPaint);
				}

				if (renderer != null && i < renderer.getPageCount()){
					PdfRenderer.Page page = renderer.openPage(i);

					if (page != null){
						// Renders through pageMatrix, clipped to viewRect, straight into the frame
						// bitmap over the background filled above.
						page.render(bitmap, viewRect, pageMatrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
						page.close();
					}
				}

				// 输出页码信息
				canvas.drawText((i + 1) + "/" + pageCount, pageRegion.left + 10, pageRegion.bottom - 10, textPaint);

			} else if (lastVisiblePage >= 0) break;
		}

		this.totalHeight = totalHeight;

		if (indicatorVisible){
			RectF box = getIndicatorRect();

			fillPaint.setColor(indicatorDragging ? indicatorActiveColor : indicatorInactiveColor);
			fillPaint.setStyle(Paint.Style.FILL);

			// Corner radius of half the width gives the indicator rounded ends.
			float radius = box.width() / 2;

			canvas.drawRoundRect(box, radius, radius, fillPaint);
		}

		// Fires only when the visible range differs from the previous render, after drawing but
		// before the frame is published.
		if ((lastVisiblePage != oldLast || firstVisiblePage != oldFirst) && onPageChangedEvent != null){
			onPageChangedEvent.run();
		}

		// XOR with 0x00ffffff flips red, green and blue and keeps alpha; for example 0xffcccccc
		// becomes 0xff333333.
		if (invertColors){
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int area = width * height;

			int[] allPixels = new int[area];

			bitmap.getPixels(allPixels, 0, width, 0, 0, width, height);

			for (int i = 0; i < area; i ++){
				allPixels[i] ^= 0x00ffffff;
			}

			bitmap.setPixels(allPixels, 0, width, 0, 0, width, height);
		}

		pageBitmap = bitmap;

		if (invalidate) postInvalidate();

		// Cleared before the pending check so the follow-up call below is not deferred again.
		rendering = false;

		if (renderPending){
			renderPending = false;

			boolean invalidate_ = pendingPostInvalidate;

			pendingPostInvalidate = false;

			renderPages(invalidate_);
		}
	}

	/** Get the region for the PDF page. */
	public final RectF getPageBounds(){
		// Fits a pageWidth by pageHeight page into the view width minus both side margins and the
		// height minus the top margin, then moves the box by one margin on both axes.
		float scaleOfDp = getResources().getDisplayMetrics().density;

		int pageMargin = (int)(pageMarginDp * scaleOfDp);

		RectF box = StringFormatter.fitRect(pageWidth, pageHeight, getWidth() - pageMargin * 2, getHeight() - pageMargin, 7);

		// 加上页边距
		box.left += pageMargin;
		// right moves with left, so the box shifts rather than shrinks.
		box.right += pageMargin;
		box.top += pageMargin;
		box.bottom += pageMargin;

		return box;
	}

	public final RectF getIndicatorRect(){
		// The track is the view height minus two paddings and the indicator length of four widths.
		// Example: height 1000, width 40, padding 10 gives a top from 10 at position 0 to 830 at
		// position 1.
		float top = (getHeight() - indicatorPadding * 2 - indicatorWidth * 4) * indicatorPosition + indicatorPadding;
		float left = getWidth() - indicatorWidth - indicatorPadding;

		return new RectF(left, top, left + indicatorWidth, top +  indicatorWidth * 4);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event){
		if (!allowScrollX && !allowScrollY && renderer == null){
			if (callSuperTouch){
				return super.onTouchEvent(event);
			} else {
				return true;
			}
		}

		// Stops parent containers from intercepting the rest of the gesture.
		getParent().requestDisallowInterceptTouchEvent(true);

		float x = event.getX(), y = event.getY();

		RectF indicatorRect = getIndicatorRect();

		// 正在拖动指针
		if (indicatorDragging){
			// A drag that began on the indicator sends every event here until indicatorDragging is
			// cleared.
			indicatorTracker.onTouch(event);

		} else if (event.getAction() == MotionEvent.ACTION_DOWN && indicatorRect.contains(x, y)){
			indicatorDragging = true;

			// 将手势送到指针手势追踪器
			indicatorTracker.onTouch(event);

		} else {
			// 将手势送到滚动手势追踪器
			scrollTracker.onTouch(event);
		}

		if (callSuperTouch) return super.onTouchEvent(event);

		return true;
	}

}
