/*
 * A Paint that can hand out per-target copies recolored by a pluggable resolver, keeping one
 * cached copy per resolved color. getPaint returns the paint itself when the target is null, no
 * resolver is set, or the resolver returns null. Setting a resolver empties the cache.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.HashMap;
import java.util.Map;

public class TintablePaint extends Paint {
    private ColorResolver colorResolver;
    private final Map<Integer, Paint> paintCache = new HashMap();

    public TintablePaint(int flags) {
        super(flags);
    }

    public TintablePaint(Paint paint) {
        super(paint);
    }

    public Paint getPaint(Object target) {
        if (target != null && this.colorResolver != null) {
            Integer color = this.colorResolver.resolveColor(target);
            if (color != null) {
                Paint paint = this.paintCache.get(color);
                if (paint == null) {
                    // The copy takes this paint's current settings; later changes to this paint do
                    // not reach cached copies until clearCache runs.
                    paint = new Paint(this);
                    paint.setColor(color.intValue());
                    // setColor also takes alpha from the color, so the base paint's alpha is put
                    // back afterward.
                    paint.setAlpha(getAlpha());
                    // A PorterDuff filter on the base is swapped for one tinting with the resolved
                    // color in SRC_IN mode; any other filter stays as copied.
                    if (getColorFilter() instanceof PorterDuffColorFilter) {
                        paint.setColorFilter(new PorterDuffColorFilter(color.intValue(), PorterDuff.Mode.SRC_IN));
                    }
                    this.paintCache.put(color, paint);
                }
                return paint;
            }
        }
        return this;
    }

    public void clearCache() {
        this.paintCache.clear();
    }

    public void setColorResolver(ColorResolver colorResolver) {
        this.colorResolver = colorResolver;
        clearCache();
    }
}
