package app.product.delegate;

import androidx.fragment.app.Fragment;

import java.util.List;

public class ProductPagerAdapter extends d.k.a.m_2 {
    public List<Fragment> fragments;

    public ProductPagerAdapter(d.k.a.f_2 fm) {
        super(fm, 1);
    }

    @Override
    public int getCount() {
        // Zero pages until fragments is assigned.
        return this.fragments == null ? 0 : this.fragments.size();
    }
}
