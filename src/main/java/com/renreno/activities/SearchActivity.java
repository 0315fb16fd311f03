/*
 * Hosts the search flow as fragments: the form first, then the results list, then a found user's
 * pets. SearchResultFragment lists the rows stored under UserSearchResult.URI through a
 * CursorLoader. It reloads whenever that URI is notified, so results stored by the search while
 * the list is open show up.
 */
package com.renreno.activities;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.db.ContentDescriptor;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.renreno.R;
import com.renreno.fragments.RenrenoSearchFragment;
import com.renreno.fragments.profile.PetsFragment;
import com.renreno.views.adapters.RenrenoSearchResultAdapter;

/**
 * The search form, then its results, then what a result opens.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragments, so the form is added only the
        // first time.
        if (savedInstanceState == null) {
            startFragment(new RenrenoSearchFragment(), false);
        }
    }

    public void openSearchResult() {
        startFragment(new SearchResultFragment(), true);
    }

    public void openUserProfile(int userId) {
        startFragment(PetsFragment.newInstance(userId), true);
    }

    /**
     * The stored results, refilled as the search stores them.
     */
    public static class SearchResultFragment extends BaseTitledFragment implements LoaderManager.LoaderCallbacks<Cursor> {
        private RenrenoSearchResultAdapter mAdapter;
        private ContentObserver mObserver;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView listView = new ListView(inflater.getContext());
            listView.setId(android.R.id.list);
            // No cursor yet; onLoadFinished supplies it.
            mAdapter = new RenrenoSearchResultAdapter(getActivity(), getSpiceManager(), null, 0);
            listView.setAdapter(mAdapter);
            // the loader watches a cursor only once it is filled, so results stored meanwhile are watched for here
            mObserver = getLoaderManager().initLoader(0, null, this).new ForceLoadContentObserver();
            // false means only notifications for this exact URI, not for URIs under it, trigger a
            // reload.
            getActivity().getContentResolver().registerContentObserver(ContentDescriptor.UserSearchResult.URI, false, mObserver);
            return listView;
        }

        @Override
        public void onDestroyView() {
            // Paired with the register in onCreateView; without it, each new view would leave one
            // more observer behind.
            getActivity().getContentResolver().unregisterContentObserver(mObserver);
            super.onDestroyView();
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // All rows, ordered by _id.
            return new CursorLoader(getActivity(), ContentDescriptor.UserSearchResult.URI, null, null, null, "_id");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // swapCursor leaves the old cursor open, and the CursorLoader closes it.
            mAdapter.swapCursor(cursor);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the cursor before the loader closes it.
            mAdapter.swapCursor(null);
        }

        @Override
        public String getTitle() {
            return getString(R.string.search_results);
        }
    }
}
