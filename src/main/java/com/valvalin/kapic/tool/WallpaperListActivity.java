package com.valvalin.kapic.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The wallpapers: AEMakeActivity's screen (one tab per tag of the type passed as "id", each a
 * WanTuAEFragment grid) under its own title.
 */
public class WallpaperListActivity extends AEMakeActivity {

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, WallpaperListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("壁纸");
    }
}
