/*
 * Assorted helpers for dates, JSON, color strings and a persisted client id. getClientId and
 * getTimeDifference work through Prefs: the id is built once from the current time corrected by
 * the saved clock difference and then stored, and the difference itself is computed once from a
 * saved server time.
 */
package cn.com.zalrivik.venvy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public final class Utils {
    /**
     * One shared formatter; SimpleDateFormat is not thread-safe, so concurrent users need their
     * own copy or synchronization.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(Date date1, Date date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting and reparsing at second precision drops milliseconds from both dates; on
            // a parse failure the dates are used as they stand.
            date1 = format.parse(format.format(date1));
            date2 = format.parse(format.format(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        // Elapsed milliseconds divided by 86,400,000 truncate toward zero, e.g. 36 hours gives 1
        // and minus 36 hours gives -1.
        long betweenDays = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    public static <T> String toJsonString(Map<String, T> map) {
        return new JSONObject(map).toString();
    }

    public static boolean isAfter(Date time1, Date time2) {
        // Strictly later: equal dates return false.
        return time1.compareTo(time2) > 0;
    }

    /**
     * Converts an "rgba(r,g,b,a)" string into "#aarrggbb" in lowercase hex, e.g.
     * "rgba(255,0,16,0.5)" gives alpha 127 and so "#7fff0010".
     */
    public static String rgbaToHex(String rgbaString) {
        String hex = null;
        try {
            rgbaString = rgbaString.replace("rgba(", "");
            rgbaString = rgbaString.replace(")", "");
            // Integer channels must have no spaces; any parse error or fewer than four parts makes
            // the method return null.
            String[] channels = rgbaString.split(",");
            // Alpha is scaled to 0..255 and truncated, so 1.0 gives ff.
            int a = (int) (Double.valueOf(channels[3]) * 255);
            String as = Integer.toHexString(a);
            String r = Integer.toHexString((Integer.valueOf(channels[0])));
            String g = Integer.toHexString((Integer.valueOf(channels[1])));
            String b = Integer.toHexString((Integer.valueOf(channels[2])));
            as = as.length() == 1 ? 0 + as : as;
            r = r.length() == 1 ? 0 + r : r;
            g = g.length() == 1 ? 0 + g : g;
            b = b.length() == 1 ? 0 + b : b;
            hex = "#" + as + r + g + b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hex;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getClientId(Context context) {
        String clientId = Prefs.getString(context, "Video++clientID");
        // An id is generated only when none is saved, so later calls return the stored one.
        if (TextUtils.isEmpty(clientId)) {
            // The id is the corrected millisecond time in decimal followed by the generated
            // suffix.
            clientId = String.valueOf((getTimeDifference(context) + System.currentTimeMillis()))
                    + IvaIdentityUtil.generateId();
            Prefs.saveString(context, "Video++clientID", clientId);
        }
        return clientId;
    }

    public static long getTimeDifference(Context context) {
        long timeDifference = 0;
        long savedDifference = Prefs.getLong(context, "timedifference");
        // A saved difference is returned as is; it is never recomputed once stored.
        if (savedDifference != -1) {
            return savedDifference;
        }
        try {
            long serverTime = Prefs.getLong(context, "serverTime");
            // Without a saved server time 0 is returned and nothing is stored, so the next call
            // tries again.
            if (serverTime != -1) {
                // Only the size of the gap is kept, not which clock is ahead; e.g. 5000 ms apart
                // saves 5000, while 2000 apart saves 0.
                timeDifference = Math.abs(serverTime - System.currentTimeMillis());
                // Differences of 3 seconds or less are ignored.
                timeDifference = (timeDifference <= 3000 ? 0 : timeDifference);
                Prefs.saveLong(context, "timedifference",
                        timeDifference);
            }
        } catch (Exception e) {
            timeDifference = 0;
        }
        return timeDifference;
    }
}
