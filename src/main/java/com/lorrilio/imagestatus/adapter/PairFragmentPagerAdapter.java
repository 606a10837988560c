/*
 * Pages two shadow tabs in a ViewPager, taking the tab count and titles from the list passed in.
 * It creates a new fragment for position 0 or 1. Each fragment the pager instantiates is held by
 * weak reference under its position, and that entry is removed when the pager destroys the item.
 */
package com.lorrilio.imagestatus.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrilio.imagestatus.editor.FontShadowTabFragment;
import com.lorrilio.imagestatus.editor.ShadowColorTabFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PairFragmentPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<WeakReference<Fragment>> fragmentRefs;
    private ArrayList<String> titles;

    public PairFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        super(fragmentManager, 1);
        this.fragmentRefs = new SparseArray<>();
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The reference is dropped before the superclass detaches the fragment, so the map holds
        // only pages that are currently instantiated.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FontShadowTabFragment();
            case 1:
                return new ShadowColorTabFragment();
        }
        // Any position past 1 returns null, so the titles list must have at most two entries.
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns the fragment the manager already holds for this position, if
        // there is one, and calls getItem only otherwise. Holding it weakly does not keep the
        // fragment alive after the manager lets it go.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }
}
