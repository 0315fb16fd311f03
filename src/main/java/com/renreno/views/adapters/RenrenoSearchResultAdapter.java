/*
 * Binds each row of a search-result cursor to a card layout. The layout shows a found user's
 * profile plus one card per skill and one per pet. newView inflates item_search, and a ViewHolder
 * caches its child views. bindView builds a RenrenoUserFinded from the cursor, loads that user's
 * skills and nurslings through DBImpl and fills the holder, bolding each value that matches one of
 * the user's "property~value" required pairs. Each clickable card carries a SearchTag, which
 * onClick reads to open the profile, a skill fragment or a pet video list. Skill titles come from
 * a SkillGroup array that is fetched through the SpiceManager and then cached.
 */
package com.renreno.views.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreno.R;
import com.renreno.activities.SearchActivity;
import com.renreno.api.request.database.SkillsRequest;
import com.renreno.db.DBImpl;
import com.renreno.fragments.PetVideoListFragment;
import com.renreno.fragments.profile.ViewSkillsFragment;
import com.renreno.models.RenrenoUserFinded;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.Nursling;
import com.renreno.models.SearchTag;
import com.renreno.models.SkillGroup;
import com.renreno.models.SkillSubGroup;
import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.model.Category;
import com.humanet.humanetcore.model.enums.Language;
import com.humanet.humanetcore.model.enums.VideoType;
import com.humanet.humanetcore.model.enums.selectable.Education;
import com.humanet.humanetcore.modules.BalanceUtil;
import com.humanet.humanetcore.utils.TimeIntervalConverter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.octo.android.robospice.SpiceManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Also acts as the click listener for every card it creates. The hosting Context must be a
 * SearchActivity for profile clicks and a BaseActivity for skill and pet clicks, because onClick
 * casts it to those types.
 */
public class RenrenoSearchResultAdapter extends CursorAdapter implements View.OnClickListener {

    /**
     * Plain string tags set on the views in newView. bindView later replaces the profile card's
     * tag with a SearchTag of type TAG_PROFILE, which is the value onClick matches.
     */
    private static final String TAG_PROFILE = "profile";
    private static final String TAG_SKILLS = "skills";
    private static final String TAG_PETS = "pets";

    LayoutInflater mLayoutInflater;
    Context mContext;
    /**
     * Holds only the row bound most recently, because every bindView overwrites it. It does not
     * describe any particular visible row.
     */
    RenrenoUserFinded mUserFinded;
    SpiceManager mSpiceManager;
    /**
     * Filled by the first successful SkillsRequest and then reused. While it is null,
     * fillSkillView issues a request instead of reading it.
     */
    SkillGroup[] mSkillGroups;

    /**
     * flags is passed through to CursorAdapter unchanged. spiceManager is used only for the
     * skill-title request in fillSkillView.
     */
    public RenrenoSearchResultAdapter(Context context, SpiceManager spiceManager, Cursor cursor, int flags) {
        super(context, cursor, flags);
        mLayoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mSpiceManager = spiceManager;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated against parent without attaching, so the row gets the parent's layout params
        // but is added by the list itself.
        RelativeLayout layout = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_search, parent, false);
        CardView profileView = (CardView) layout.findViewById(R.id.profile);
        profileView.setTag(TAG_PROFILE);
        profileView.setOnClickListener(this);

        // These containers keep plain String tags, which are not SearchTag instances, so onClick
        // ignores clicks on them and only the cards added inside respond.
        LinearLayout skillsContainer = (LinearLayout) layout.findViewById(R.id.skillsContainer);
        skillsContainer.setTag(TAG_SKILLS);
        LinearLayout petsContainer = (LinearLayout) layout.findViewById(R.id.petsContainer);
        petsContainer.setTag(TAG_PETS);
        skillsContainer.setOnClickListener(this);
        petsContainer.setOnClickListener(this);
        // the holder attaches itself to the layout as its tag
        new ViewHolder(layout);
        return layout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder was stored as the view's tag in newView, so a recycled view reuses the cached
        // lookups instead of searching its children on every bind.
        ViewHolder holder = (ViewHolder) view.getTag();
        mUserFinded = RenrenoUserFinded.fromCursor(cursor);
        // Skills and nurslings are not read from the cursor; they are fetched by user id through
        // DBImpl each time this row is bound.
        mUserFinded.setSkills(DBImpl.getSkillsByUserId(mUserFinded.getId()));
        mUserFinded.setNurslings(DBImpl.getNurslingsByUserId(mUserFinded.getId()));
        // Replaces the plain TAG_PROFILE string from newView so that a click can pass this user's
        // id to openUserProfile.
        holder.profileView.setTag(new SearchTag(TAG_PROFILE, mUserFinded.getId()));
        // The signed-in user's own row gets the selected colour on all three header cards. Both
        // branches set every colour so a recycled view never keeps the previous row's colour.
        if (mUserFinded.getId() == com.humanet.humanetcore.AppUser.getInstance().getUid()) {
            holder.profileView.setCardBackgroundColor(context.getResources().getColor(R.color.listItemSelected));
            holder.skillsHeader.setCardBackgroundColor(context.getResources().getColor(R.color.listItemSelected));
            holder.petsHeader.setCardBackgroundColor(context.getResources().getColor(R.color.listItemSelected));
        } else {
            holder.profileView.setCardBackgroundColor(context.getResources().getColor(R.color.listItemNotSelected));
            holder.skillsHeader.setCardBackgroundColor(context.getResources().getColor(R.color.listItemNotSelected));
            holder.petsHeader.setCardBackgroundColor(context.getResources().getColor(R.color.listItemNotSelected));
        }

        // An empty array lets the matching loops run with nothing to match, so no value is bolded
        // when the user has no required fields.
        String[] requiredFields = mUserFinded.getRequiredFields();
        if (requiredFields == null) {
            requiredFields = new String[]{};
        }

        // Example: with required pairs {"first_name~Anna"}, the first name Anna and the last name
        // Smith, this yields "<b>Anna</b> Smith", rendered bold by Html.fromHtml. A null name part
        // becomes an empty string.
        String name = validateRequired("first_name", mUserFinded.getFirstName(), requiredFields);
        String lastName = validateRequired("last_name", mUserFinded.getLastName(), requiredFields);
        holder.nameView.setText(Html.fromHtml(name + " " + lastName));

        // Country and city use the id-based overload, so a pair such as "id_city~5" bolds the city
        // only when its id is 5. The null checks come first because that overload returns null for
        // a null value.
        StringBuilder location = new StringBuilder();
        if (mUserFinded.getCountry() != null) {
            location
                    .append(validateRequired(
                            "id_country",
                            mUserFinded.getCountry(),
                            mUserFinded.getCountryId(),
                            requiredFields))
                    .append(" ");
        }
        if (mUserFinded.getCity() != null) {
            location.append(validateRequired(
                    "id_city",
                    mUserFinded.getCity(),
                    mUserFinded.getCityId(),
                    requiredFields
            ));
        }
        holder.location.setText(Html.fromHtml(location.toString()));
        StringBuilder detailsText = new StringBuilder();
        // Language is bolded when the value of the "lang" pair equals the language's request
        // parameter, not its display title.
        if (!TextUtils.isEmpty(mUserFinded.getLang())) {
            Language lang = Language.getFromString(mUserFinded.getLang());
            String requiredProperty = getPropertyOfRequiredPair("lang", requiredFields);
            String langTitle = lang.getTitle();
            if (requiredProperty != null && requiredProperty.equals(lang.getRequestParam())) {
                langTitle = "<b>" + langTitle + "</b>";
            }
            detailsText.append(langTitle).append(", ");
        }
        // Each detail that is present is appended with a trailing ", ", and the last separator is
        // cut off after all fields are added.
        if (!TextUtils.isEmpty(mUserFinded.getCraft())) {
            detailsText.append(validateRequired("craft", mUserFinded.getCraft(), requiredFields)).append(", ");
        }
        // This category and each one after it match its required pair by numeric id rather than by
        // title, through the four-argument validateRequired.
        if (mUserFinded.getHobby() != null) {
            detailsText.append(validateRequired(
                    "hobbie",
                    mUserFinded.getHobby().getTitle(),
                    mUserFinded.getHobby().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getInterest() != null) {
            detailsText.append(validateRequired(
                    "interest",
                    mUserFinded.getInterest().getTitle(),
                    mUserFinded.getInterest().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getSport() != null) {
            detailsText.append(validateRequired(
                    "sport",
                    mUserFinded.getSport().getTitle(),
                    mUserFinded.getSport().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getPets() != null) {
            detailsText.append(validateRequired(
                    "pets",
                    mUserFinded.getPets().getTitle(),
                    mUserFinded.getPets().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getReligion() != null) {
            detailsText.append(validateRequired(
                    "religion",
                    mUserFinded.getReligion().getTitle(),
                    mUserFinded.getReligion().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getGames() != null) {
            detailsText.append(validateRequired(
                    "game",
                    mUserFinded.getGames().getTitle(),
                    mUserFinded.getGames().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getNonGame() != null) {
            detailsText.append(validateRequired(
                    "non_game",
                    mUserFinded.getNonGame().getTitle(),
                    mUserFinded.getNonGame().getId(),
                    requiredFields
            )).append(", ");
        }

        if (mUserFinded.getExtreme() != null) {
            detailsText.append(validateRequired(
                    "extreme",
                    mUserFinded.getExtreme().getTitle(),
                    mUserFinded.getExtreme().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getVirtual() != null) {
            detailsText.append(validateRequired(
                    "virtual",
                    mUserFinded.getVirtual().getTitle(),
                    mUserFinded.getVirtual().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getHowILook() != null) {
            detailsText.append(validateRequired(
                    "how_i_look",
                    mUserFinded.getHowILook().getTitle(),
                    mUserFinded.getHowILook().getId(),
                    requiredFields
            )).append(", ");
        }
        if (mUserFinded.getPartGames() != null) {
            detailsText.append(validateRequired(
                    "part_games",
                    mUserFinded.getPartGames().getTitle(),
                    mUserFinded.getPartGames().getId(),
                    requiredFields
            )).append(", ");
        }
        // Example: "English, Chess, " has length 16, so substring(0, 14) gives "English, Chess".
        // An empty builder sets empty text instead.
        if (detailsText.length() > 1) {
            holder.detailsView.setText(Html.fromHtml(detailsText.substring(0, detailsText.length() - 2)));
        } else {
            holder.detailsView.setText("");
        }
        holder.ratingView.setText(BalanceUtil.balanceToString(mUserFinded.getRating()));


        // Cleared first so that a recycled row never shows the previous user's avatar while
        // loading, or when this user has none.
        holder.avatarView.setImageDrawable(null);
        if (mUserFinded.getAvatarSmall() != null) {
            ImageLoader.getInstance().displayImage(mUserFinded.getAvatarSmall(), holder.avatarView);
        }
        // Both containers are emptied before refilling because a recycled row still holds the
        // cards of the user it showed before.
        removeSkillAndPetLayouts(holder);
        if (mUserFinded.getSkills() != null) {
            for (int i = 0; i < mUserFinded.getSkills().size(); i++) {
                // The index i places the entry within this user's list, and the tag carries the
                // skill itself so onClick can read its sub-group.
                SearchTag searchTag = new SearchTag(SearchTag.SKILL, mUserFinded.getId(), i);
                searchTag.setObject(mUserFinded.getSkills().get(i));
                addSkillLayout(holder.skillsContainer, mUserFinded.getSkills().get(i), searchTag);
            }
        }
        if (mUserFinded.getNurslings() != null) {
            for (int i = 0; i < mUserFinded.getNurslings().size(); i++) {
                SearchTag searchTag = new SearchTag(SearchTag.PET, mUserFinded.getId(), i);
                Nursling nursling = mUserFinded.getNurslings().get(i);
                // The user id is copied into the nursling because a pet click builds its video
                // list from nursling.getUserId().
                nursling.setUserId(mUserFinded.getId());
                searchTag.setObject(nursling);
                addPetLayout(holder.petsContainer, mUserFinded.getNurslings().get(i), searchTag);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not a SearchTag, such as the two containers, do nothing when clicked.
        if (v.getTag() instanceof SearchTag) {
            SearchTag searchTag = (SearchTag) v.getTag();
            // TAG_PROFILE matches the tag set on the profile card in bindView; SKILL and PET match
            // the tags on the cards added by addSkillLayout and addPetLayout.
            switch (searchTag.getType()) {
                case TAG_PROFILE:
                    ((SearchActivity) mContext).openUserProfile(searchTag.getUserId());
                    break;
                case SearchTag.SKILL:
                    ((BaseActivity) mContext).
                            startFragment(ViewSkillsFragment.
                                            newInstance(((RenrenoUserInfoSkill) searchTag.getObject()).
                                                            getSkillSubGroup(),
                                                    searchTag.getUserId()),
                                    true);

                    break;
                // Opens a pet video list for this nursling, using a Category with id -2 whose
                // params request VideoType.PET_ALL, starting at position 0 with reply id 0.
                case SearchTag.PET:
                    Nursling nursling = (Nursling) searchTag.getObject();
                    Category category = new Category(-2);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("video_type", VideoType.PET_ALL.getRequestParam());
                    category.setParams(params);
                    PetVideoListFragment f = new PetVideoListFragment.Builder(VideoType.PET_ALL).setTitle(nursling.getName())
                            .setCategoryType(category)
                            .setReplyId(0)
                            .setCurrentPosition(0)
                            .setNursling(nursling)
                            .setNurslingId(nursling.getId())
                            .setUserId(nursling.getUserId())
                            .build();
                    ((BaseActivity) mContext).startFragment(f, true);
                    break;
            }
        }
    }

    /**
     * Matches entries of the form "property~value" by text value. Returns "" for a null value. A
     * match is wrapped in <b> tags.
     */
    private String validateRequired(String property, String value, String[] requiredFields) {
        // Each entry must contain a "~", otherwise prop[1] throws. The first matching entry wins,
        // and the value goes out without escaping because callers pass it to Html.fromHtml.
        if (value == null) {
            return "";
        }
        for (String requiredField : requiredFields) {
            String[] prop = requiredField.split("~");
            if (prop[0].equals(property) && prop[1].equals(value)) {
                return "<b>" + value + "</b>";
            }
        }
        return value;
    }

    /**
     * Matches the same way as the text overload, but compares the pair's value with the decimal
     * form of requiredValue. For example, "hobbie~12" bolds the title of the hobby with id 12.
     * Unlike the text overload, a null value yields null.
     */
    private String validateRequired(String property, String value, int requiredValue, String[] requiredFields) {
        if (value == null) {
            return null;
        }
        for (String requiredField : requiredFields) {
            String[] prop = requiredField.split("~");
            if (prop[0].equals(property) && prop[1].equals(String.valueOf(requiredValue))) {
                return "<b>" + value + "</b>";
            }
        }
        return value;
    }

    /**
     * Returns the value of the first entry whose property matches, or null if none does. This lets
     * the caller compare against something other than the displayed text.
     */
    private String getPropertyOfRequiredPair(String property, String[] requiredFields) {
        for (String requiredField : requiredFields) {
            String[] prop = requiredField.split("~");
            if (prop[0].equals(property)) {
                return prop[1];
            }
        }
        return null;
    }

    /**
     * The skill card is tagged for onClick and coloured by whether the tag's user is the signed-in
     * user, the same way bindView colours the profile card.
     */
    private void addSkillLayout(LinearLayout parent, RenrenoUserInfoSkill skill, SearchTag tag) {
        View view = fillSkillView(skill);
        view.setTag(tag);
        view.setOnClickListener(this);
        if (tag.getUserId() == com.humanet.humanetcore.AppUser.getInstance().getUid()) {
            ((CardView) view).setCardBackgroundColor(mContext.getResources().getColor(R.color.listItemSelected));
        } else {
            ((CardView) view).setCardBackgroundColor(mContext.getResources().getColor(R.color.listItemNotSelected));
        }

        // Layout params are set here because fillSkillView inflates without a parent, so the XML
        // root's params are not applied. The 10 pixel bottom margin separates stacked cards.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 10);
        view.setLayoutParams(layoutParams);
        parent.addView(view);
    }

    /**
     * Follows the same steps as addSkillLayout, for a pet card built by fillPetView.
     */
    private void addPetLayout(LinearLayout parent, Nursling nursling, SearchTag tag) {
        View view = fillPetView(nursling);
        view.setTag(tag);
        view.setOnClickListener(this);
        if (tag.getUserId() == com.humanet.humanetcore.AppUser.getInstance().getUid()) {
            ((CardView) view).setCardBackgroundColor(mContext.getResources().getColor(R.color.listItemSelected));
        } else {
            ((CardView) view).setCardBackgroundColor(mContext.getResources().getColor(R.color.listItemNotSelected));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 10);
        view.setLayoutParams(layoutParams);
        parent.addView(view);
    }

    private void removeSkillAndPetLayouts(ViewHolder viewHolder) {
        viewHolder.skillsContainer.removeAllViews();
        viewHolder.petsContainer.removeAllViews();
    }

    /**
     * The title is filled from the cached groups, or asynchronously once a SkillsRequest succeeds.
     * Until the first response fills the cache, each new skill view sends its own request.
     */
    private View fillSkillView(final RenrenoUserInfoSkill skill) {
        final View view = mLayoutInflater.inflate(R.layout.item_skill, null, false);
        if (mSkillGroups != null) {
            ((TextView) view.findViewById(R.id.skill)).setText(
                    getSkillTitleById(skill.getSkillSubGroup(), mSkillGroups)
            );
        } else {
            SkillsRequest skillsRequest = new SkillsRequest();
            mSpiceManager.execute(skillsRequest, new SimpleRequestListener<SkillGroup[]>() {
                @Override
                public void onRequestSuccess(SkillGroup[] skillGroups) {
                    // Caching the response lets later skill views set their title immediately,
                    // without a request.
                    mSkillGroups = skillGroups;
                    ((TextView) view.findViewById(R.id.skill)).setText(
                            getSkillTitleById(skill.getSkillSubGroup(), mSkillGroups)
                    );
                }
            });
        }
        ((TextView) view.findViewById(R.id.experience)).setText(
                String.format(Locale.getDefault(),
                        "%s",
                        TimeIntervalConverter.convert(mContext, skill.getExperience())));
        ((TextView) view.findViewById(R.id.specialization)).setText(skill.getTags());
        ((TextView) view.findViewById(R.id.education)).setText(
                Education.values().get(skill.getEducation() + 1).getTitle()
        );
        return view;
    }

    /**
     * Searches every group's sub-groups in order and returns the first matching title, or "" when
     * no sub-group has that id.
     */
    private String getSkillTitleById(int id, SkillGroup[] skillGroups) {
        for (SkillGroup skillGroup : skillGroups) {
            for (SkillSubGroup skillSubGroup : skillGroup.getSkillSubGroups()) {
                if (id == skillSubGroup.getId()) {
                    return skillSubGroup.getTitle();
                }
            }
        }
        return "";
    }

    private View fillPetView(Nursling nursling) {
        final View view = mLayoutInflater.inflate(R.layout.item_pet, null, false);
        // All five paws start INVISIBLE, which keeps their space in the layout, and the badge loop
        // below shows only the ones this nursling has.
        ImageView paw_bronze = (ImageView) view.findViewById(R.id.pawBronze);
        ImageView paw_silver = (ImageView) view.findViewById(R.id.pawSilver);
        ImageView paw_gold = (ImageView) view.findViewById(R.id.pawGold);
        ImageView paw_ruby = (ImageView) view.findViewById(R.id.pawRuby);
        ImageView paw_brilliant = (ImageView) view.findViewById(R.id.pawBrilliant);
        paw_bronze.setVisibility(View.INVISIBLE);
        paw_silver.setVisibility(View.INVISIBLE);
        paw_gold.setVisibility(View.INVISIBLE);
        paw_ruby.setVisibility(View.INVISIBLE);
        paw_brilliant.setVisibility(View.INVISIBLE);
        if (nursling.getAvatar() != null) {
            ImageLoader.getInstance().displayImage(nursling.getAvatar(), (ImageView) view.findViewById(R.id.avatar));
        }
        if (nursling.getName() != null) {
            ((TextView) view.findViewById(R.id.name)).setText(nursling.getName());
        }
        // A kind of -1 skips the whole about line. Any other value indexes R.array.breeds
        // directly, so it must lie within that array.
        if (nursling.getKind() != -1) {
            String[] breeds = mContext.getResources().getStringArray(R.array.breeds);
            ((TextView) view.findViewById(R.id.about)).setText(
                    String.format(
                            Locale.getDefault(),
                            "%s, %s",
                            TimeIntervalConverter.convert(mContext, nursling.getBirthDate() * 1000),
                            breeds[nursling.getKind()]));

        }
        ((ImageView) view.findViewById(R.id.gender)).
                setImageResource(nursling.getGender() == 0 ? R.drawable.ic_pet_male : R.drawable.ic_pet_female);
        ((ImageView) view.findViewById(R.id.vaccination)).
                setImageResource(nursling.isVaccinated() ?
                        R.drawable.ic_pet_vaccinated : R.drawable.ic_pet_not_vaccinated);

        ((ImageView) view.findViewById(R.id.ready_for_child)).
                setImageResource(nursling.isChildReady() ?
                        R.drawable.ic_pet_ready_for_child : R.drawable.ic_pet_not_ready_for_child);
        // Each badge value is tested against all five constants, so a repeated value changes
        // nothing and an unknown value shows no paw.
        if (nursling.getBadges() != null) {
            for (Integer value : nursling.getBadges()) {
                if (value == Nursling.BRONZE) paw_bronze.setVisibility(View.VISIBLE);
                if (value == Nursling.SILVER) paw_silver.setVisibility(View.VISIBLE);
                if (value == Nursling.GOLD) paw_gold.setVisibility(View.VISIBLE);
                if (value == Nursling.RUBY) paw_ruby.setVisibility(View.VISIBLE);
                if (value == Nursling.BRILLIANT) paw_brilliant.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Caches one row's child views per inflated layout. The name, location, details, rating and
     * avatar views are looked up inside the profile card; the others are looked up in the whole
     * container.
     */
    private class ViewHolder {
        RelativeLayout container;
        CardView profileView;
        TextView nameView;
        TextView location;
        TextView detailsView;
        TextView ratingView;
        ImageView avatarView;
        CardView skillsHeader;
        LinearLayout skillsContainer;
        CardView petsHeader;
        LinearLayout petsContainer;

        public ViewHolder(View view) {
            container = (RelativeLayout) view;
            profileView = (CardView) container.findViewById(R.id.profile);
            nameView = (TextView) profileView.findViewById(R.id.name);
            location = (TextView) profileView.findViewById(R.id.location);
            detailsView = (TextView) profileView.findViewById(R.id.details);
            ratingView = (TextView) profileView.findViewById(R.id.rating);
            avatarView = (ImageView) profileView.findViewById(R.id.avatar);
            skillsHeader = (CardView) container.findViewById(R.id.skillsHeader);
            skillsContainer = (LinearLayout) container.findViewById(R.id.skillsContainer);
            petsHeader = (CardView) container.findViewById(R.id.petsHeader);
            petsContainer = (LinearLayout) container.findViewById(R.id.petsContainer);
            view.setTag(this);
        }
    }
}
