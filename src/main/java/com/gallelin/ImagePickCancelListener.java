/*
 * Cancel callback for the picker started by ElectionCardPickClickListener. A cancelled pick
 * changes no state and shows nothing.
 */
package com.gallelin;

import com.norvalia.ImagePickerNew.ImagePickerBuilder;

class ImagePickCancelListener implements ImagePickerBuilder.OnPickCancelListener {
    final ElectionCardPickClickListener owner;

    ImagePickCancelListener(ElectionCardPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPickCancelled() {
        // Nothing to do when picking is cancelled.
    }
}
