/*
 * Search-result user that adds the person's skills and pets, read from the JSON keys "skills" and
 * "animals", to the base UserFinded fields. fromCursor rebuilds a user from one row by literal
 * column names. Each selectable trait is turned from its stored string into its enum with that
 * enum's getById. Tags and required fields are stored as comma-separated text and split back into
 * lists. Skills and pets are not restored from the cursor; they come only from JSON or the
 * setters.
 */
package com.renreno.models;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.model.UserFinded;
import com.humanet.humanetcore.model.enums.selectable.Extreme;
import com.humanet.humanetcore.model.enums.selectable.Game;
import com.humanet.humanetcore.model.enums.selectable.Hobby;
import com.humanet.humanetcore.model.enums.selectable.HowILook;
import com.humanet.humanetcore.model.enums.selectable.Interest;
import com.humanet.humanetcore.model.enums.selectable.NonGame;
import com.humanet.humanetcore.model.enums.selectable.PartGames;
import com.humanet.humanetcore.model.enums.selectable.Pet;
import com.humanet.humanetcore.model.enums.selectable.Religion;
import com.humanet.humanetcore.model.enums.selectable.Sport;
import com.humanet.humanetcore.model.enums.selectable.Virtual;

import java.util.Arrays;
import java.util.List;

public class RenrenoUserFinded extends UserFinded {
    @SerializedName("skills")
    private List<RenrenoUserInfoSkill> mSkills;

    /**
     * The JSON key "animals" holds Nursling objects.
     */
    @SerializedName("animals")
    private List<Nursling> mNurslings;

    public List<RenrenoUserInfoSkill> getSkills() {
        return mSkills;
    }

    public List<Nursling> getNurslings() {
        return mNurslings;
    }

    public void setSkills(List<RenrenoUserInfoSkill> skills) {
        mSkills = skills;
    }

    public void setNurslings(List<Nursling> nurslings) {
        mNurslings = nurslings;
    }

    /**
     * The cursor must be on a row that has every column named below. getColumnIndex returns -1 for
     * any name that is absent.
     */
    public static RenrenoUserFinded fromCursor(Cursor cursor) {
        RenrenoUserFinded model = new RenrenoUserFinded();

        model.setId(cursor.getInt(cursor.getColumnIndex("id")));
        model.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        model.setCraft(cursor.getString(cursor.getColumnIndex("craft")));
        model.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
        model.setLastName(cursor.getString(cursor.getColumnIndex("last_name")));
        model.setCity(cursor.getString(cursor.getColumnIndex("city")));
        // City and country ids are assigned directly on the base-class fields rather than through
        // a setter.
        model.mCityId = cursor.getInt(cursor.getColumnIndex("id_city"));
        model.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        model.mCountryId = cursor.getInt(cursor.getColumnIndex("id_country"));
        // Each getById gets the raw column string. The column names, including "hobbie", must
        // match the table exactly.
        model.setHobby(Hobby.getById(cursor.getString(cursor.getColumnIndex("hobbie"))));
        model.setInterest(Interest.getById(cursor.getString(cursor.getColumnIndex("interest"))));
        model.setSport(Sport.getById(cursor.getString(cursor.getColumnIndex("sport"))));
        model.setPets(Pet.getById(cursor.getString(cursor.getColumnIndex("pets"))));
        model.setReligion(Religion.getById(cursor.getString(cursor.getColumnIndex("religion"))));
        model.setGames(Game.getById(cursor.getString(cursor.getColumnIndex("game"))));
        model.setNonGame(NonGame.getById(cursor.getString(cursor.getColumnIndex("non_game"))));
        model.setExtreme(Extreme.getById(cursor.getString(cursor.getColumnIndex("extreme"))));
        model.setVirtual(Virtual.getById(cursor.getString(cursor.getColumnIndex("virtual"))));
        model.setHowILook(HowILook.getById(cursor.getString(cursor.getColumnIndex("how_i_look"))));
        model.setPartGames(PartGames.getById(cursor.getString(cursor.getColumnIndex("part_games"))));
        // A null column leaves tags unset. "a,b" becomes ["a","b"] as a fixed-size list. An empty
        // string becomes a single empty tag [""], because String.split returns a one-element array
        // for "".
        String tags = cursor.getString(cursor.getColumnIndex("tags"));
        if (tags != null) {
            model.setTags(Arrays.asList(tags.split(",")));
        }

        // Required fields are read from the upper-case column "REQUIRED" and split on commas the
        // same way as the tags.
        String requiredFields = cursor.getString(cursor.getColumnIndex("REQUIRED"));
        if (requiredFields != null) {
            model.setRequiredFields(requiredFields.split(","));
        }
        model.setLang(cursor.getString(cursor.getColumnIndex("lang")));

        // The rating is read as a float, unlike the int rating on Nursling.
        model.setRating(cursor.getFloat(cursor.getColumnIndex("rating")));

        return model;
    }
}
