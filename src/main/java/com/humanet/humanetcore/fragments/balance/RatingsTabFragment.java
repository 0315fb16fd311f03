package com.humanet.humanetcore.fragments.balance;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.RatingRequest;
import com.humanet.humanetcore.fragments.base.BaseListFragment;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.model.UserFinded;
import com.humanet.humanetcore.modules.BalanceUtil;
import com.renreno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ratings: one tab a rating type, each page from getFragmentForTabPosition.
 */
public class RatingsTabFragment extends BaseTitledFragment {
    private final Impl mImpl = new Impl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewPager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragmentForTabPosition(position);
            }

            @Override
            public int getCount() {
                return Impl.TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(Impl.TITLES[position]);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabhost)).setupWithViewPager(pager);
        return view;
    }

    protected Impl getImpl() {
        return mImpl;
    }

    /**
     * The people's rating; the app may rate other things on other tabs.
     */
    protected Fragment getFragmentForTabPosition(int position) {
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
            String name = user.getLastName() == null ? user.getFirstName() : user.getFirstName() + " " + user.getLastName();
            return App.getInstance().getString(R.string.rating_row, name, BalanceUtil.balanceToString(user.getRating()));
        }
    }
}
