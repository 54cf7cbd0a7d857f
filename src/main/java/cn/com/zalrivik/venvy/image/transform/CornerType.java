package cn.com.zalrivik.venvy.image.transform;

/**
 * Which corners ImageCropTransform rounds.
 */
public enum CornerType {
    /**
     * The only value. ImageCropTransform rounds all four corners whatever is passed, and the value
     * only enters its cache id.
     */
    ALL
}
