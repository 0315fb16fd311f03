/*
 * Holds one tags field and, when asked, adds its text under "tags" to the search arguments.
 */
package com.humanet.humanetcore.views.widgets.search;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.views.behaviour.IGrabSearchInfo;
import com.octo.android.robospice.SpiceManager;
import com.renreno.R;

/**
 * The content criteria: the tags of what the user publishes.
 */
public class SearchContentLayout extends LinearLayout implements IGrabSearchInfo {
    private final EditText mTagsEditText;

    public SearchContentLayout(Context context, SpiceManager spiceManager, LoaderManager loaderManager) {
        super(context);
        mTagsEditText = new EditText(context);
        // With an id, the field's text is saved and restored with the view state.
        mTagsEditText.setId(R.id.tags);
        mTagsEditText.setHint(R.string.search_tags);
        addView(mTagsEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void grabSearchInfo(ArgsMap outState) {
        // Only non-empty text is sent, and it is not trimmed, so text of spaces alone is sent as
        // it is.
        if (!TextUtils.isEmpty(mTagsEditText.getText())) {
            outState.put("tags", mTagsEditText.getText().toString());
        }
    }
}
