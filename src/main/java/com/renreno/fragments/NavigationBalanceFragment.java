/*
 * Balance menu screen that gives the shared circle picker three fixed entries: rating, crowd and
 * currency. Each entry supplies a localized title, a drawable reference string and a view id. The
 * base picker pulls the entries through getItems. getTitle and getSelectedMenuItem tell the
 * surrounding menu what heading to show and which menu item to highlight.
 */
package com.renreno.fragments;

import com.renreno.R;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.events.IMenuBindFragment;
import com.humanet.humanetcore.fragments.base.BasePickerFragment;
import com.humanet.humanetcore.interfaces.CirclePickerItem;

import java.util.ArrayList;
import java.util.Arrays;

public class NavigationBalanceFragment extends BasePickerFragment implements IMenuBindFragment {

    public static NavigationBalanceFragment newInstance() {
        return new NavigationBalanceFragment();
    }

    @Override
    protected ArrayList<CirclePickerItem> getItems() {
        // Wraps the enum constants in a new mutable list, so entries appear in declaration order:
        // RATING, MARKET, CURRENCY.
        return new ArrayList<>(Arrays.asList(SubItem.values()));
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_balance);
    }

    @Override
    public int getSelectedMenuItem() {
        return R.id.balance;
    }

    private enum SubItem implements CirclePickerItem {
        RATING {
            @Override
            public String getTitle() {
                // Titles are resolved through the application instance at call time, since enum
                // constants hold no fragment or context of their own.
                return App.getInstance().getString(R.string.balance_category_type_rating);
            }

            @Override
            public String getDrawable() {
                return "drawable://2131230977";
            }

            @Override
            public int getId() {
                return R.id.rating;
            }
        },
        MARKET {
            @Override
            public String getTitle() {
                return App.getInstance().getString(R.string.crowd);
            }

            @Override
            public String getDrawable() {
                return "drawable://2131230924";
            }

            @Override
            public int getId() {
                return R.id.crowd;
            }
        },
        CURRENCY {
            @Override
            public String getTitle() {
                return App.getInstance().getString(R.string.balance_category_type_currency);
            }

            @Override
            public String getDrawable() {
                return "drawable://2131230925";
            }

            @Override
            public int getId() {
                return R.id.currency;
            }
        }
    }

}
