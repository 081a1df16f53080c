package com.renmerix.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.draverel.melody.music.R;

/**
 * Note picker. It shows the six notes in GalleryView's layout; the one picked becomes
 * Update.noteid, the note that spawns while random notes is off.
 */
public class NotesType extends GalleryView {

    public NotesType() {
        pics = new Integer[] { R.drawable.note1, R.drawable.note2, R.drawable.note3,
            R.drawable.note4, R.drawable.note5, R.drawable.note6 };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gallery gallery = findViewById(R.id.Gallery01);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Update.noteid = position;
                finish();
            }
        });
    }
}
