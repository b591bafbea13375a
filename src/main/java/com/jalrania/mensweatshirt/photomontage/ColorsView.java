/*
 * Shows the editor's result: onCreate inflates the layout and puts the static bitmap held in Const
 * into the imgEdited view, so that field must hold the image before this activity starts.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Result screen opened by the editor's Done button. It shows the edited image that the editor
 * leaves in Const.erase_bmp_view.
 */
public class ColorsView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_view);
        ImageView image = findViewById(R.id.imgEdited);
        image.setImageBitmap(Const.erase_bmp_view);
    }
}
