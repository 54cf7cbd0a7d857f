package cn.com.zalrivik.venvy.model.ad;

/**
 * One image of an ad's content, with its two tracking urls.
 */
public class AdItem {
    private String url;
    /**
     * Null when the reply gives no tracking, so callers check it before asking for a tracker.
     */
    private Tracking tracking;

    public String getUrl() {
        return url;
    }

    public Tracking getTracking() {
        return tracking;
    }

    /**
     * The first tracker is also called the impression tracker and the second the display tracker.
     */
    public static class Tracking {
        /**
         * Gson fills these by field name, so the reply keys are "first" and "second" whatever
         * getter is used.
         */
        private AdLink first;
        private AdLink second;

        public AdLink getFirstTracker() {
            return first;
        }

        public AdLink getImpressionTracker() {
            return first;
        }

        public AdLink getSecondTracker() {
            return second;
        }

        public AdLink getDisplayTracker() {
            return second;
        }
    }
}
