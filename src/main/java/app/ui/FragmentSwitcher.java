/*
 * Shows one fragment out of a list inside a single container. selectFragment adds every fragment
 * to the container in one transaction and hides all but the one at position; showFragment then
 * switches visibility among fragments already added. A null or empty list is ignored by both.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher {
    public FragmentManager fragmentManager;
    public int containerId;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void selectFragment(List<Fragment> fragments, int position) {
        if (fragments == null) return;
        if (fragments.size() == 0) return;
        FragmentTransaction tx = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // Each call adds every fragment again, so it expects none of them to be added yet;
            // showFragment is the method for later switches.
            tx.add(containerId, f);
            if (i != position) {
                tx.hide(f);
            }
        }
        // commit() schedules the transaction rather than running it at once, and it throws if the
        // host has already saved its state.
        tx.commit();
    }

    public void showFragment(List<Fragment> fragments, int position) {

        if (fragments == null) {
            return;
        }

        if (fragments.size() == 0) {
            return;
        }
        FragmentTransaction tx = fragmentManager.beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // Only the fragment at position is shown. An out-of-range position hides every
            // fragment.
            if (position == i) {
                tx.show(f);
            } else {
                tx.hide(f);
            }
        }
        tx.commit();
    }


}
