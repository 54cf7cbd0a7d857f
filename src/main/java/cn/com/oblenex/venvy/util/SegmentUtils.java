package cn.com.oblenex.venvy.util;

import android.text.TextUtils;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;

import java.util.List;

public final class SegmentUtils {

    /**
     * Returns 0 to 4 for SuperHD, HD, MP4-HD, MP4-SD or SD; the search runs from SuperHD down when
     * hasSuperHD is set, otherwise from SD up.
     */
    public static int getDefaultQuality(List mSuperHDs, List mHDs, List mMp4HDs, List mMp4SDs, List mSDs, boolean hasSuperHD) {
        int firstNonEmpty = 0;
        if (hasSuperHD) {
            if (mSuperHDs.size() == 0) {
                if (mHDs.size() == 0) {
                    if (mMp4HDs.size() == 0) {
                        if (mMp4SDs.size() == 0) {
                            if (mSDs.size() != 0) {
                                // When every list is empty the result stays 0 in both search
                                // orders.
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
        } else if (mSDs.size() == 0) {
            if (mMp4SDs.size() == 0) {
                if (mMp4HDs.size() == 0) {
                    if (mHDs.size() == 0) {
                        if (mSuperHDs.size() != 0) {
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
     * Adds up the seconds strings as milliseconds; items "12.5" and "3" give 15500.
     */
    public static int getTotalDuration(List list) {
        int totalDurationTime = 0;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // Items with an empty seconds string are skipped; text that is not a number
                    // makes Float.valueOf throw.
                    String time = ((VideoSDKParseSDItem) list.get(i)).getSeconds();
                    if (!TextUtils.isEmpty(time)) {
                        totalDurationTime = (int) (Float.valueOf(((VideoSDKParseSDItem) list.get(i)).getSeconds()) * 1000.0F + totalDurationTime);
                    }
                }
            }
        }
        return totalDurationTime;
    }
}
