/*
 * Builds a scrollable search form that stacks a profile section, a questionnaire section, a bold
 * title bar and a content section in one vertical column. grabSearchInfo collects search arguments
 * from the three sections into one shared ArgsMap. The sections exist only when the three-argument
 * constructor is used, and grabSearchInfo relies on them.
 */
package com.renreno.widgets.profile.search;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.LoaderManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.renreno.R;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.views.behaviour.IGrabSearchInfo;
import com.humanet.humanetcore.views.widgets.search.SearchContentLayout;
import com.humanet.humanetcore.views.widgets.search.SearchProfileLayout;
import com.humanet.humanetcore.views.widgets.search.SearchQuestionnaireLayout;
import com.octo.android.robospice.SpiceManager;

public class SearchAllLayout extends ScrollView implements IGrabSearchInfo {

	private SearchProfileLayout mSearchProfileLayout;
	private SearchQuestionnaireLayout mSearchQuestionnaireLayout;
	private SearchContentLayout mSearchContentLayout;

	/**
	 * Adds no child views and leaves all three section fields unset, so grabSearchInfo needs an
	 * instance built with the three-argument constructor.
	 */
	public SearchAllLayout(Context context) {
		super(context);
	}

	/**
	 * The SpiceManager goes to the profile and content sections, and the LoaderManager goes only
	 * to the content section. The order of the addView calls below fixes the top-to-bottom order
	 * on screen.
	 */
	public SearchAllLayout(Context context, SpiceManager spiceManager, LoaderManager loaderManager) {
		super(context);
		mSearchProfileLayout = new SearchProfileLayout(context, spiceManager);
		mSearchQuestionnaireLayout = new SearchQuestionnaireLayout(context);
		mSearchContentLayout = new SearchContentLayout(context, spiceManager, loaderManager);

		LinearLayout rootLayout = new LinearLayout(context);
		// A ScrollView may host only one direct child, so every section is wrapped in this single
		// vertical LinearLayout.
		addView(rootLayout);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(mSearchProfileLayout);
		rootLayout.addView(mSearchQuestionnaireLayout);
		rootLayout.addView(getContentTitleLayout());
		rootLayout.addView(mSearchContentLayout);
	}

	/**
	 * Each section writes its own arguments into the same outState, in order: profile,
	 * questionnaire, then content.
	 */
	@Override
	public void grabSearchInfo(ArgsMap outState) {
		mSearchProfileLayout.grabSearchInfo(outState);
		mSearchQuestionnaireLayout.grabSearchInfo(outState);
		mSearchContentLayout.grabSearchInfo(outState);
	}

	/**
	 * The title bar's padding and margins are plain pixel values, not dp, so its spacing changes
	 * with screen density while the 18sp text scales.
	 */
	private LinearLayout getContentTitleLayout() {
		LinearLayout layout = new LinearLayout(getContext());
		TextView textView = new TextView(getContext());
		textView.setText(getContext().getResources().getString(R.string.search_tab_content));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setAllCaps(true);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setGravity(Gravity.CENTER);
		// TableRow.LayoutParams is a subclass of LinearLayout.LayoutParams, so the enclosing
		// LinearLayout accepts it and the text spans the full width.
		textView.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.addView(textView);
		layout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
		layout.setPadding(0, 20, 0, 20);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(20, 10, 20, 0);
		layout.setLayoutParams(layoutParams);
		return layout;
	}
}
