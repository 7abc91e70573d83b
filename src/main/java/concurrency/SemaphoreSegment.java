/*
 * One fixed-size block of atomic cells, sized by SemaphoreUtils, linked to a previous segment
 * through the Segment base.
 */
package concurrency;

import java.util.concurrent.atomic.AtomicReferenceArray;

import concurrent.Segment;
import concurrent.Symbol;
import coroutines.CoroutineContext;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.cells = new AtomicReferenceArray(SemaphoreUtils.getSegmentSize());
    }

    @Override
    public int getSlotCount() {
        return SemaphoreUtils.getSegmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        Symbol value = SemaphoreUtils.getCancelledSymbol();
        this.getCells().set(index, value);
        this.onSlotCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
    }

    public final AtomicReferenceArray getCells() {
        return this.cells;
    }
}
