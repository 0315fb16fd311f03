/*
 * Shows a row of rating tabs in which every tab, whatever its title, holds a PeopleRatingFragment
 * loaded with that tab's rating type. Impl pairs each tab position with a server type and a title.
 * BaseTabsFragment asks this class for the titles and pages. Each page then sends a RatingRequest
 * for its type and lists the returned users as text rows. The type travels from the tab to the
 * request through the page's arguments bundle.
 */
package com.humanet.humanetcore.fragments.balance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.RatingRequest;
import com.humanet.humanetcore.fragments.base.BaseListFragment;
import com.humanet.humanetcore.fragments.base.BaseTabsFragment;
import com.humanet.humanetcore.model.UserFinded;
import com.humanet.humanetcore.modules.BalanceUtil;
import com.renreno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ratings: one tab a rating type, each page from getFragmentForTabPosition.
 */
public class RatingsTabFragment extends BaseTabsFragment {
    /**
     * There is one Impl per screen, and the tab pages read their types from it through getImpl.
     */
    private final Impl mImpl = new Impl();

    @Override
    protected int[] getTabTitles() {
        // The length of this array sets the tab count, so TYPES must have at least as many
        // entries, or getRatingType throws for the later tabs.
        return Impl.TITLES;
    }

    protected Impl getImpl() {
        return mImpl;
    }

    /**
     * The people's rating; the app may rate other things on other tabs.
     */
    @Override
    protected Fragment getFragmentForTabPosition(int position) {
        // Position 1, for example, gives a PeopleRatingFragment that asks for "pets".
        return PeopleRatingFragment.newInstance(getImpl().getRatingType(position));
    }

    @Override
    public String getTitle() {
        return getString(R.string.balance_category_type_rating);
    }

    /**
     * The rating type of each tab, as the server names it.
     */
    public static class Impl {
        /**
         * TYPES and TITLES are parallel arrays: index i is both tab i's server type and its title.
         */
        static final String[] TYPES = {"people", "pets"};
        static final int[] TITLES = {R.string.rating_people, R.string.rating_pets};

        public String getRatingType(int position) {
            return TYPES[position];
        }
    }

    /**
     * One tab's rating, best first, a row an item.
     */
    public abstract static class RatingFragment<T> extends BaseListFragment {

        /**
         * Stores the type under RatingRequest.TYPE, the key that onViewCreated reads back, so
         * pages must be built through here to have their arguments.
         */
        protected static <F extends RatingFragment<?>> F withType(F fragment, String ratingType) {
            Bundle args = new Bundle();
            args.putString(RatingRequest.TYPE, ratingType);
            fragment.setArguments(args);
            return fragment;
        }

        protected abstract Class<T[]> getRowsType();

        protected abstract String toRow(T item);

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RatingRequest<T[]> request = new RatingRequest<>(getRowsType(), getArguments().getString(RatingRequest.TYPE));
            getSpiceManager().execute(request, new SimpleRequestListener<T[]>() {
                @Override
                public void onRequestSuccess(T[] items) {
                    // The rows keep the order of the returned array, and each item becomes one
                    // text row through toRow.
                    List<String> rows = new ArrayList<>();
                    for (T item : items) {
                        rows.add(toRow(item));
                    }
                    setItems(rows);
                }
            });
        }

        @Override
        public String getTitle() {
            // A null title stops BaseTitledFragment.onResume from setting the activity title, so
            // the tabs screen keeps its own title.
            return null;
        }
    }

    public static class PeopleRatingFragment extends RatingFragment<UserFinded> {

        public static PeopleRatingFragment newInstance(String ratingType) {
            return withType(new PeopleRatingFragment(), ratingType);
        }

        @Override
        protected Class<UserFinded[]> getRowsType() {
            return UserFinded[].class;
        }

        @Override
        protected String toRow(UserFinded user) {
            // A null last name gives the first name alone, such as "Ann"; otherwise both names are
            // joined by a space, as in "Ann Lee".
            String name = user.getLastName() == null ? user.getFirstName() : user.getFirstName() + " " + user.getLastName();
            return App.getInstance().getString(R.string.rating_row, name, BalanceUtil.balanceToString(user.getRating()));
        }
    }
}
