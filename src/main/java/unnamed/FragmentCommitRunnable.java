package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentCommitRunnable implements Runnable {

    public final FragmentStateAdapter adapter;

    /**
     * Posted work that clears the adapter's j flag and then calls p, in that order.
     */
    public FragmentCommitRunnable(FragmentStateAdapter fragmentStateAdapter) {
        this.adapter = fragmentStateAdapter;
    }

    @Override
    public final void run() {
        FragmentStateAdapter adapter = this.adapter;
        adapter.j = false;
        adapter.p();
    }

}
