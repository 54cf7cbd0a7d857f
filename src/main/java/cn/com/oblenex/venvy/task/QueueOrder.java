/*
 * Picks which end of the queue SerialExecutor.next takes: newest (LIFO) or oldest (FIFO).
 */
package cn.com.oblenex.venvy.task;

enum QueueOrder {
	LIFO, FIFO;
}
