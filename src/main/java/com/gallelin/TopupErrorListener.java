package com.gallelin;

import com.norvalia.BasePage;

class TopupErrorListener implements b.a.a.s.a_2 {

    final TopupRequest request;

    TopupErrorListener(TopupRequest request) {
        this.request = request;
    }

    /**
     * Called when the top-up request fails. It hides the progress and shows the text built by
     * getErrorMessage from the error.
     */
    @Override
    public void a(b.a.a.x error) {
        b.a.a.y.a("TopupRequest", "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        BasePage.hideProgress();
        BasePage.showMessage(request, request.getErrorMessage(request,
                "TopupRequest", error), R.drawable.error);
    }
}
