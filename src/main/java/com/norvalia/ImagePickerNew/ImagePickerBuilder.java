package com.norvalia.ImagePickerNew;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery or the camera: a dialog offers both, the chosen app is started
 * for a result, and the host activity hands its result to {@link #onActivityResult}. The image is
 * saved as folderName/imageName.jpg in the app's files and its file uri handed to the listener.
 */
public class ImagePickerBuilder {

    public interface OnImageReceivedListener {
        void onImageReceived(Uri uri);
    }

    public interface OnPickCancelListener {
        void onPickCancelled();
    }

    /** The picker waiting for its activity result. */
    static ImagePickerBuilder pending;

    final Activity activity;
    final int requestCode;
    OnImageReceivedListener receivedListener;
    OnPickCancelListener cancelListener;
    String imageName = "image";
    String folderName = "images";
    int color;

    public ImagePickerBuilder(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setOnImageReceivedListener(OnImageReceivedListener listener) {
        receivedListener = listener;
    }

    public void setOnPickCancelListener(OnPickCancelListener listener) {
        cancelListener = listener;
    }

    public void setImageName(String name) {
        imageName = name;
    }

    public void setFolderName(String name) {
        folderName = name;
    }

    /** Background colour of the chooser's title. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Shows the Gallery / Camera choice. */
    public void start() {
        TextView title = new TextView(activity);
        title.setText("Select Image");
        title.setPadding(32, 24, 32, 24);
        title.setTextSize(18);
        title.setBackgroundColor(color);
        title.setTextColor(Color.BLACK);
        new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setItems(new CharSequence[]{"Gallery", "Camera"}, new SourceListener())
                .setOnCancelListener(new CancelListener())
                .show();
    }

    void launch(int which) {
        Intent intent;
        if (which == 0) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            // the camera app may only be started once CAMERA (declared by the app) is granted
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
                cancelled();
                return;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        pending = this;
        activity.startActivityForResult(intent, requestCode);
    }

    void cancelled() {
        if (cancelListener != null) {
            cancelListener.onPickCancelled();
        }
    }

    void deliver(Uri uri) {
        if (receivedListener != null) {
            receivedListener.onImageReceived(uri);
        }
    }

    /**
     * The host's onActivityResult: a picked gallery image (data uri) or a camera picture (extra
     * "data") is saved and handed on; anything else counts as cancelled.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePickerBuilder picker = pending;
        if (picker == null || picker.requestCode != requestCode) {
            return;
        }
        pending = null;
        Bitmap bitmap = null;
        try {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getData() != null) {
                    try (InputStream in = picker.activity.getContentResolver().openInputStream(data.getData())) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else if (data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            }
            if (bitmap == null) {
                picker.cancelled();
                return;
            }
            File folder = new File(picker.activity.getFilesDir(), picker.folderName);
            folder.mkdirs();
            File file = new File(folder, picker.imageName + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picker.deliver(Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
            picker.cancelled();
        }
    }

    class SourceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            launch(which);
        }
    }

    class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            cancelled();
        }
    }
}
