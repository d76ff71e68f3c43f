/*
 * Records the second of three cascading DTH options. The entry at the chosen position in
 * DthActivationData.secondaryOptions is kept on the screen, and its id is written to the shared
 * secondaryId unless the entry is null. Plans load only when all three shared ids are non-empty,
 * whichever listener fills the last one.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

class DthSecondaryItemSelectListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activationConnection;

    DthSecondaryItemSelectListener(DTHActivation_connection activationConnection) {
        this.activationConnection = activationConnection;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        activationConnection.secondaryOption = com.norvalia.DthActivationData.secondaryOptions.get(position);
        if (activationConnection.secondaryOption != null) com.norvalia.DthActivationData.secondaryId = activationConnection.secondaryOption.getSecondaryId();

        if (!"".equals(com.norvalia.DthActivationData.primaryId) && !"".equals(com.norvalia.DthActivationData.secondaryId) && !"".equals(com.norvalia.DthActivationData.tertiaryId))
            activationConnection.loadPlans();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
