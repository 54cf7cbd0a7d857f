package cn.com.zalrivik.venvy.model.ad;

/**
 * One page a web-page ad may open; pages are picked at random by weight.
 */
public class WebPageItem {
    private String url;
    /**
     * Relative weight. For example, weights 1 and 3 open the second page three times in four.
     */
    private double weight;

    public String getUrl() {
        return url;
    }

    public double getWeight() {
        return weight;
    }
}
