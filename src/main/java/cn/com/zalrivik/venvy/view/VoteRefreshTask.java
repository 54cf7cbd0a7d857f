package cn.com.zalrivik.venvy.view;

/**
 * Clears the vote container and builds the results of the current ad again.
 */
final class VoteRefreshTask implements Runnable {
    final VoteAdView owner;

    VoteRefreshTask(VoteAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Old views are removed first, so the results are not added beside the form.
        owner.voteContainer.removeAllViews();
        owner.buildResultView(owner.currentAd, true);
    }
}
