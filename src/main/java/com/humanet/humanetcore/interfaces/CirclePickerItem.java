package com.humanet.humanetcore.interfaces;

import com.humanet.humanetcore.model.ILocationModel;

/**
 * An entry of a picker: its id, its title and its image URI (such as "drawable://id"), if any.
 */
public interface CirclePickerItem extends ILocationModel {
    String getDrawable();
}
