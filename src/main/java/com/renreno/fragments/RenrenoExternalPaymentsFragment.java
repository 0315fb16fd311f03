/*
 * Lets the user pick a coin package, pay for it through Google, Paysera or Xsolla, and then
 * refreshes the balance from the server. onCreateView turns every Purchase value into a radio
 * button. A payment button click passes the checked Purchase and a PaymentType to
 * MainActivity.buy, which reports back through buyingDone. buyingDone sends a CoinsRequest,
 * carrying the receipt when there is one. It then stores the returned balance in GameBalanceValue
 * and notifies the listener set by setOnBalanceChanged.
 */
package com.renreno.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renreno.R;
import com.renreno.activities.MainActivity;
import com.renreno.payment.PaymentType;
import com.renreno.views.IPurchaseView;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.GameBalanceValue;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.CoinsRequest;
import com.humanet.humanetcore.api.response.user.CoinsHistoryListResponse;
import com.humanet.humanetcore.fragments.base.BaseSpiceFragment;
import com.humanet.humanetcore.interfaces.OnBalanceChanged;
import com.humanet.humanetcore.model.Purchase;
import com.humanet.humanetcore.views.utils.ConverterUtil;
import com.humanet.humanetcore.views.utils.UiUtil;

import org.json.JSONObject;

public class RenrenoExternalPaymentsFragment extends BaseSpiceFragment implements View.OnClickListener, IPurchaseView {

    private OnBalanceChanged mOnBalanceChanged;
    private RadioGroup mPurchaseRadioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_currency_external, container, false);

        // Give mode is on only when the arguments hold is_give equal to 1; it changes the title
        // and labels buttons with each purchase's simpleTitle instead of title.
        boolean isGive = getArguments() != null
                && getArguments().containsKey("is_give")
                && getArguments().getInt("is_give") == 1;

        if (isGive) {
            UiUtil.setTextValue(view, R.id.title, getString(R.string.balance_currency_external_give_title));
        } else {
            UiUtil.setTextValue(view, R.id.title, getString(R.string.balance_currency_external_title, App.COINS_CODE));
        }

        mPurchaseRadioGroup = (RadioGroup) view.findViewById(R.id.currency_radio_group);

        // Five density-independent pixels converted to pixels, used both as the margin in the
        // shared layout params and as the inner padding of every button.
        final int padding = (int) ConverterUtil.dpToPix(getContext(), 5f);
        final RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, padding, padding, padding);

        // Button ids equal their index so the checked id can be used as child position
        for (int i = 0; i < Purchase.values().length; i++) {
            Purchase purchase = Purchase.values()[i];
            RadioButton button = new RadioButton(container.getContext());
            button.setButtonDrawable(R.drawable.radio_btn);
            button.setTextColor(getResources().getColor(R.color.infoTextColor));
            if (isGive) {
                button.setText(purchase.simpleTitle());
            } else {
                button.setText(purchase.title());
            }
            button.setTag(purchase);
            button.setId(i);
            button.setTextSize(16);
            button.setPadding(padding, padding, padding, padding);
            mPurchaseRadioGroup.addView(button, lp);
        }
        // Checking the first button up front means executeOperation always finds a checked button,
        // since users can switch between radio buttons but cannot clear them.
        mPurchaseRadioGroup.check(0);

        // An optional button_text_id argument holds a string resource id that replaces the label
        // of the Google payment button.
        if (getArguments() != null && getArguments().containsKey("button_text_id")) {
            ((Button) view.findViewById(R.id.btn_add)).setText(getResources().getString(getArguments().getInt("button_text_id")));
        }

        view.findViewById(R.id.btn_add).setOnClickListener(this);
        view.findViewById(R.id.btn_add_paysera).setOnClickListener(this);
        view.findViewById(R.id.btn_add_xsolla).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.btn_add) {
            executeOperation(PaymentType.GOOGLE);
        }

        if (id == R.id.btn_add_paysera) {
            executeOperation(PaymentType.PAYSERA);
        }

        if (id == R.id.btn_add_xsolla) {
            executeOperation(PaymentType.XSOLLA);
        }
    }

    public void setOnBalanceChanged(OnBalanceChanged onBalanceChanged) {
        mOnBalanceChanged = onBalanceChanged;
    }

    private void executeOperation(PaymentType type) {
        // Works because ids match positions: with the third package checked the id is 2, and
        // getChildAt(2) returns that button.
        RadioButton selectedRadioButton = (RadioButton) mPurchaseRadioGroup
                .getChildAt(mPurchaseRadioGroup.getCheckedRadioButtonId());
        final Purchase purchase = (Purchase) selectedRadioButton.getTag();

        ((MainActivity) getActivity()).buy(type, purchase, this);
    }

    @Override
    public void buyingDone(String receipt, JSONObject receiptJSON, String receiptSignature) {
        // A null receipt or receipt JSON still sends the request, just without added funds, so the
        // balance is reloaded either way.
        CoinsRequest request;
        if (receipt == null || receiptJSON == null) {
            request = new CoinsRequest.Builder("game", 1).build();
        } else {
            // The receipt string is looked up as a purchase code to find the coin amount credited
            // together with the receipt JSON and signature.
            Purchase purchase = Purchase.findByCode(receipt);

            request = new CoinsRequest.Builder("game", 1)
                    .addFunds(purchase.getAmount(), receiptJSON.toString(), receiptSignature)
                    .build();
        }

        getLoader().show();
        getSpiceManager().execute(request, new SimpleRequestListener<CoinsHistoryListResponse>() {
            @Override
            public void onRequestSuccess(CoinsHistoryListResponse coinsResponse) {
                GameBalanceValue.getInstance().setBalance(coinsResponse.getBalance());
                getLoader().dismiss();
                // Called without a null check, so setOnBalanceChanged must have been called before
                // a request succeeds.
                mOnBalanceChanged.onChanged();
            }
        });
    }

}
