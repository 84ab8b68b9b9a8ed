/*
 * Fixed ring of 128 slots for coroutine Tasks. The producerIndex and consumerIndex counters are
 * masked with 127 to pick a slot. offerTask writes at the producer slot. poll claims the consumer
 * slot by a CAS on consumerIndex. tryStealAt removes a task from a given slot by a CAS on the slot
 * itself. Whoever takes a task nulls its slot, and poll skips a slot that a steal has already
 * emptied. blockingTasksInBuffer tracks the queued tasks whose task mode is 1.
 */
package scheduler.queue;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.Volatile;

import kotlinx.coroutines.scheduling.Task;

import org.jetbrains.annotations.Nullable;

public final class TaskQueue {

  public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater =
      AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
  public static final AtomicIntegerFieldUpdater producerIndexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
  public static final AtomicIntegerFieldUpdater consumerIndexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
  public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater =
      AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
  @Volatile private volatile int blockingTasksInBuffer;
  @Volatile private volatile int consumerIndex;
  @Volatile @Nullable private volatile Object lastScheduledTask;
  @Volatile private volatile int producerIndex;
  /**
   * The size must be a power of two for the & 127 masking to work. For example, counter 130 maps
   * to slot 2.
   */
  public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

  public final Task offerTask(Task task) {
    boolean blocking;
    // At 127 queued tasks the queue counts as full and returns the task itself. A null return
    // means the task was accepted.
    if (size() == 127) {
      return task;
    }
    // task mode 1 marks a blocking task
    if (task.taskContext.getTaskMode() == 1) {
      blocking = true;
    } else {
      blocking = false;
    }
    if (blocking) {
      // The blocking count is raised before the slot write, so a thread that takes the task can
      // decrement it.
      blockingTasksInBufferUpdater.incrementAndGet(this);
    }
    AtomicIntegerFieldUpdater indexUpdater = producerIndexUpdater;
    int index = indexUpdater.get(this) & 127;
    // Yields until whichever thread claimed the slot's previous task has nulled the slot.
    while (true) {
      if (this.buffer.get(index) == null) {
        break;
      }
      Thread.yield();
    }
    // The slot is filled before producerIndex advances, so a reader that sees the new index finds
    // the task in place.
    this.buffer.lazySet(index, task);
    indexUpdater.incrementAndGet(this);
    return null;
  }

  public final int size() {
    // For example, producer 10 and consumer 7 give a size of 3.
    return producerIndexUpdater.get(this) - consumerIndexUpdater.get(this);
  }

  public final Task poll() {
    int consumed;
    boolean blocking;
    while (true) {
      AtomicIntegerFieldUpdater indexUpdater = consumerIndexUpdater;
      consumed = indexUpdater.get(this);
      if (consumed - producerIndexUpdater.get(this) == 0) {
        return null;
      }
      int index = consumed & 127;
      // A lost CAS means another consumer took this index, so the loop rereads it.
      if (indexUpdater.compareAndSet(this, consumed, consumed + 1)) {
        Task task = (Task) this.buffer.getAndSet(index, null);
        // A null slot means a stealer already took the task. The index has still advanced, so the
        // loop moves on.
        if (task == null) {
          continue;
        } else {
          if (task.taskContext.getTaskMode() == 1) {
            blocking = true;
          } else {
            blocking = false;
          }
          if (blocking) {
            blockingTasksInBufferUpdater.decrementAndGet(this);
          }
          return task;
        }
      }
    }
  }

  /**
   * The index i is any counter value and is masked here. The method returns null when the slot is
   * empty, when the task's mode does not match, or when another thread takes the task first.
   */
  public final Task tryStealAt(int i, boolean onlyBlocking) {
    boolean matched;
    int index = i & 127;
    AtomicReferenceArray atomicReferenceArray = this.buffer;
    Task task = (Task) atomicReferenceArray.get(index);
    if (task == null) {
      return null;
    }
    if (task.taskContext.getTaskMode() == 1) {
      matched = true;
    } else {
      matched = false;
    }
    // onlyBlocking true takes only mode-1 tasks, and false takes only other tasks.
    if (matched != onlyBlocking) {
      return null;
    }
    while (true) {
      // The CAS is retried while the slot still holds the same task, and the loop stops once the
      // slot holds anything else.
      if (atomicReferenceArray.compareAndSet(index, task, null)) {
        matched = true;
        break;
      } else if (atomicReferenceArray.get(index) != task) {
        matched = false;
        break;
      }
    }
    if (!matched) {
      return null;
    }
    // Only a steal of a blocking task lowers the count. A non-blocking task was never counted, so
    // nothing is decremented for it.
    if (onlyBlocking) {
      blockingTasksInBufferUpdater.decrementAndGet(this);
    }
    return task;
  }
}
