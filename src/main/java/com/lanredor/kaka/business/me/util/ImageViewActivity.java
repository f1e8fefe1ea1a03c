/*
 * Full-screen viewer: the picture URI from the "img_url" extra is loaded into one view, and
 * tapping that view closes the screen.
 */
package com.lanredor.kaka.business.me.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Shows one picture ("img_url") over the whole screen; a tap closes it.
 */
public class ImageViewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        VDraweeView photo = findViewById(R.id.image_view_photo);
        photo.setImageURI(getIntent().getStringExtra("img_url"));
        photo.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Plays a shared-element return transition if one was set up; otherwise the activity
            // just finishes.
            supportFinishAfterTransition();
        });
    }
}
