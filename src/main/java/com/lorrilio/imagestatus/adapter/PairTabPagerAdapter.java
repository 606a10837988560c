/*
 * Pages a color palette tab and a gradient tab, taking the tab count and titles from the list
 * passed in. Fragments are recorded by weak reference as the pager instantiates them and removed
 * as it destroys them. getFragment hands callers the live fragment for a position, or null when
 * that page is not instantiated or has been collected.
 */
package com.lorrilio.imagestatus.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrilio.imagestatus.editor.ColorPaletteFragment;
import com.lorrilio.imagestatus.editor.GradientFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PairTabPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<WeakReference<Fragment>> fragmentRefs;
    private ArrayList<String> titles;

    public PairTabPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page is resumed.
        super(fragmentManager, 1);
        this.fragmentRefs = new SparseArray<>();
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed first, so getFragment returns null for a page that is being torn
        // down.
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
                return new ColorPaletteFragment();
            case 1:
                return new GradientFragment();
        }
        // Positions past 1 return null, so the titles list must have at most two entries.
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass reuses a fragment the manager already holds and calls getItem only when
        // there is none. The map therefore tracks the instance actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Nullable
    public Fragment getFragment(int position) {
        final WeakReference<Fragment> wr = fragmentRefs.get(position);
        if (wr != null) {
            return wr.get();
        } else return null;
    }
}
