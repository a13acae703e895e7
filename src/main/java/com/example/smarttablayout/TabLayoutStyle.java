package com.example.smarttablayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.layout.EditorItem;

import java.util.List;

/**
 * The tab strips of the app's pagers: the layout holding the SmartTabLayout, and how its tabs look.
 */
public enum TabLayoutStyle {
    BASIC(R.layout.tab_layout_basic),
    STICKER_TABS(R.layout.tab_layout_stickers);

    public final int layoutResId;

    TabLayoutStyle(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * BASIC keeps the library's text tabs (page titles); STICKER_TABS shows each sticker
     * category's icon, in the order of EditorItem's sticker list (the pager's pages).
     */
    public void setup(final SmartTabLayout layout) {
        // STICKER_TABS is the only style that replaces the tab views; every other style keeps
        // whatever tabs the layout already has.
        switch (this) {
            case STICKER_TABS: {
                final LayoutInflater inflater = LayoutInflater.from(layout.getContext());
                // Read once, when setup runs. A tab's position indexes this list, so the list must
                // hold at least as many items as the pager has pages, or get throws.
                final List<EditorItem> categories = EditorItem.Companion.getInstance().getStickerlist();
                layout.setCustomTabView(new SmartTabLayout.TabProvider() {
                    @Override
                    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                        // The container is passed only for the layout params. The view is returned
                        // unattached, for the strip to add.
                        ImageView icon = (ImageView) inflater.inflate(R.layout.tab_sticker_icon, container, false);
                        icon.setImageResource(categories.get(position).getResourceId());
                        return icon;
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
