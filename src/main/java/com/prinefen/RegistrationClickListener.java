/*
 * Forwards a click on its view to MoneyTransferRegistration.openKycDetail and holds no state
 * beyond that screen.
 */
package com.prinefen;

import android.view.View;

class RegistrationClickListener implements View.OnClickListener {
    final MoneyTransferRegistration registration;

    RegistrationClickListener(MoneyTransferRegistration r) {
        registration = r;
    }

    @Override
    public void onClick(View v) {
        registration.openKycDetail();
    }
}
