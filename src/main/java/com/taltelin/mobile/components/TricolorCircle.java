/*
 * Draws a ring of up to three colored arcs around a filled inner circle, with an optional drawable
 * centered on top. The constructor reads XML attributes into fields, then builds one Paint per
 * color from them. Every setter stores its value and calls invalidate, which this class overrides
 * to rebuild the paints before a redraw, so color and stroke changes reach onDraw. onDraw turns
 * each percentage into an angle relative to max and lays the arcs end to end from startingDegree.
 * onMeasure takes the width from its spec and fits the height to that width.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.util.UIUtil;

/**
 * A circle made of three colors. The angle of each color is specified using percentages.
 */
public class TricolorCircle extends View {

	private int color1;
	private int color2;
	private int color3;
	private int innerBackgroundColor;
	private int percentage1;
	private int percentage2;
	private int percentage3;
	/**
	 * Angle in degrees where the first arc begins; the attribute default of 270 puts it at the
	 * top, since Canvas angles run clockwise from the positive x axis.
	 */
	private int startingDegree;
	private int imageSrc;
	/**
	 * Denominator for getAngle. It is set in initByAttributes and the percentage setters, and a
	 * sum of zero or less falls back to 100, so it is never zero.
	 */
	private int max;

	private float strokeWidth;
	private float imageHeight;
	private float imageWidth;
	/**
	 * When above zero, a fraction of the view's width and height that overrides imageWidth and
	 * imageHeight in onDraw.
	 */
	private float imageWeight;
	
	/**
	 * Reset on every onDraw rather than reallocated.
	 */
	private RectF outerRectangle = new RectF();
	// Image drawing objects
	private Drawable image;
	private Rect imageRectangle = new Rect();

	private Paint color1Paint;
	private Paint color2Paint;
	private Paint color3Paint;
	private Paint backgroundPaint;

	// Default values
	private final int default_color1 = Color.rgb(204, 204, 204);
	private final int default_color2 = Color.rgb(204, 204, 204);
	private final int default_color3 = Color.rgb(204, 204, 204);
	private final int default_background_color = 0;
	private final int default_percentage1 = 0;
	private final int default_percentage2 = 0;
	private final int default_percentage3 = 0;
	/**
	 * Twelve dp in pixels; it needs a Context, so it is assigned in the constructor before the
	 * attributes are read.
	 */
	private final float default_stroke_width;

	/**
	 * Creates new Paint objects from the current fields; it runs after initByAttributes and again
	 * on every invalidate, so the arc paints carry the latest colors and strokeWidth.
	 */
	protected void initPainters() {
		color1Paint = new Paint();
		color1Paint.setColor(color1);
		color1Paint.setStyle(Paint.Style.STROKE);
		color1Paint.setAntiAlias(true);
		color1Paint.setStrokeWidth(strokeWidth);

		color2Paint = new Paint();
		color2Paint.setColor(color2);
		color2Paint.setStyle(Paint.Style.STROKE);
		color2Paint.setAntiAlias(true);
		color2Paint.setStrokeWidth(strokeWidth);

		color3Paint = new Paint();
		color3Paint.setColor(color3);
		color3Paint.setStyle(Paint.Style.STROKE);
		color3Paint.setAntiAlias(true);
		color3Paint.setStrokeWidth(strokeWidth);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(innerBackgroundColor);
		backgroundPaint.setAntiAlias(true);
	}

	public TricolorCircle(Context context) {
		this(context, null, 0);
	}

	public TricolorCircle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TricolorCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		default_stroke_width = UIUtil.dpToPx(context, 12);

		// Values come from the layout attributes first, then from defStyle; the array must be
		// recycled once read, which happens right after initByAttributes.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TricolorCircle, defStyle, 0);

		initByAttributes(a);

		// release resource
		a.recycle();

		// create paint object
		initPainters();
	}

	protected void initByAttributes(TypedArray attributes) {
		// indices into R.styleable.TricolorCircle
		color1 = attributes.getColor(1, default_color1);
		color2 = attributes.getColor(2, default_color2);
		color3 = attributes.getColor(3, default_color3);
		innerBackgroundColor = attributes.getColor(0,
				default_background_color);
		percentage1 = attributes.getInteger(8, default_percentage1);
		percentage2 = attributes.getInteger(9, default_percentage2);
		percentage3 = attributes.getInteger(10, default_percentage3);
		startingDegree = attributes.getInteger(11, 270);
		strokeWidth = attributes.getDimension(12, default_stroke_width);
		imageSrc = attributes.getResourceId(5, 0);
		imageHeight = attributes.getDimension(4, 0);
		imageWidth = attributes.getDimension(7, 0);
		imageWeight = attributes.getFloat(6, 0);
		// The drawable is loaded here and in setImageSrc. A zero resource ID leaves image null, and
		// no image is drawn in the centre.
		if (imageSrc != 0) {
			image = ContextCompat.getDrawable(getContext(), imageSrc);
		}

		// percentages are relative to their sum, or to 100 when they sum to zero
		max = percentage1 + percentage2 + percentage3 > 0 ? percentage1 + percentage2 + percentage3 : 100;

	}
	
	/**
	 * Rebuilding the paints here is what makes the setters' changes to colors, background or
	 * stroke width visible, since existing Paint objects do not read the fields again.
	 */
	@Override
	public void invalidate() {
		initPainters();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float halfStrokeWidth = strokeWidth / 2;
		float outerRadius = getWidth() / 2.0F;
		
		// adjust outer rectangle based on stroke width
		outerRectangle.set(halfStrokeWidth, halfStrokeWidth, getWidth() - halfStrokeWidth, getWidth() - halfStrokeWidth);
		
		//inner background paint
		canvas.drawCircle(getWidth() / 2.0F, getWidth() / 2.0F, outerRadius, backgroundPaint);
		
		// get angle for paints
		float arc1 = getAngle(percentage1);
		float arc2 = getAngle(percentage2);
		float arc3 = getAngle(percentage3);
		
		// Each arc starts 2 degrees before its slot and sweeps 2 degrees less, leaving a gap at
		// each arc's end; both values are clamped at 0. With 50, 25 and 25, max 100 and start 270,
		// the sweeps are 178, 88 and 88, starting at 268, 448 and 538.
		canvas.drawArc(outerRectangle, Math.max(getStartingDegree() - 2, 0), Math.max(arc1 - 2, 0), false,
				color1Paint);
		canvas.drawArc(outerRectangle, Math.max(getStartingDegree() + arc1 - 2, 0), Math.max(arc2 - 2, 0), false,
				color2Paint);
		canvas.drawArc(outerRectangle, Math.max(arc1 + arc2 + getStartingDegree() - 2, 0), Math.max(arc3 - 2, 0), false,
				color3Paint);

		float scaledImageHeight = imageHeight;
		float scaledImageWidth = imageWidth;

		if (image != null) {
			// Example: weight 0.5 on a 200 by 200 view gives a 100 by 100 image whose bounds,
			// after centering and rounding, are 50, 50, 150, 150.
			if (imageWeight > 0) {
				scaledImageWidth = imageWeight * getWidth();
				scaledImageHeight = imageWeight * getHeight();
			}
			
			// top-left corner that centers the image
			float wTop = (getWidth() / 2.0F) - (scaledImageWidth / 2);
			float hTop = (getHeight() / 2.0F) - (scaledImageHeight / 2);
			
			imageRectangle.set(Math.round(wTop), Math.round(hTop),
					Math.round(scaledImageWidth + wTop), Math.round(scaledImageHeight + hTop));

			image.setBounds(imageRectangle);
			image.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int unusedWidthMeasureSpec, int heightMeasureSpec) {
		int width = reconcileSize(MeasureSpec.getSize(unusedWidthMeasureSpec), unusedWidthMeasureSpec);
		int height = reconcileSize(width, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * EXACTLY returns the spec size, AT_MOST the smaller of content and spec, and UNSPECIFIED the
	 * content size. For example, width 300 with height AT_MOST 500 measures 300 by 300.
	 */
	private int reconcileSize(int contentSize, int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		int result;
		switch (mode) {
		case MeasureSpec.EXACTLY:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			if (contentSize < size) {
				result = contentSize;
			} else {
				result = size;
			}
			break;
		case MeasureSpec.UNSPECIFIED:
		default:
			result = contentSize;
		}
		return result;
	}

	// region getters and setters

	public int getColor1() {
		return color1;
	}

	public void setColor1(int color1) {
		this.color1 = color1;
		invalidate();
	}

	public int getColor2() {
		return color2;
	}

	public void setColor2(int color2) {
		this.color2 = color2;
		invalidate();
	}

	public int getColor3() {
		return color3;
	}

	public void setColor3(int color3) {
		this.color3 = color3;
		invalidate();
	}

	public int getPercentage1() {
		return percentage1;
	}

	/**
	 * Each percentage setter recomputes max from all three values before redrawing, so the angles
	 * of all three arcs shift together.
	 */
	public void setPercentage1(int percentage1) {
		this.percentage1 = percentage1;
		max = percentage1 + percentage2 + percentage3 > 0 ? percentage1 + percentage2 + percentage3 : 100;
		invalidate();
	}

	public int getPercentage2() {
		return percentage2;
	}

	public void setPercentage2(int percentage2) {
		this.percentage2 = percentage2;
		max = percentage1 + percentage2 + percentage3 > 0 ? percentage1 + percentage2 + percentage3 : 100;
		invalidate();
	}

	public int getPercentage3() {
		return percentage3;
	}

	public void setPercentage3(int percentage3) {
		this.percentage3 = percentage3;
		max = percentage1 + percentage2 + percentage3 > 0 ? percentage1 + percentage2 + percentage3 : 100;
		invalidate();
	}

	public int getInnerBackgroundColor() {
		return innerBackgroundColor;
	}

	public void setInnerBackgroundColor(int innerBackgroundColor) {
		this.innerBackgroundColor = innerBackgroundColor;
		invalidate();
	}

	public int getStartingDegree() {
		return startingDegree;
	}

	public void setStartingDegree(int startingDegree) {
		this.startingDegree = startingDegree;
		invalidate();
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public int getImageSrc() {
		return imageSrc;
	}

	/**
	 * Reloads the drawable on each call; passing 0 clears it, so no centre image is drawn.
	 */
	public void setImageSrc(int imageSrc) {
		this.imageSrc = imageSrc;
		image = imageSrc != 0 ? ContextCompat.getDrawable(getContext(), imageSrc) : null;
		invalidate();
	}

	public float getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(float imageHeight) {
		this.imageHeight = imageHeight;
		invalidate();
	}

	public float getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(float imageWidth) {
		this.imageWidth = imageWidth;
		invalidate();
	}

	public float getImageWeight() {
		return imageWeight;
	}

	public void setImageWeight(float imageWeight) {
		this.imageWeight = imageWeight;
		invalidate();
	}

	// endregion

	private float getAngle(int percentage) {
		// Scales the percentage against max, so 30 with max 60 gives 180 degrees; a negative
		// percentage yields a negative angle, which onDraw clamps to a zero sweep.
		return ((float) percentage / max) * 360;
	}

	private int spToPx(Context context, int sp) {
		// Multiplies by the display's scaledDensity and truncates toward zero; 0 returns 0 without
		// reading the metrics.
		return sp == 0 ? 0 : (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
	}
}
