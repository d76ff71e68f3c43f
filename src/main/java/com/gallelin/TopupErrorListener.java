/*
 * Volley error handler for the top-up request. It logs the error message, reports the error to
 * CrashReporter, hides progress, then shows the text built by getErrorMessage with the error icon.
 */
package com.gallelin;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;

class TopupErrorListener implements com.android.volley.Response.ErrorListener {

    final TopupRequest request;

    TopupErrorListener(TopupRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d("TopupRequest", "Error: " + error.getMessage());
        CrashReporter.logException(error);
        BasePage.hideProgress();
        BasePage.showMessage(request, request.getErrorMessage(request,
                "TopupRequest", error), R.drawable.error);
    }
}
