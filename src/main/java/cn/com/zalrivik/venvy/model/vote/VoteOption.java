package cn.com.zalrivik.venvy.model.vote;

/**
 * One option of a vote (or the like of a card ad). The count is text; setValue writes it too.
 */
public class VoteOption {
    private String id;
    private String title;
    /**
     * Stays text. setCount and setValue both replace it, so anything that adds to it must parse it
     * first.
     */
    private String count;
    private String tagValue;
    private String imageUrl;
    /**
     * Gson leaves it 0 when the reply has none.
     */
    private long timestamp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setValue(String count) {
        this.count = count;
    }

    public String getTagValue() {
        return tagValue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
