package com.humanet.humanetcore.events;

/**
 * A screen that the menu marks while it is shown.
 */
public interface IMenuBindFragment {
    /**
     * The view id of the menu entry to mark.
     */
    int getSelectedMenuItem();
}
