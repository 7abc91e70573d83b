package drawing;

import android.util.FloatProperty;
import android.util.Property;

/**
 * A layer of the overlay view that fades in and out with its progress (0 hidden, 1 shown).
 */
public interface Overlay {

    Property<Overlay, Float> PROGRESS = new FloatProperty<Overlay>("progress") {
        @Override
        public void setValue(Overlay overlay, float value) {
            overlay.setProgress(value);
        }

        @Override
        public Float get(Overlay overlay) {
            return overlay.getProgress();
        }
    };

    interface StateListener {
        void onStateChanged(Overlay overlay, boolean active);
    }

    float getProgress();

    void setProgress(float progress);

    boolean hitTest(float x, float y);
}
