package cn.com.zalrivik.venvy.view;

/**
 * Binds the current ad again after a resume, so the new GO button is laid out and the form or
 * results match the stored state.
 */
final class DelayedShowTask implements Runnable {
    final VoteAdView owner;

    DelayedShowTask(VoteAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Nothing is bound while no ad is current, e.g. a resume before any ad.
        if (owner.currentAd != null) {
            owner.bind(owner.currentAd);
        }
    }
}
