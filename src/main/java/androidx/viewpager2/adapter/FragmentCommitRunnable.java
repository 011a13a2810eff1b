package androidx.viewpager2.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentCommitRunnable implements Runnable {

    public final FragmentStateAdapter adapter;

    /**
     * Posted work that ends the adapter's grace period and then collects its fragments, in that order.
     */
    public FragmentCommitRunnable(FragmentStateAdapter fragmentStateAdapter) {
        this.adapter = fragmentStateAdapter;
    }

    @Override
    public final void run() {
        FragmentStateAdapter adapter = this.adapter;
        adapter.mIsInGracePeriod = false;
        adapter.gcFragments();
    }

}
