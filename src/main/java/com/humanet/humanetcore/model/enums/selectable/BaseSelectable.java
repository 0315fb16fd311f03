package com.humanet.humanetcore.model.enums.selectable;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.model.ILocationModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One answer of a questionnaire category: its id is its index in the category's string array.
 */
public class BaseSelectable implements ILocationModel, Serializable {
    private final String mKey;
    private final int mId;
    private final String mTitle;

    public BaseSelectable(String key, int id, String title) {
        mKey = key;
        mId = id;
        mTitle = title;
    }

    /**
     * The category, as the profile and the search name it.
     */
    public String getKey() {
        return mKey;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    protected interface Factory<T> {
        T create(int id, String title);
    }

    protected static <T> List<T> values(int arrayId, Factory<T> factory) {
        String[] titles = App.getInstance().getResources().getStringArray(arrayId);
        List<T> values = new ArrayList<>(titles.length);
        for (int i = 0; i < titles.length; i++) {
            values.add(factory.create(i, titles[i]));
        }
        return values;
    }

    /**
     * The answer whose id reads as the given text, or null.
     */
    protected static <T extends BaseSelectable> T getById(List<T> values, String id) {
        for (T value : values) {
            if (String.valueOf(value.getId()).equals(id)) {
                return value;
            }
        }
        return null;
    }
}
