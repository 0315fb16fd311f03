/*
 * Holds a profile as Gson reads and writes it, with JSON names set by SerializedName. Country and
 * city can be set by name alone or from an ILocationModel, which sets the id and the name
 * together. The questionnaire is one map from category key to answer id as text. Each typed getter
 * looks up its category's KEY and turns the text back into a value through that type's getById.
 * Each typed setter goes through setAnswer.
 */
package com.humanet.humanetcore.model;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.model.enums.selectable.BaseSelectable;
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

import java.io.Serializable;
import java.util.HashMap;

/**
 * A user's profile. The questionnaire answers are kept by their category key, as answer ids.
 */
public class UserInfo implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("last_name")
    private String mLastName;
    @SerializedName("birth_date")
    private long mBirthDate;
    @SerializedName("id_country")
    protected int mCountryId;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("id_city")
    protected int mCityId;
    @SerializedName("city")
    private String mCity;
    @SerializedName("lang")
    private String mLang;
    @SerializedName("craft")
    private String mCraft;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("rating")
    private float mRating;
    @SerializedName("questionnaire")
    private HashMap<String, String> mQuestionnaire = new HashMap<>();

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    /**
     * Seconds since the epoch.
     */
    public long getBirthDate() {
        return mBirthDate;
    }

    public void setBirthDate(long birthDate) {
        mBirthDate = birthDate;
    }

    public int getCountryId() {
        return mCountryId;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        // Sets only the name; the id keeps its old value.
        mCountry = country;
    }

    public void setCountry(ILocationModel country) {
        // The id and name come from the same picked item, so they stay matched.
        mCountryId = country.getId();
        mCountry = country.getTitle();
    }

    public int getCityId() {
        return mCityId;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        // Sets only the name; the id keeps its old value.
        mCity = city;
    }

    public void setCity(ILocationModel city) {
        mCityId = city.getId();
        mCity = city.getTitle();
    }

    public String getLang() {
        return mLang;
    }

    public void setLang(String lang) {
        mLang = lang;
    }

    public String getCraft() {
        return mCraft;
    }

    public void setCraft(String craft) {
        mCraft = craft;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        mRating = rating;
    }

    public HashMap<String, String> getQuestionnaire() {
        // Returns the field itself, so changes made through it reach this user.
        return mQuestionnaire;
    }

    /**
     * Keeps the answer under its category; null leaves the category as it is.
     */
    public void setAnswer(BaseSelectable answer) {
        if (answer != null) {
            // The id is kept as text: an answer with id 3 is stored as "3" under its category key,
            // and a later answer of the same category replaces it. A null answer cannot clear a
            // category.
            mQuestionnaire.put(answer.getKey(), String.valueOf(answer.getId()));
        }
    }

    private String answer(String key) {
        // Gives null for a category that was never answered.
        return mQuestionnaire.get(key);
    }

    public Hobby getHobby() {
        // The same KEY is used to read here and to write through setAnswer, so a Hobby saved by
        // setHobby is found here.
        return Hobby.getById(answer(Hobby.KEY));
    }

    public void setHobby(Hobby hobby) {
        setAnswer(hobby);
    }

    public Interest getInterest() {
        return Interest.getById(answer(Interest.KEY));
    }

    public void setInterest(Interest interest) {
        setAnswer(interest);
    }

    public Sport getSport() {
        return Sport.getById(answer(Sport.KEY));
    }

    public void setSport(Sport sport) {
        setAnswer(sport);
    }

    public Pet getPets() {
        return Pet.getById(answer(Pet.KEY));
    }

    public void setPets(Pet pet) {
        setAnswer(pet);
    }

    public Religion getReligion() {
        return Religion.getById(answer(Religion.KEY));
    }

    public void setReligion(Religion religion) {
        setAnswer(religion);
    }

    public Game getGames() {
        return Game.getById(answer(Game.KEY));
    }

    public void setGames(Game game) {
        setAnswer(game);
    }

    public NonGame getNonGame() {
        return NonGame.getById(answer(NonGame.KEY));
    }

    public void setNonGame(NonGame nonGame) {
        setAnswer(nonGame);
    }

    public Extreme getExtreme() {
        return Extreme.getById(answer(Extreme.KEY));
    }

    public void setExtreme(Extreme extreme) {
        setAnswer(extreme);
    }

    public Virtual getVirtual() {
        return Virtual.getById(answer(Virtual.KEY));
    }

    public void setVirtual(Virtual virtual) {
        setAnswer(virtual);
    }

    public HowILook getHowILook() {
        return HowILook.getById(answer(HowILook.KEY));
    }

    public void setHowILook(HowILook howILook) {
        setAnswer(howILook);
    }

    public PartGames getPartGames() {
        return PartGames.getById(answer(PartGames.KEY));
    }

    public void setPartGames(PartGames partGames) {
        setAnswer(partGames);
    }
}
