/*
 * Watches ViewPager scrolling and, during a swipe, raises the elevation of the card being left and
 * of the card being approached, in proportion to how far the swipe has gone. When scaleEnabled is
 * true it also scales those cards. The constructor registers the object with the pager, so
 * constructing it is enough to start the callbacks. The cards, their count and the base elevation
 * come from the CardProvider. Only onPageScrolled does any work; the other listener and
 * transformer callbacks are empty.
 */
package com.prinefen.reportmodel;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

public class CardPagerListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private boolean scaleEnabled;
    private CardProvider provider;
    private ViewPager viewPager;
    /**
     * Offset from the previous scroll event; comparing it with the new offset gives the swipe
     * direction. It starts at 0.
     */
    private float lastOffset;

    /**
     * Initializes a {@linkplain CardPagerListener} which observes page scrolls and animates
     * the elevation of cards in the cardViewPager.
     *
     * @param viewPager : Your view pager object
     * @param provider  : CardProvider for getting views to animate.
     */
    public CardPagerListener(ViewPager viewPager, CardProvider provider) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.provider = provider;
    }


    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void transformPage(View view, float position) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

        int currentPosition;
        int nextPosition;
        float realOffset;
        // A falling offset means the swipe moves toward the lower index. Example: lastOffset 0.6,
        // offset 0.4 at position 2 gives goingLeft, current card 3, next card 2, realOffset 0.6.
        boolean goingLeft = (lastOffset > offset);

        if (goingLeft) {
            currentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - offset;
        } else {
            realOffset = offset;
            currentPosition = position;
            nextPosition = position + 1;
        }

        float currentElevation = provider.getBaseElevation();

        // Skip when either card index is past the last item
        if (nextPosition <= provider.getCount() - 1 && currentPosition <= provider.getCount() - 1) {
            CardView currentCard = provider.getCardView(currentPosition);
            // The current card
            if (currentCard != null) {
                if (scaleEnabled) {
                    // At realOffset 0 the current card is drawn at 1.1x, shrinking to 1.0 as
                    // realOffset reaches 1.
                    double scale = (1 + 0.1 * (1 - realOffset));
                    currentCard.setScaleX((float) scale);
                    currentCard.setScaleY((float) scale);
                }

                // Elevation is base × (1 + 7 × (1 − realOffset)): with base 2 and realOffset 0.25
                // the current card gets 2 + 14 × 0.75 = 12.5, and at realOffset 0 it peaks at 16,
                // which is 8 × base.
                currentCard.setCardElevation((currentElevation + 7 * currentElevation * (1 - realOffset)));
            }

            // The next card
            CardView nextCard = provider.getCardView(nextPosition);
            if (nextCard != null) {
                if (scaleEnabled) {
                    double scale = 1 + 0.1 * (realOffset);
                    nextCard.setScaleX((float) scale);
                    nextCard.setScaleY((float) scale);
                }
                // Mirror of the current card: with base 2 and realOffset 0.25 the next card gets 2
                // + 14 × 0.25 = 5.5, so when both cards exist their elevations sum to 9 × base.
                nextCard.setCardElevation((currentElevation + 7 * currentElevation * realOffset));
            }

            // Updated only inside the range check, so an out-of-range event leaves the earlier
            // offset in place for the next direction test.
            lastOffset = offset;
        }
    }
}
