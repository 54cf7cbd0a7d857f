package cn.com.zalrivik.venvy.model.event;

import java.util.List;

import cn.com.zalrivik.venvy.model.vote.VoteOption;

/**
 * Live vote results. The two vote views name its members differently: the tag id is also the
 * prefs name, the vote tag id is also the ad id, and the options are also the vote options.
 */
public class VoteEvent {
    /**
     * Each member has two getters that read the same field, so both vote views see the same
     * values.
     */
    private String tagId;
    private String voteTagId;
    /**
     * Null when the event carries no options.
     */
    private List<VoteOption> options;

    public String getTagId() {
        return tagId;
    }

    public String getPrefName() {
        return tagId;
    }

    public String getVoteTagId() {
        return voteTagId;
    }

    public String getAdId() {
        return voteTagId;
    }

    public List<VoteOption> getOptions() {
        return options;
    }

    public List<VoteOption> getVoteOptions() {
        return options;
    }
}
