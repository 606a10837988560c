/*
 * Pages three text-styling tabs, creating one fragment for each of positions 0 to 2 and taking the
 * count and titles from the given list. Fragments are tracked by weak reference while the pager
 * keeps them instantiated. styleSelectedTab and styleUnselectedTab recolor a tab's custom view, so
 * the caller marks the current tab with the first and the others with the second.
 */
package com.lorrilio.imagestatus.adapter;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrilio.imagestatus.editor.FontAdjustTabFragment;
import com.lorrilio.imagestatus.editor.FontFamilyTabFragment2;
import com.lorrilio.imagestatus.editor.SpacingTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TriTabPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<WeakReference<Fragment>> fragmentRefs;
    private ArrayList<String> titles;

    public TriTabPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page is resumed.
        super(fragmentManager, 1);
        this.fragmentRefs = new SparseArray<>();
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The reference is removed before the superclass detaches the fragment, so the map holds
        // only live pages.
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
                return new FontAdjustTabFragment();
            case 1:
                return new FontFamilyTabFragment2();
            case 2:
                return new SpacingTabFragment();
        }
        // Positions past 2 return null, so the titles list must have at most three entries.
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass reuses a fragment the manager already holds and calls getItem only when
        // none exists.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * The tab at this position must carry a custom view with tv_custom_tab and iv_custom_tab. Text
     * and icon are both set to #000000.
     */
    public void styleSelectedTab(TabLayout tabLayout, int position) {
        View selectedTabView = tabLayout.getTabAt(position).getCustomView();
        TextView txt = selectedTabView.findViewById(R.id.tv_custom_tab);
        ImageView img = selectedTabView.findViewById(R.id.iv_custom_tab);
        txt.setTextColor(Color.parseColor("#000000"));
        img.setColorFilter(Color.parseColor("#000000"));
    }

    /**
     * Text and icon both become #aaaaaa. The same custom view ids are required as for the selected
     * style.
     */
    public void styleUnselectedTab(TabLayout tabLayout, int position) {
        View unSelectedTabView = tabLayout.getTabAt(position).getCustomView();
        TextView txt = unSelectedTabView.findViewById(R.id.tv_custom_tab);
        ImageView img = unSelectedTabView.findViewById(R.id.iv_custom_tab);
        txt.setTextColor(Color.parseColor("#aaaaaa"));
        img.setColorFilter(Color.parseColor("#aaaaaa"));
    }
}
