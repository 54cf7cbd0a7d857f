/*
 * Runnable that sets its VoteAdView's voteEnabled flag to true, so onVoteEvent accepts events.
 */
package cn.com.zalrivik.venvy.view;

final class VoteEnableTask implements Runnable {
    final VoteAdView owner;

    VoteEnableTask(VoteAdView view) {
        owner = view;
    }

    @Override
    public final void run() {
        owner.voteEnabled = true;
    }
}
