/*
 * Checks that tapping the first grid entry on the money-transfer home opens the sender
 * registration screen with its customer name field empty.
 */
package com.prinefen;

import com.gallelin.MoneyTransferHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7 (money-transfer part): the grid's first entry opens sender enrolment. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferHomeTest {

    @Test
    public void gridOpensItsFirstScreen() {
        MoneyTransferHome home = MtSteps.home();
        MtSteps.tapGrid(home, 0);
        MoneyTransferRegistration reg = MtSteps.open(home, MoneyTransferRegistration.class);
        org.junit.Assert.assertEquals("", reg.customerName.getText().toString());
    }
}
