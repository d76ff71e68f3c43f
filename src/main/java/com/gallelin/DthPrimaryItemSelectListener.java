/*
 * Records the first of three cascading DTH options. The entry at the chosen position in
 * DthActivationData.primaryOptions is kept on the screen, and its id is written to the shared
 * primaryId unless the entry is null. Plans load only when all three shared ids are non-empty,
 * whichever listener fills the last one.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

class DthPrimaryItemSelectListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activationConnection;

    DthPrimaryItemSelectListener(DTHActivation_connection activationConnection) {
        this.activationConnection = activationConnection;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        activationConnection.primaryOption = com.norvalia.DthActivationData.primaryOptions.get(position);
        if (activationConnection.primaryOption != null) com.norvalia.DthActivationData.primaryId = activationConnection.primaryOption.getPrimaryId();

        if (!"".equals(com.norvalia.DthActivationData.primaryId) && !"".equals(com.norvalia.DthActivationData.secondaryId) && !"".equals(com.norvalia.DthActivationData.tertiaryId))
            activationConnection.loadPlans();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
