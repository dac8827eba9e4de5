/*
 * Draws a spinner from a logo bitmap that the canvas rotates about the bounds' centre, sized from
 * dp constants times screen density. The outer drawable owns a repeating Animation, started on the
 * target view. Its applyTransformation writes trim, rotation and colour values into the inner
 * ProgressRing and sets the drawable's own rotation. Ring setters then invalidate the drawable
 * through the shared callback. The constructor must give the ring its colours before setSize,
 * because setSizeParams reads colors[0]. It also builds the animation before start or stop can use
 * it.
 */
package com.galvovex.zhangshanglh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.galvovex.zhangshanglh.R;

import java.util.ArrayList;

/**
 * Fancy progress indicator for Material theme.定制化进度条数值，各参数单位为dp
 */
public class CircleProgressDrawable extends Drawable implements Animatable {
	private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
	private static final Interpolator MATERIAL_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

	/**
	 * Size codes for setSize; any value other than LARGE selects the default dimensions.
	 */
	private static final int LARGE = 0;
	private static final int DEFAULT = 1;

	// Sizes in dp
	private static final int CIRCLE_DIAMETER = 40;
	private static final float CENTER_RADIUS = 8.75f;
	private static final float STROKE_WIDTH = 2.5f;
	private static final int ARROW_WIDTH = 10;
	private static final int ARROW_HEIGHT = 5;

	private static final int CIRCLE_DIAMETER_LARGE = 56;
	private static final float CENTER_RADIUS_LARGE = 12.5f;
	private static final float STROKE_WIDTH_LARGE = 3f;
	private static final int ARROW_WIDTH_LARGE = 12;
	private static final int ARROW_HEIGHT_LARGE = 6;

	/**
	 * Longest span, as a fraction of a full turn, that one cycle adds to a trim value; trims and
	 * ring rotation are measured in turns, because drawRing multiplies them by 360.
	 */
	private static final float MAX_PROGRESS_ARC = 0.8f;
	/**
	 * Fraction of each cycle after which the ring colour starts blending toward the next palette
	 * entry.
	 */
	private static final float COLOR_CHANGE_OFFSET = 0.75f;
	/**
	 * Degrees the whole drawable turns during one normal cycle, which is two full turns.
	 */
	private static final float ROTATION_PER_ANIMATION = 720f;
	/**
	 * Length of one cycle in milliseconds; a restart pass uses half of it, 666 ms with integer
	 * division.
	 */
	private static final int ANIMATION_DURATION = 1332;

	/**
	 * Animations checked by isRunning; the drawable counts as running while any of them has
	 * started and not yet ended.
	 */
	private final ArrayList<Animation> animators = new ArrayList<Animation>();

	private final ProgressRing ring;

	/**
	 * Canvas rotation in degrees, applied about the bounds' centre in draw.
	 */
	private float rotation;

	private Resources resources;

	private View target;
	private Animation animation;
	private float groupRotation;

	/**
	 * Drawable size in pixels, dp times density; after truncation to int these back
	 * getIntrinsicWidth and getIntrinsicHeight.
	 */
	private double width;
	private double height;

	/**
	 * True during a half-length pass that first collapses an arc already on screen; the repeat
	 * listener clears it.
	 */
	@SuppressWarnings("WeakerAccess")
	boolean restarting;

	/**
	 * Forwards the ring's invalidate and schedule requests to this drawable, ignoring the drawable
	 * argument, so ring setters redraw the spinner.
	 */
	private final Drawable.Callback callback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable d) {
			invalidateSelf();
		}

		@Override
		public void scheduleDrawable(Drawable d, Runnable what, long when) {
			scheduleSelf(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable d, Runnable what) {
			unscheduleSelf(what);
		}
	};

	/**
	 * Palette the ring cycles through; with one entry the next colour equals the current one, so
	 * every blend stays black.
	 */
	private final int[] colors = new int[] { Color.BLACK };

	public CircleProgressDrawable(Context context, View parent) {
		this.target = parent;
		this.resources = context.getResources();

		ring = new ProgressRing(callback, context);
		ring.setColors(colors);

		setSize(DEFAULT);
		setupAnimations();
	}

	/**
	 * Converts dp sizes to pixels and resets the colour index to 0; e.g. at density 2.0 the
	 * default size gives an 80x80 px drawable, a 5 px stroke and a 17.5 px centre radius.
	 */
	private void setSizeParams(double progressCircleWidth,
			double progressCircleHeight, double centerRadius,
			double strokeWidth, float arrowWidth, float arrowHeight) {
		final ProgressRing ring = this.ring;
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		final float screenDensity = metrics.density;

		width = screenDensity * progressCircleWidth;
		height = screenDensity * progressCircleHeight;
		ring.setStrokeWidth(((float) strokeWidth) * screenDensity);
		ring.setCenterRadius(screenDensity * centerRadius);
		ring.setColorIndex(0);

		ring.setDimensions(arrowWidth * screenDensity, arrowHeight
				* screenDensity);
		ring.setArrowDimensions((int) width, (int) height);
	}

	/**
	 * Set the overall size for the progress spinner. This updates the radius
	 * and stroke width of the ring.
	 * 
	 * @param size
	 */
	public void setSize(int size) {
		if (size == LARGE) {
			setSizeParams(CIRCLE_DIAMETER_LARGE, CIRCLE_DIAMETER_LARGE,
					CENTER_RADIUS_LARGE, STROKE_WIDTH_LARGE,
					ARROW_WIDTH_LARGE, ARROW_HEIGHT_LARGE);
		} else {
			setSizeParams(CIRCLE_DIAMETER, CIRCLE_DIAMETER, CENTER_RADIUS,
					STROKE_WIDTH, ARROW_WIDTH, ARROW_HEIGHT);
		}
		// Runs after the pixel width is known so the logo can be scaled to it; the logo is decoded
		// and scaled only on the first call.
		ring.loadLogo((int)width,(int)height);
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) height;
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) width;
	}

	@Override
	public void draw(Canvas c) {
		final Rect bounds = getBounds();
		// Rotating inside a save/restore pair keeps the rotation from affecting later drawing on
		// the same canvas.
		final int saveCount = c.save();
		c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());

		ring.drawRing(c, bounds);
		c.restoreToCount(saveCount);
	}

	@Override
	public void setAlpha(int alpha) {
		ring.setAlpha(alpha);
	}

	@SuppressLint("Override")
	@Override
	public int getAlpha() {
		return ring.getAlpha();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		ring.setColorFilter(colorFilter);
	}

	@SuppressWarnings({ "WeakerAccess", "SameParameterValue" })
	void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public boolean isRunning() {
		final ArrayList<Animation> animators = this.animators;
		final int N = animators.size();
		for (int i = 0; i < N; i++) {
			final Animation animator = animators.get(i);
			if (animator.hasStarted() && !animator.hasEnded()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void start() {
		// Rewinds the animation and snapshots the ring's trims and rotation as the base values
		// that applyTransformation interpolates from.
		animation.reset();
		ring.storeOriginals();
		// Already showing some part of the ring
		if (ring.getEndTrim() != ring.getStartTrim()) {
			// Plays one half-length pass that collapses the visible arc through
			// applyRingTransform; normal cycles then resume at full duration.
			restarting = true;
			animation.setDuration((ANIMATION_DURATION / 2));
			target.startAnimation(animation);
		} else {
			// With no arc showing, everything restarts from colour 0 with zero trims and rotation.
			ring.setColorIndex(0);
			ring.resetValues();
			animation.setDuration(ANIMATION_DURATION);
			target.startAnimation(animation);
		}
	}

	@Override
	public void stop() {
		// Removing the animation from the view stops applyTransformation calls; the remaining
		// steps return the drawable and ring to their initial state, so a later start begins from
		// zero.
		target.clearAnimation();
		setRotation(0);
		ring.setShowArrow(false);
		ring.setColorIndex(0);
		ring.resetValues();
	}

	/**
	 * Divides the stroke width by the ring circumference and passes the ratio through
	 * Math.toRadians; e.g. a 5 px stroke on a 17.5 px radius gives 5/109.96 ≈ 0.0455, which
	 * becomes ≈ 0.00079.
	 */
	private float getStrokeAngle(ProgressRing ring) {
		double ratio = (ring.getStrokeWidth())
				/ (Math.PI * 2 * ring.getCenterRadius());
		return (float) Math.toRadians(ratio);
	}

	/**
	 * Blends two ARGB colours channel by channel, moving each 8-bit channel linearly by the
	 * fraction pro; e.g. pro 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F, since
	 * (int)(0.5*255) is 127.
	 */
	private int argbEvaluate(float pro, int startInt, int endInt) {
		int startA = (startInt >> 24) & 0xff;
		int startR = (startInt >> 16) & 0xff;
		int startG = (startInt >> 8) & 0xff;
		int startB = startInt & 0xff;

		int endA = (endInt >> 24) & 0xff;
		int endR = (endInt >> 16) & 0xff;
		int endG = (endInt >> 8) & 0xff;
		int endB = endInt & 0xff;

		return (int) ((startA + (int) (pro * (endA - startA))) << 24)
				| (int) ((startR + (int) (pro * (endR - startR))) << 16)
				| (int) ((startG + (int) (pro * (endG - startG))) << 8)
				| (int) (startB + (int) (pro * (endB - startB)));
	}

	/**
	 * Blends only during the last quarter of a cycle, remapping that span to 0..1; e.g.
	 * interpolatedTime 0.875 gives (0.875-0.75)/0.25 = 0.5. The start colour is the palette entry,
	 * not the last blended value, so each frame blends afresh.
	 */
	private void updateRingColor(float interpolatedTime, ProgressRing ring) {
		if (interpolatedTime > COLOR_CHANGE_OFFSET) {
			ring.setCurrentColor(argbEvaluate(
					(interpolatedTime - COLOR_CHANGE_OFFSET)
							/ (1f - COLOR_CHANGE_OFFSET), ring
							.getCurrentColor(), ring.getNextColor()));
		}
	}

	/**
	 * Restart pass: keeps the end trim and moves the start trim from its stored value toward the
	 * stored end minus the minimum arc. It turns the ring toward floor(storedRotation/0.8)+1; e.g.
	 * a stored rotation of 0 gives a target of 1.
	 */
	private void applyRingTransform(float interpolatedTime,
			ProgressRing ring) {
		updateRingColor(interpolatedTime, ring);
		final float targetRotation = (float) (Math.floor(ring
				.getStoredRotation() / MAX_PROGRESS_ARC) + 1f);
		final float minProgressArc = getStrokeAngle(ring);
		final float startTrim = ring.getStoredStartTrim()
				+ (ring.getStoredEndTrim() - minProgressArc - ring
						.getStoredStartTrim()) * interpolatedTime;
		ring.setStartTrim(startTrim);
		ring.setEndTrim(ring.getStoredEndTrim());
		final float rotation = ring.getStoredRotation()
				+ (targetRotation - ring.getStoredRotation()) * interpolatedTime;
		ring.setRotation(rotation);
	}

	private void setupAnimations() {
		final ProgressRing ring = this.ring;

		// Reads the stored values on every frame, so the interpolation base is whatever
		// storeOriginals captured at start or at the last repeat.
		final Animation animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime,
					Transformation t) {
				if (restarting) {
					applyRingTransform(interpolatedTime, ring);
				} else {
					final float minProgressArc = getStrokeAngle(ring);
					final float startingEndTrim = ring.getStoredEndTrim();
					final float startingTrim = ring.getStoredStartTrim();
					final float startingRotation = ring.getStoredRotation();

					updateRingColor(interpolatedTime, ring);

					// First half moves the start trim, second half the end trim.
					if (interpolatedTime <= 0.5f) {
						// Maps the first half of the cycle to 0..1 before applying the
						// fast-out-slow-in curve; e.g. interpolatedTime 0.25 gives scaledTime 0.5.
						final float scaledTime = interpolatedTime / 0.5f;
						float startTrim = startingTrim
								+ (MAX_PROGRESS_ARC - minProgressArc)
								* MATERIAL_INTERPOLATOR
										.getInterpolation(scaledTime);
						ring.setStartTrim(startTrim);
					}

					if (interpolatedTime > 0.5f) {
						// The end trim grows by the same span the start trim covered, so the arc
						// length is back at its stored value when the cycle ends.
						final float minArc = MAX_PROGRESS_ARC - minProgressArc;
						final float scaledTime = (interpolatedTime - 0.5f) / 0.5f;
						final float endTrim = startingEndTrim + minArc
								* MATERIAL_INTERPOLATOR
										.getInterpolation(scaledTime);
						ring.setEndTrim(endTrim);
					}

					// Drawable rotation runs linearly from 0 to 720 degrees per cycle, independent
					// of the trims.
					float groupRotation = ROTATION_PER_ANIMATION
							* interpolatedTime;
					setRotation(groupRotation);
				}
			}
		};
		// Cycles repeat without end. The outer interpolator is linear, so interpolatedTime equals
		// the elapsed fraction, and easing comes only from MATERIAL_INTERPOLATOR inside each half.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(LINEAR_INTERPOLATOR);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				groupRotation = 0f;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// do nothing
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// Snapshots the current trims before advancing so the next cycle interpolates from
				// where this one stopped; the start trim is then set to the end trim.
				ring.storeOriginals();
				ring.advanceColor();
				ring.setStartTrim(ring.getEndTrim());
				// After the half-length restart pass, later cycles return to the full duration.
				if (restarting) {
					restarting = false;
					animation.setDuration(ANIMATION_DURATION);
					ring.setShowArrow(false);
				} else {
					// Counts cycles modulo 5, giving 0, 1, 2, 3, 4, 0 and so on.
					groupRotation = (groupRotation + 1f) % 5;
				}
			}
		});
		this.animation = animation;
	}

	/**
	 * A ring is a container for all bits we need to draw a circular Progress
	 * that progresses
	 */
	private static class ProgressRing {
		/**
		 * The stroke paint is also the paint the logo bitmap is drawn with, so its colour filter
		 * applies; the background paint fills the circle behind the logo.
		 */
		private final Paint paint = new Paint();
		private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Callback callback;

		private int[] colors;

		// mutable values that are modified by a ProgressDrawable to perform
		// animations
		private float startTrim = 0.0f;
		private float endTrim = 0.0f;
		private float rotation = 0.0f;
		private float strokeWidth = 5.0f;
		private double centerRadius;

		// Current index in color arrays and current color, respectively
		private int colorIndex;
		private int currentColor;

		// Values used to keep track of original
		// trim/position when animation starts
		private float storedStartTrim;
		private float storedEndTrim;
		private float storedRotation;

		private boolean visible;

		private int backgroundColor;
		/**
		 * Static, so one decoded logo is shared by every ring in the process and outlives any
		 * single drawable.
		 */
		public static Bitmap logo;
		/**
		 * Drawable alpha in 0..255, set through setAlpha; it starts at 0 and controls only the
		 * background circle's opacity in drawRing.
		 */
		private int alpha;
		private Context context;

		/**
		 * @param callback
		 *            Callback used to invalidate the View holding the
		 *            CircularProgressDrawable
		 */
		public ProgressRing(Callback callback, Context context) {
			this.callback = callback;
			this.context = context;

			paint.setStrokeCap(Paint.Cap.SQUARE);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
		}

		/**
		 * Decodes the logo once and, if its width differs, scales it uniformly so its width equals
		 * the drawable width; e.g. a 60 px logo for an 80 px drawable scales by 1.333 both ways.
		 * Later calls keep the first bitmap whatever size they pass.
		 */
		public void loadLogo(int width, int height) {
			if (logo == null) {
				logo = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.nf_progres_logo);
				if (width != logo.getWidth()) {
					float sacle = (float) width / (float) logo.getWidth();
					Matrix matrix = new Matrix();
					matrix.postScale(sacle, sacle);
					logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
							logo.getHeight(), matrix, true);
				}
			}
		}

		/**
		 * No arrow is drawn, so the dimensions are ignored.
		 * 
		 * @param width
		 * @param height
		 */
		public void setDimensions(float width, float height) {
		}

		/**
		 * Draw the progress spinner
		 */
		public void drawRing(Canvas c, Rect bounds) {
			// Angles in degrees from trims and rotation in turns; e.g. start trim 0.1 with
			// rotation 0.25 gives 126 degrees.
			final float startAngle = (startTrim + rotation) * 360;
			final float endAngle = (endTrim + rotation) * 360;
			final float sweepAngle = endAngle - startAngle;

			paint.setColor(currentColor);

			// The background circle's alpha is the inverse of the drawable alpha; e.g. alpha 200
			// draws the circle at 55, and 255 skips the circle.
			if (alpha < 0xFF) {
				backgroundPaint.setColor(backgroundColor);
				backgroundPaint.setAlpha(0xFF - alpha);
				c.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
						bounds.width() / 2, backgroundPaint);
			} 
			// The logo is drawn at the canvas origin rather than centred in bounds.
			c.drawBitmap(logo, 0, 0, paint);
		}

		/**
		 * Set the colors the progress ring alternates between.
		 * 
		 * @param colors
		 */
		public void setColors(int[] colors) {
			this.colors = colors;
			// if color changed, we need to reset the current color
			setColorIndex(0);
		}

		/**
		 * @param color
		 *            the current color of the arc
		 */
		public void setCurrentColor(int color) {
			currentColor = color;
		}

		/**
		 * @param index
		 *            the index in the color array of the current color
		 */
		public void setColorIndex(int index) {
			// The palette must be set and the index must lie within it; otherwise the array access
			// throws.
			colorIndex = index;
			currentColor = colors[colorIndex];
		}

		private int getNextColorIndex() {
			// Wraps to 0 after the last entry; with one colour it always returns 0.
			return (colorIndex + 1) % (colors.length);
		}

		public int getNextColor() {
			return colors[getNextColorIndex()];
		}

		public void advanceColor() {
			setColorIndex(getNextColorIndex());
		}

		public void setColorFilter(ColorFilter filter) {
			paint.setColorFilter(filter);
			invalidateRing();
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		public int getAlpha() {
			return alpha;
		}

		/**
		 * @param strokeWidth
		 *            the stroke width for the progress ring
		 */
		public void setStrokeWidth(float strokeWidth) {
			this.strokeWidth = strokeWidth;
			paint.setStrokeWidth(strokeWidth);
			invalidateRing();
		}

		public float getStrokeWidth() {
			return strokeWidth;
		}

		public void setStartTrim(float startTrim) {
			this.startTrim = startTrim;
			invalidateRing();
		}

		public float getStartTrim() {
			return startTrim;
		}

		public float getStoredStartTrim() {
			return storedStartTrim;
		}

		public float getStoredEndTrim() {
			return storedEndTrim;
		}

		/**
		 * Returns the palette entry, not currentColor, which updateRingColor may have blended.
		 */
		public int getCurrentColor() {
			return colors[colorIndex];
		}

		public void setEndTrim(float endTrim) {
			this.endTrim = endTrim;
			invalidateRing();
		}

		public float getEndTrim() {
			return endTrim;
		}

		public void setRotation(float rotation) {
			this.rotation = rotation;
			invalidateRing();
		}

		/**
		 * Computes the stroke inset for the given size; the result is not
		 * used.
		 */
		public void setArrowDimensions(int width, int height) {
			float minEdge = Math.min(width, height);
			float inset;
			// E.g. an 80x80 size with radius 17.5 gives inset 40 - 17.5 = 22.5; a non-positive
			// radius or a negative edge falls back to half the stroke, rounded up.
			if (!(centerRadius <= 0.0) && !(minEdge < 0.0f)) {
				inset = (float) (minEdge / 2f - centerRadius);
			} else {
				inset = (float) Math.ceil(strokeWidth / 2f);
			}
		}

		public void setCenterRadius(double centerRadius) {
			this.centerRadius = centerRadius;
		}

		public double getCenterRadius() {
			return centerRadius;
		}

		public void setShowArrow(boolean show) {
			// Invalidates only when the flag actually changes.
			if (visible != show) {
				visible = show;
				invalidateRing();
			}
		}

		public float getStoredRotation() {
			return storedRotation;
		}

		/**
		 * Snapshot that the animation reads as its base values until the next snapshot.
		 */
		public void storeOriginals() {
			storedStartTrim = startTrim;
			storedEndTrim = endTrim;
			storedRotation = rotation;
		}

		/**
		 * Zeroes both the snapshot and the live values; each setter invalidates, so a reset
		 * triggers redraws.
		 */
		public void resetValues() {
			storedStartTrim = 0.0f;
			storedEndTrim = 0.0f;
			storedRotation = 0.0f;
			setStartTrim(0.0f);
			setEndTrim(0.0f);
			setRotation(0.0f);
		}

		private void invalidateRing() {
			// The callback ignores the null argument and invalidates the outer drawable.
			callback.invalidateDrawable(null);
		}
	}
}
