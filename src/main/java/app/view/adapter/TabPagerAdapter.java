/*
 * Pager adapter over a fixed list of fragments, with optional page titles.
 */
package app.view.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Set from outside. When null, every title is "". Otherwise the list must have an entry for
     * each page position.
     */
    public List<String> titles;
    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
