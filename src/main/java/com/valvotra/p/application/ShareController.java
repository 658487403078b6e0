/*
 * Starts the FBShare activity with a Bundle stored under the extra key "mBundle". The Bundle holds
 * the name, poster, status and description, plus a fixed store link.
 */
package com.valvotra.p.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShareController {
    public static void openShareDialog(Activity activity, String name, String poster,
                                       String status, String des) {
        Intent intentShareFacebook = new Intent(activity, FBShare.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("name", name);
        mBundle.putString("poster", poster);
        mBundle.putString("status", status);
        mBundle.putString("description", des);
        mBundle.putString("link", "https://play.google.com/store/apps/details?id=com.example.newsreader");
        // The receiving activity must read the bundle under this exact key, and the inner values
        // under the five key strings above.
        intentShareFacebook.putExtra("mBundle", mBundle);
        activity.startActivity(intentShareFacebook);
    }
}
