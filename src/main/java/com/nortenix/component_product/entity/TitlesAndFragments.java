/*
 * Holds a list of titles and a list of Fragments together; the constructor stores both references
 * as given, with no check that their sizes match.
 */
package com.nortenix.component_product.entity;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 标题和Fragment
 *
 */
public class TitlesAndFragments {

    public List<String> titles;
    public List<Fragment> fragments;

    public TitlesAndFragments(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

}
