/*
 * Lets the user pick one of three backgrounds from a horizontal gallery that sits above a large
 * preview. A pick writes the resource id into the static Assets.picid, and the wallpaper reads it
 * the next time it reloads its background. Touching the preview goes back to the settings screen.
 */
package com.renmerix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.draverel.melody.music.R;

public class GalleryView extends Activity implements View.OnTouchListener {

    /**
     * Set by the adapter constructor and used to build each thumbnail.
     */
    private Context sharedContext;
    public static int picid;
    ImageView imageView;
    SharedPreferences sharedpreference;
    SharedPreferences.Editor editpreference;

    Integer[] pics = {
        R.drawable.bg1,
        R.drawable.bg2,
        R.drawable.bg3,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        Gallery gallery = findViewById(R.id.Gallery01);
        gallery.setAdapter(new ImageAdapter(this));
       
        imageView = findViewById(R.id.ImageView01);
        imageView.setImageResource(R.drawable.bg1);
        imageView.setOnTouchListener(this);
        
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                
                imageView.setImageResource(pics[position]);
                picid=pics[position];
                Assets.picid=picid;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	Intent prefs = new Intent(this, Settings.class);
    	// CLEAR_TOP returns to a Settings instance already on the back stack and closes the
    	// activities above it, instead of stacking another copy.
    	prefs.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(prefs);
    	
    	return false;
    }

    public class ImageAdapter extends BaseAdapter {
        int imageBackground;

        public ImageAdapter(Context c) {
            sharedContext = c;
            // The first attribute of the Gallery1 styleable gives the thumbnail background, with 1
            // as the default; the TypedArray must be recycled afterwards.
            TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
            imageBackground = a.getResourceId(0, 1);
            a.recycle();
        }

        @Override
        public int getCount() {
            return pics.length;
        }

        @Override
        public Object getItem(int position) {
            // The list is fixed, so the position serves as both the item and its id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new 150 by 120 pixel ImageView with the image centered inside.
            ImageView i = new ImageView(sharedContext);
            i.setImageResource(pics[position]);
            i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            i.setLayoutParams(new Gallery.LayoutParams(150, 120));
            i.setBackgroundResource(imageBackground);
            return i;
        }
    }
}
