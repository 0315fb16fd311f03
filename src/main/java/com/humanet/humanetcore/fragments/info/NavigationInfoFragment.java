/*
 * Feeds the three SubItem entries to BasePickerFragment, which passes a picked entry's id to the
 * main activity for navigation. getSelectedMenuItem names the main menu entry this screen belongs
 * to.
 */
package com.humanet.humanetcore.fragments.info;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.events.IMenuBindFragment;
import com.humanet.humanetcore.fragments.base.BasePickerFragment;
import com.humanet.humanetcore.interfaces.CirclePickerItem;
import com.renreno.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Info menu picker offering info, feedback and vote entries.
 */
public class NavigationInfoFragment extends BasePickerFragment implements IMenuBindFragment {

    @Override
    protected ArrayList<CirclePickerItem> getItems() {
        // Builds a new list on each call, in enum order, which is the order the picker shows.
        return new ArrayList<CirclePickerItem>(Arrays.asList(SubItem.values()));
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_info);
    }

    @Override
    public int getSelectedMenuItem() {
        return R.id.navigation_info;
    }

    private enum SubItem implements CirclePickerItem {
        /**
         * Each entry's first value is the id that is sent for navigation when the entry is picked.
         */
        INFO(R.id.info, R.string.info, R.drawable.ic_info),
        FEEDBACK(R.id.feedback, R.string.feedback, R.drawable.ic_feedback),
        VOTE(R.id.vote, R.string.vote, R.drawable.ic_vote);

        private final int mId;
        private final int mTitle;
        private final int mDrawable;

        SubItem(int id, int title, int drawable) {
            mId = id;
            mTitle = title;
            mDrawable = drawable;
        }

        @Override
        public int getId() {
            return mId;
        }

        @Override
        public String getTitle() {
            // The title is read from the app's resources each time it is asked for; it is not
            // stored.
            return App.getInstance().getString(mTitle);
        }

        @Override
        public String getDrawable() {
            // Puts the resource id after the scheme as a number, in the URI form that the picker
            // loads images from.
            return "drawable://" + mDrawable;
        }
    }
}
