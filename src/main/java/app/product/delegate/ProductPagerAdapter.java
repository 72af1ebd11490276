/*
 * Fragment pager over a caller-assigned fragments list. It reports zero pages until the list is
 * set and returns fragments by position, so positions must lie within the list.
 */
package app.product.delegate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public ProductPagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }
}
