/*
 * Declares an abstract adapter with an item count and a view check; its static destroyItem always
 * throws UnsupportedOperationException.
 */
package cn.com.zalrivik.venvy.view;

public abstract class AbstractItemAdapter{
	public static void destroyItem()
	{
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}

	public abstract int getCount();

	public abstract boolean isViewFromObject();
}
