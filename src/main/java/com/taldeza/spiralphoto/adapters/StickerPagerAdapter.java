/*
 * Serves one StickerItemFragment per editor item to a view pager. The fragments are built once in
 * the constructor, one per index from 0 to n-1, and later looked up by position. The page count is
 * fixed at construction, and no page has a title.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldeza.spiralphoto.fragments.StickerItemFragment;
import com.taldeza.spiralphoto.layout.EditorItem;

import java.util.ArrayList;
import java.util.List;

public class StickerPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private ArrayList<Fragment> fragments;
    private int count;

    public StickerPagerAdapter(FragmentManager fm, Context context, List<EditorItem> items) {
        super(fm);
        this.context = context;

        // The fragments field has no initializer, so this branch runs on every construction. Each
        // fragment is given only its index, not the item itself.
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
            for (int i = 0; i < items.size(); i++)
                fragments.add(StickerItemFragment.newInstance(i));
        }

        // The count is taken from the list's size now, so adding to or removing from the list
        // later does not change the number of pages.
        count = items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
