/*
 * Records the third of three cascading DTH options. The entry at the chosen position in
 * DthActivationData.tertiaryOptions is kept on the screen, and its id is written to the shared
 * tertiaryId unless the entry is null. Plans load only when all three shared ids are non-empty,
 * whichever listener fills the last one.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

class DthTertiaryItemSelectListener implements AdapterView.OnItemSelectedListener {
    final DTHActivation_connection activationConnection;

    DthTertiaryItemSelectListener(DTHActivation_connection activationConnection) {
        this.activationConnection = activationConnection;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        activationConnection.tertiaryOption = com.norvalia.DthActivationData.tertiaryOptions.get(position);
        if (activationConnection.tertiaryOption != null) com.norvalia.DthActivationData.tertiaryId = activationConnection.tertiaryOption.getTertiaryId();

        if (!"".equals(com.norvalia.DthActivationData.primaryId) && !"".equals(com.norvalia.DthActivationData.secondaryId) && !"".equals(com.norvalia.DthActivationData.tertiaryId))
            activationConnection.loadPlans();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
