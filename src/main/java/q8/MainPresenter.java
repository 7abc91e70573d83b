/*
 * Makes an attached EyeBlinker blink on the main looper at random intervals until it is detached.
 * attach stores the view and schedules a blink. Each run of blink calls blinkEyes and schedules
 * the next one, while a view is attached.
 */
package q8;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Makes the attached view blink its eyes now and then, on the main thread, until it is detached.
 */
public class MainPresenter {
	private static final long MIN_BLINK_DELAY = 2000;
	private static final int BLINK_DELAY_SPREAD = 4000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Random random = new Random();
	private EyeBlinker blinker;

	private final Runnable blink = new Runnable() {
		@Override
		public void run() {
			if (blinker != null) {
				blinker.blinkEyes();
				scheduleBlink();
			}
		}
	};

	public void attach(EyeBlinker blinker) {
		this.blinker = blinker;
		scheduleBlink();
	}

	public void detach(EyeBlinker blinker) {
		// A detach from a view that has already been replaced does nothing, so it cannot stop the
		// newer view's blinking.
		if (this.blinker == blinker) {
			this.blinker = null;
			handler.removeCallbacks(blink);
		}
	}

	private void scheduleBlink() {
		// Removing the callback first keeps only one blink pending, even when attach is called
		// twice.
		handler.removeCallbacks(blink);
		// nextInt(4000) gives 0 to 3999, so each delay lies between 2000 and 5999 ms.
		handler.postDelayed(blink, MIN_BLINK_DELAY + random.nextInt(BLINK_DELAY_SPREAD));
	}
}
