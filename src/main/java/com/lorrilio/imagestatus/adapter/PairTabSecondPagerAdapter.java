/*
 * Pages two shadow tabs, creating one fragment for position 0 or 1 and taking the count and titles
 * from the given list. As the pager instantiates and destroys pages, each fragment is recorded and
 * then forgotten by weak reference under its position.
 */
package com.lorrilio.imagestatus.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrilio.imagestatus.editor.ShadowColorFragment;
import com.lorrilio.imagestatus.editor.ShadowTabFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PairTabSecondPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<WeakReference<Fragment>> fragmentRefs;
    private ArrayList<String> titles;

    public PairTabSecondPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page is resumed.
        super(fragmentManager, 1);
        this.fragmentRefs = new SparseArray<>();
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the reference before the superclass detaches the fragment keeps the map limited
        // to instantiated pages.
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
                return new ShadowTabFragment();
            case 1:
                return new ShadowColorFragment();
        }
        // Any position past 1 returns null, so the titles list must have at most two entries.
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns an existing fragment for this position when the manager has one
        // and calls getItem only otherwise. The weak reference does not extend that fragment's
        // life.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }
}
