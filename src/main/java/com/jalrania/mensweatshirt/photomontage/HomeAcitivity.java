/*
 * Lets the user take a photo or pick one from the gallery, then passes it to the editor through a
 * file rather than through an intent extra. Each button starts a system activity for a result
 * under its own request code. onActivityResult turns the answer into a Bitmap and writes it as PNG
 * over any earlier profile.png. Only then does it start ImageEditorActivity1, which reads that
 * file.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Home screen: brings a photo in from the camera or the gallery, writes it as profile.png into the
 * app-private "imageDir" and opens the editor, which loads that file.
 */
public class HomeAcitivity extends Activity {

    /**
     * Request codes that tell onActivityResult which button started the returned activity; any
     * code other than CAMERA_REQUEST is handled as a gallery pick.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user here.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            Bitmap picture;
            if (requestCode == CAMERA_REQUEST) {
                // With no output file requested, the camera returns a small Bitmap in the "data"
                // extra.
                picture = (Bitmap) data.getExtras().get("data");
            } else {
                // A gallery pick returns a Uri, which is opened through the content resolver and
                // decoded without options.
                picture = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            }
            File file = new File(new ContextWrapper(getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE), "profile.png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect and every pixel keeps its
            // exact colour.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Started only after the stream is closed, so the editor finds the whole file written.
            startActivity(new Intent(HomeAcitivity.this, ImageEditorActivity1.class));
        } catch (IOException e) {
            // On an I/O failure nothing is started and the user stays on this screen.
            Log.e("TAG", "could not save the picture", e);
        }
    }
}
