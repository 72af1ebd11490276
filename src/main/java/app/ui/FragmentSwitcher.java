package app.ui;

import androidx.fragment.app.Fragment;

import d.k.a.f_2;
import d.k.a.n_2;

import java.util.List;

public class FragmentSwitcher {
    public f_2 fragmentManager;
    public int containerId;

    public FragmentSwitcher(f_2 fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * A null or empty list returns before any transaction is opened. Every fragment goes to tx.a,
     * and all except position go to tx.c.
     */
    public void selectFragment(List<Fragment> fragments, int position) {
        if (fragments == null) return;
        if (fragments.size() == 0) return;
        n_2 tx = fragmentManager.a();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            tx.a(containerId, f);
            if (i != position) {
                tx.c(f);
            }
        }
        tx.b();
    }

    public void showFragment(List<Fragment> fragments, int position) {

        if (fragments == null) {
            return;
        }

        if (fragments.size() == 0) {
            return;
        }
        n_2 tx = fragmentManager.a();

        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // Only the fragment at position goes to tx.e. An out-of-range position sends every
            // fragment to tx.c.
            if (position == i) {
                tx.e(f);
            } else {
                tx.c(f);
            }
        }
        tx.b();
    }


}
