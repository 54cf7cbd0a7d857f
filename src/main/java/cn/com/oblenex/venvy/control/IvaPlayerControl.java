package cn.com.oblenex.venvy.control;

/**
 * What the player offers for the interactive overlay: showing and hiding its chain.
 */
public interface IvaPlayerControl {
    /**
     * Hides what showChain shows; the two are a pair.
     */
    void showChain();

    void hiddenChain();
}
