/*
 * Reacts to a plan chosen in the DTH activation spinner. The entry at the same index in
 * DthActivationData.plans becomes the screen's selectedPlan. A real plan has its id published to
 * DthActivationData.planId, and its name, amount and details are shown in the details panel.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class DthPlanSelectListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activationConnection;

    DthPlanSelectListener(DTHActivation_connection activationConnection) {
        this.activationConnection = activationConnection;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        activationConnection.selectedPlan = com.norvalia.DthActivationData.plans.get(position);

        // An entry named "Select" in any letter case counts as the placeholder. Like a null entry,
        // it hides the details panel and leaves planId as it was.
        if (activationConnection.selectedPlan != null && !activationConnection.selectedPlan.getName().equalsIgnoreCase("Select")) {
            com.norvalia.DthActivationData.planId = activationConnection.selectedPlan.getId();

            activationConnection.planNameText.setText(activationConnection.selectedPlan.getName());
            activationConnection.planAmountText.setText(activationConnection.selectedPlan.getAmount());
            activationConnection.planDetailsText.setText(activationConnection.selectedPlan.getDetails());

            activationConnection.planDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            activationConnection.planDetailsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
