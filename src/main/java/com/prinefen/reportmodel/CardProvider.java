package com.prinefen.reportmodel;

import android.support.v7.widget.CardView;

/**
 * Interface to control the cardviews inside a viewpager
 */

public interface CardProvider {

    /**
     * Number of cards. Valid positions for getCardView run from 0 to getCount() - 1.
     */
    int getCount();

    float getBaseElevation();

    /**
     * Can return null for a position whose page is not currently instantiated, so callers must
     * check.
     */
    CardView getCardView(int position);

}
