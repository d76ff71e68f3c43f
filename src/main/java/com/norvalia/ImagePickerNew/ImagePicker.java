/*
 * Wraps ImagePickerBuilder under its own listener names. show() opens the same Gallery/Camera
 * chooser, and setOnNoImageListener registers the builder's cancel listener. deliver is
 * overridden, so a saved image's uri goes to the OnImagePickedListener instead of the builder's
 * received listener.
 */
package com.norvalia.ImagePickerNew;

import android.app.Activity;
import android.net.Uri;

/** The gallery-or-camera picker of ImagePickerBuilder, with its own listener names and show(). */
public class ImagePicker extends ImagePickerBuilder {

    public interface OnImagePickedListener {
        void onImagePicked(Uri uri);
    }

    public interface OnNoImageListener {
        void onNoImage();
    }

    public interface Callback {
        void onComplete();
    }

    OnImagePickedListener pickedListener;

    public ImagePicker(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    public void setOnImagePickedListener(OnImagePickedListener listener) {
        pickedListener = listener;
    }

    public void setOnNoImageListener(OnPickCancelListener listener) {
        setOnPickCancelListener(listener);
    }

    public void show() {
        start();
    }

    /**
     * With no picked listener set, the saved image's uri is dropped.
     */
    @Override
    void deliver(Uri uri) {
        if (pickedListener != null) {
            pickedListener.onImagePicked(uri);
        }
    }
}
