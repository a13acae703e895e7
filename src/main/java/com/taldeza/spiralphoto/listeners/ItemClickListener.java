package com.taldeza.spiralphoto.listeners;

/**
 * Callbacks receive the tag of the view that was clicked or long-clicked.
 */
public interface ItemClickListener {
    public void onItemClick(Object tag);
    public void onItemLongClick(Object tag);
}
