/*
 * Copies the view's own text to the system clipboard on long press, then shows a toast with a
 * rounded colored background, white centered text and an icon from embedded Base64 image data.
 * Each string it needs is decoded from the ENCODED table with an offset, length and key, each a
 * constant XORed with a seed object's hash code. Once shown, the toast view slides in through a
 * one-shot layout listener.
 */
package android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

public class SubhamCopyText extends TextView implements View.OnLongClickListener {
	// Encoded string table; each string is read by offset, length and key.
	private static final short[] ENCODED = {1361, 1332, 1332, 1344, 1334, 1345, 1351, 1345, 1354, 493, 2619, 2612, 2609,
			2600, 2618, 2615, 2617, 2602, 2620, 2592, 2577, 2572, 2560, 2644, 2615, 2587, 2564, 2589, 2577, 2576, 2644,
			2592, 2587, 2644, 2615, 2584, 2589, 2564, 2582, 2587, 2581, 2566, 2576};

	public SubhamCopyText(Context context, AttributeSet attrs) {
		super(context, attrs);
        // Registering itself here means every view built through this constructor copies on long
        // press without extra setup.
        setOnLongClickListener(this);
	}

	public static void SubhamAnimate(View view) {
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		// Waiting for the next global layout lets the listener read a measured height.
		viewTreeObserver.addOnGlobalLayoutListener(new LayoutListener(view));
	}

	public static void Subham_Toast(Context context, CharSequence message) {
		GradientDrawable drawable = new GradientDrawable();
		short[] strings = shortArray();
		int key = 0x1abb0f ^ toInt(TextProxy.colorKeySeed());
		drawable.setColor(Color.parseColor(CodecProxy.decode(strings, 0xdc63 ^ toInt(ViewProxy.colorOffsetSeed()), 0x1ab66e ^ toInt(TextProxy.colorLengthSeed()), key)));
		drawable.setCornerRadius(20);

		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		View toastView = toast.getView();
		// A toast without a view cannot be styled, so it is shown plain and no animation is
		// attached.
		if (toastView == null) {
			toast.show();
			return;
		}

		TextView textView = (TextView) toastView.findViewById(android.R.id.message);
		// -1 is opaque white and the gravity 17 below is Gravity.CENTER.
		textView.setTextColor(-1);
		textView.setCompoundDrawablesWithIntrinsicBounds(createIconDrawable(context), null, null, null);
		textView.setGravity(17);
		textView.setMaxLines(16);
		toastView.setBackground(drawable);

		toast.show();
		SubhamAnimate(toastView);
	}

	// The icon is the Base64 part that follows the separator in the embedded image data.
   	private static Drawable createIconDrawable(Context context) {
		String value = WidgetProxy.imageData();
		short[] strings = shortArray();
		int key = 0x1abb88 ^ toInt(TextProxy.separatorKeySeed());
		// The image data must contain the decoded separator pattern, or index [1] throws; only the
		// part after its first match is decoded, with flag 0 being Base64.DEFAULT.
		byte[] bytes = Base64.decode(value.split(WidgetProxy.decode(strings, 0x1aab4b ^ toInt(ViewProxy.separatorOffsetSeed()), 0x1ac5a3 ^ toInt(TextProxy.separatorLengthSeed()), key))[1], 0);
		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    	}

	public static short[] shortArray() {
		return ENCODED;
	}

	public static int toInt(Object seed) {
		// A null seed throws NullPointerException here.
		return seed.hashCode();
	}

	@Override
	public boolean onLongClick(View view) {
		Context context = getContext();
		short[] strings = shortArray();
		int key = 0x1acf53 ^ toInt(ViewProxy.serviceKeySeed());
		// The service name is decoded the same way as the toast color, and the service is cast to
		// ClipboardManager.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(TextProxy.decode(strings, 0xdcf7 ^ toInt(ViewProxy.serviceOffsetSeed()), 0x1ab6af ^ toInt(TextProxy.serviceLengthSeed()), key));
		clipboard.setText(getText().toString());
		Context toastContext = getContext();
		short[] messageStrings = shortArray();
		int messageKey = 0x1aa491 ^ toInt(ViewProxy.messageKeySeed());
		Subham_Toast(toastContext, ViewProxy.decode(messageStrings, 0x1aab90 ^ toInt(ViewProxy.messageOffsetSeed()), 0x1ac1fe ^ toInt(TextProxy.messageLengthSeed()), messageKey));
		// Returning false reports the long press as not consumed.
		return false;
	}

	static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private final View view;

		LayoutListener(View view) {
			this.view = view;
		}

		@Override
		public void onGlobalLayout() {
			ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
			// Removing the listener first keeps later layout passes from restarting the slide.
			viewTreeObserver.removeOnGlobalLayoutListener(this);
			int height = view.getHeight();
			// With a height of 100 px the view starts hidden at translationY 100, then after 200
			// ms animates over 500 ms to -100, a 200 px upward move.
			view.setTranslationY(height);
			view.setVisibility(View.GONE);

			ViewPropertyAnimator animator = view.animate();
			animator.translationY(-height)
				.setDuration(500)
				.setStartDelay(200)
				.setListener(new AnimListener(view));
			animator.start();
		}

        static class AnimListener extends AnimatorListenerAdapter {
			private final View view;

            AnimListener(View view) {
				this.view = view;
            }

            @Override
            public void onAnimationStart(Animator animation) {
				// 0 is View.VISIBLE, so the view stays GONE through the start delay and appears
				// only once the animation begins.
				view.setVisibility(0);
            }
		}
	}
}
