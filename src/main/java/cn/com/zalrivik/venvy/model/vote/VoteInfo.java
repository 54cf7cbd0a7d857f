package cn.com.zalrivik.venvy.model.vote;

import java.util.List;

/**
 * A vote's options and the time after which its results show.
 */
public class VoteInfo {
    private List<VoteOption> options;
    private TimeInfo timeInfo;

    public List<VoteOption> getOptions() {
        return options;
    }

    public void setOptions(List<VoteOption> options) {
        this.options = options;
    }

    public TimeInfo getTimeInfo() {
        return timeInfo;
    }

    /**
     * The vote's end time (also read as its time), e.g. "2020-01-01T10:00:00.000Z".
     */
    public static class TimeInfo {
        /**
         * Text as the server sends it. The trailing Z marks UTC.
         */
        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public String getTime() {
            return endTime;
        }
    }
}
