package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.data.ServiceItem;

/**
 * Keeps the chosen operator as the service to recharge; the topup/special choice shows only for
 * the operators in Prepaid.operatorTypeIds, when recharge types are on.
 */
class PrepaidOperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    final Prepaid prepaid;

    PrepaidOperatorSelectedListener(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ServiceItem operator = prepaid.operatorAdapter.getItem(position);
        BaseActivity.serviceId = operator.getServiceId();
        if (prepaid.rechargeTypeEnabled) {
            prepaid.rechargeTypeLayout.setVisibility(Prepaid.isInArray(Prepaid.operatorTypeIds, operator.getOperatorId())
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
