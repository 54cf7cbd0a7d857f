/*
 * Orders vote options newest first by comparing the second timestamp to the first: timestamps 5
 * and 9 sort as 9, then 5.
 */
package cn.com.zalrivik.venvy.view;

import java.util.Comparator;

import cn.com.zalrivik.venvy.model.vote.VoteOption;

final class TimestampComparator implements Comparator {
	public final int compare(Object object1, Object object2) {// 实现接口中的方法
		VoteOption p1 = (VoteOption) object1; // 强制转换
		VoteOption p2 = (VoteOption) object2;
		return new Long(p2.getTimestamp()).compareTo(new Long(p1.getTimestamp()));
	}
}
