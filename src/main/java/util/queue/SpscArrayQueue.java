/*
 * Bounded single-producer single-consumer queue stored in an AtomicReferenceArray whose length is
 * a power of two, where a null slot means free. The producer alone updates producerIndex and
 * producerLookAhead, and the consumer alone updates consumerIndex. offer writes the element before
 * publishing the index, and poll reads the slot, advances its index and then nulls the slot to
 * free it.
 */
package util.queue;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.util.Pow2;

public final class SpscArrayQueue extends AtomicReferenceArray implements SimplePlainQueue {

  /**
   * The default is 4096 unless the system property overrides it.
   */
  private static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

  final int mask;
  final AtomicLong producerIndex;
  final AtomicLong consumerIndex;
  final int lookAheadStep;

  long producerLookAhead;

  public SpscArrayQueue(final int capacity) {
    super(Pow2.roundToPowerOfTwo(capacity));
    // For example, a capacity of 10 rounds to 16, so the mask is 15 and index 17 maps to slot 1.
    mask = length() - 1;
    producerIndex = new AtomicLong();
    consumerIndex = new AtomicLong();
    // The step uses the requested capacity; for example, 10 gives 2, and a capacity below 4 gives
    // 0, so only the current slot is checked.
    lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
  }

  @Override
  public boolean offer(final Object first, final Object second) {
    // Two single offers; SPSC has one producer, so they stay in order.
    return offer(first) && offer(second);
  }

  @Override
  public boolean offer(final Object e) {
    if (e == null) {
      throw new NullPointerException("Null is not a valid element");
    }

    final long currProducerIndex = producerIndex.get();
    final int offset = maskIndex(currProducerIndex, mask);

    // The consumer frees slots in order, so a free slot lookAheadStep ahead means every slot up to
    // it is free. Offers before producerLookAhead then skip the check; otherwise only the current
    // slot decides fullness.
    if (currProducerIndex >= producerLookAhead) {
      long pi = currProducerIndex + lookAheadStep;
      if (lvElement(maskIndex(pi, mask)) != null) {
        if (lvElement(offset) != null) {
          return false;
        }
      } else {
        producerLookAhead = pi;
      }
    }

    // Won't be visible as empty on poll() unless element is also visible
    soElement(offset, e);
    // Won't be visible as empty on poll() unless elements's update is visible
    soProducerIndex(currProducerIndex + 1);
    return true;
  }

  @Override
  public Object poll() {
    final long currentConsumerIndex = consumerIndex.get();
    final int offset = elementOffset(currentConsumerIndex);
    Object e = lvElement(offset);
    // The consumer never reads producerIndex: a null slot means the queue is empty.
    if (null == e) {
      return null;
    }

    soConsumerIndex(currentConsumerIndex + 1);
    // Nulling the slot is what frees it for the producer's fullness check.
    soElement(offset, null);

    return e;
  }

  @Override
  public void clear() {
    // The loop ends only when poll finds nothing and the two indices are equal.
    while (poll() != null || !isEmpty())
      ;
  }

  int elementOffset(long index) {
    return (int) index & mask;
  }

  int maskIndex(long index, int mask) {
    return (int) index & mask;
  }

  Object lvElement(int offset) {
    return get(offset);
  }

  void soConsumerIndex(long newIndex) {
    consumerIndex.lazySet(newIndex);
  }

  void soElement(int offset, Object e) {
    lazySet(offset, e);
  }

  void soProducerIndex(long newIndex) {
    producerIndex.lazySet(newIndex);
  }

  @Override
  public boolean isEmpty() {
    return producerIndex.get() == consumerIndex.get();
  }
}
