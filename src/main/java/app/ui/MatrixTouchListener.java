/*
 * Turns touch events on an ImageView into one transform. A single finger drags, and two fingers
 * more than 10 px apart scale about their midpoint and rotate about the view centre. matrix holds
 * the transform at the start of a gesture; each move rebuilds savedMatrix from it and applies
 * that. Because both matrices are static, every instance shares one transform. Every event is
 * consumed.
 */
package app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class MatrixTouchListener implements View.OnTouchListener {
	/*Matrix touch handler. This code processes pinch, zoom, rotate, and translation touch events.*/

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			ImageView view = (ImageView) v;
			// handle touch events here
			dumpEvent(event);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// On each new touch, the transform applied last becomes the base for the next
					// gesture, which lets gestures build on each other.
					matrix.set(savedMatrix);
					startPoint.set(event.getX(), event.getY());
					mode = MODE_DRAG;
					view.setImageMatrix(savedMatrix);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					// Fingers closer than 10 px stay in the current mode, which avoids dividing by
					// a tiny distance.
					if (oldDist > 10f) {
						matrix.set(savedMatrix);
						midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
						mode = MODE_ZOOM;
					}
					// Once any second finger has gone down, lastEvent is non-null, so later zoom
					// moves also rotate.
					lastEvent = new float[4];
					float[] plastEvent = lastEvent;
					plastEvent[0] = event.getX(0);
					plastEvent[1] = event.getX(1);
					plastEvent[2] = event.getY(0);
					plastEvent[3] = event.getY(1);
					startAngle = rotationDegrees(event);
					view.setImageMatrix(savedMatrix);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					lastEvent = new float[4];
					mode = MODE_NONE;
					view.setImageMatrix(savedMatrix);
					break;
				case MotionEvent.ACTION_UP:
					lastEvent = new float[4];
					mode = MODE_NONE;
					view.setImageMatrix(savedMatrix);
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == MODE_DRAG) {
						savedMatrix.set(matrix);
						// The offset is measured from the gesture start, not from the last move,
						// so it applies once to the base.
						savedMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
						view.setImageMatrix(savedMatrix);
					} else if (mode == MODE_ZOOM) {
						float newDist = spacing(event);
						if (newDist > 10f) {
							savedMatrix.set(matrix);
							// This ratio is against the start distance; fingers 200 px apart that
							// spread to 300 scale by 1.5.
							float scale = newDist / oldDist;
							savedMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
						}
						if (lastEvent != null) {
							rotation = rotationDegrees(event);
							float r = rotation - startAngle;
							// Rotation is the change in the angle of the line between the fingers.
							// Going from 0° to 30° rotates 30° about the centre, found with
							// integer halves of the measured size.
							savedMatrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
						}
						view.setImageMatrix(savedMatrix);
					} else {
						view.setImageMatrix(savedMatrix);
					}
					break;
				default:
					view.setImageMatrix(savedMatrix);
					break;
			}
			return true;
		}
		catch (Exception e) {
			new ErrorReporter().execute("Touch - onTouch", e.getLocalizedMessage());
		}
		return true;
	}

	// temp variables to hold touch movement: mode, starting point, middle point, finger distance and rotation angles
	public int mode = MODE_NONE;
	public PointF startPoint = new PointF();
	public PointF midPoint = new PointF();
	/**
	 * This starts at 1 so that a division happens before the first pinch cannot divide by zero.
	 */
	public float oldDist = 1f;
	public float[] lastEvent;
	public float startAngle;
	public float rotation;

	/**
	 * build a description of the pointers and coordinates of a touch event
	 *
	 * @param event: motion event to describe
	 */
	public final void dumpEvent(MotionEvent event) {
		try {
			String[] names = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
					"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
			StringBuilder sb = new StringBuilder();
			int action = event.getAction();
			int actionCode = action & MotionEvent.ACTION_MASK;
			// An action code above 9 falls outside names and throws; the catch reports that.
			sb.append("event ACTION_").append(names[actionCode]);
			if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
				sb.append("(pid ")
						.append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT)
						.append(")");
			}
			sb.append("[");
			for (int i = 0; i < event.getPointerCount(); i++) {
				sb.append("#").append(i)
						.append("(pid ").append(event.getPointerId(i))
						.append(")=").append((int) event.getX(i))
						.append(",").append((int) event.getY(i));
				if (i + 1 < event.getPointerCount())
					sb.append(";");
			}
			sb.append("]");
		}
		catch (Exception e) {
			new ErrorReporter().execute("Touch - dumpEvent", e.getLocalizedMessage());
		}
	}

	/**
	 * Determine the space between the first two fingers
	 *
	 * @param event Motion Event
	 * @return float distance
	 */
	public final float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// This is the straight-line distance between pointers 0 and 1; (0,0) and (3,4) give 5.
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Calculate the degree to be rotated by.
	 *
	 * @param event MotionEvent
	 * @return float rotation
	 */
	public final float rotationDegrees(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// atan2 gives -180° to 180°; pointer 0 at (10,10) and pointer 1 at (0,0) give 45°.
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	public static final int MODE_NONE = 0;
	public static final int MODE_DRAG = 1;
	public static final int MODE_ZOOM = 2;

	public static Matrix savedMatrix = new Matrix();
	public static Matrix matrix = new Matrix();

	public MatrixTouchListener(Context context) {
	}
}
