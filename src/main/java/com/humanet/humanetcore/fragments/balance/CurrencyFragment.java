/*
 * Balance screen. When its view is created, it embeds the payments fragment with itself as the
 * balance listener and asks user.coins for the first game page. The reply's balance goes into
 * GameBalanceValue, and onChanged shows that shared value, so each later onChanged call redraws
 * it.
 */
package com.humanet.humanetcore.fragments.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.GameBalanceValue;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.CoinsRequest;
import com.humanet.humanetcore.api.response.user.CoinsHistoryListResponse;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.interfaces.OnBalanceChanged;
import com.humanet.humanetcore.modules.BalanceUtil;
import com.humanet.humanetcore.views.utils.UiUtil;
import com.renreno.R;
import com.renreno.fragments.RenrenoExternalPaymentsFragment;

/**
 * The balance screen: the user's coins as the server holds them, and the ways to buy more.
 */
public class CurrencyFragment extends BaseTitledFragment implements OnBalanceChanged {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_currency, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RenrenoExternalPaymentsFragment payments = new RenrenoExternalPaymentsFragment();
        payments.setOnBalanceChanged(this);
        // Each new view gets a fresh payments fragment, which replaces any one a previous view
        // left in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.payments_container, payments).commit();
        getSpiceManager().execute(new CoinsRequest.Builder("game", 1).build(), new SimpleRequestListener<CoinsHistoryListResponse>() {
            @Override
            public void onRequestSuccess(CoinsHistoryListResponse response) {
                // The balance is stored first, so onChanged and other screens reading
                // GameBalanceValue see the server's figure.
                GameBalanceValue.getInstance().setBalance(response.getBalance());
                onChanged();
            }
        });
    }

    @Override
    public void onChanged() {
        // The reply can arrive after the view has been destroyed; in that case nothing is drawn.
        if (getView() != null) {
            // For a balance of 12.5, this formats balance_value with BalanceUtil's text for 12.5
            // and "coins".
            UiUtil.setTextValue(getView(), R.id.balance_value, getString(R.string.balance_value,
                    BalanceUtil.balanceToString(GameBalanceValue.getInstance().getBalance()), App.COINS_CODE));
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.balance_category_type_currency);
    }
}
