package cn.com.oblenex.venvy.task;

import java.util.ArrayDeque;

/**
 * The executor's queue of waiting tasks. The capacity is only the starting size, 0 included:
 * SerialExecutor keeps the limit itself.
 */
final class TaskDeque extends ArrayDeque {
    TaskDeque(int capacity) {
        // ArrayDeque grows as needed and throws NullPointerException for null elements.
        super(capacity);
    }
}
