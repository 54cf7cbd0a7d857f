/*
 * Helpers over lists of parsed segment items: choosing a default quality index from five
 * per-resolution lists, and summing the items' seconds into a total in milliseconds.
 */
package cn.com.oblenex.venvy.util;

import android.text.TextUtils;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;

import java.util.List;

public final class SegmentUtils {

    /**
     * Returns 0 to 4 for the first non-empty of the 1080P, 720P, 480P, 320P or 240P lists; the
     * search runs from 1080P down when highToLow is set, otherwise from 240P up.
     */
    public static int getDefaultQuality(List list1080P, List list720P, List list480P, List list320P, List list240P, boolean highToLow) {
        // Stays 0 when all five lists are empty, so a result of 0 means either that 1080P matched
        // or that nothing did.
        int firstNonEmpty = 0;
        // Each list the search reaches has size() called on it, so a null list there throws
        // NullPointerException.
        if (highToLow) {
            if (list1080P.size() == 0) {
                if (list720P.size() == 0) {
                    if (list480P.size() == 0) {
                        if (list320P.size() == 0) {
                            if (list240P.size() != 0) {
                                firstNonEmpty = 4;
                            }
                        } else {
                            firstNonEmpty = 3;
                        }
                    } else {
                        firstNonEmpty = 2;
                    }
                } else {
                    firstNonEmpty = 1;
                }
            }
        } else if (list240P.size() == 0) {
            if (list320P.size() == 0) {
                if (list480P.size() == 0) {
                    if (list720P.size() == 0) {
                        if (list1080P.size() != 0) {
                            firstNonEmpty = 0;
                        }
                    } else {
                        firstNonEmpty = 1;
                    }
                } else {
                    firstNonEmpty = 2;
                }
            } else {
                firstNonEmpty = 3;
            }
        } else {
            firstNonEmpty = 4;
        }
        return firstNonEmpty;
    }

    /**
     * Adds up each item's seconds string, parsed as a float and scaled to milliseconds; items with
     * a null or empty seconds value are skipped, and a null or empty list gives 0.
     */
    public static int getTotalDuration(List list) {
        int totalDurationTime = 0;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String time = ((VideoSDKParseSDItem) list.get(i)).getSeconds();
                    if (!TextUtils.isEmpty(time)) {
                        // The running total is cast back to int after each addition, so fractions
                        // are dropped per item; seconds "1.5" then "2.25" give 1500 then 3750. A
                        // non-numeric string throws NumberFormatException.
                        totalDurationTime = (int) (Float.valueOf(((VideoSDKParseSDItem) list.get(i)).getSeconds()) * 1000.0F + totalDurationTime);
                    }
                }
            }
        }
        return totalDurationTime;
    }
}
