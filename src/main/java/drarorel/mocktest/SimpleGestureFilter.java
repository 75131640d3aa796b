package drarorel.mocktest;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches an activity forwards into swipe directions and double taps for its listener.
 * A fling to the left reports SWIPE_LEFT (3) and one to the right SWIPE_RIGHT (4); a fling
 * mostly along the vertical reports SWIPE_UP (1) or SWIPE_DOWN (2).
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public final static int SWIPE_UP    = 1;
	public final static int SWIPE_DOWN  = 2;
	public final static int SWIPE_LEFT  = 3;
	public final static int SWIPE_RIGHT = 4;

	/**
	 * Shorter movements are taken as taps or scrolls, not swipes.
	 */
	private final static int SWIPE_MIN_DISTANCE = 100;

	private GestureDetector detector;
	private SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl) {
		// The detector calls back into this object, so onFling and onDoubleTap fire only for
		// events passed to onTouchEvent.
		detector = new GestureDetector(context, this);
		listener = sgl;
	}

	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The platform may hand no start event when the gesture began outside this window.
		if (e1 == null)
			return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// When dx and dy are equal the fling counts as horizontal. For example, dx=-120 and dy=80
		// reports SWIPE_LEFT.
		if (Math.abs(dx) >= Math.abs(dy)) {
			// Only the dominant axis is measured: dx=90 with dy=30 is dropped, however fast it
			// was.
			if (Math.abs(dx) < SWIPE_MIN_DISTANCE)
				return false;
			listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		} else {
			if (Math.abs(dy) < SWIPE_MIN_DISTANCE)
				return false;
			listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
		}
		// True marks the fling as handled. The short moves above return false and are not
		// reported.
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);
		void onDoubleTap();
	}
}
