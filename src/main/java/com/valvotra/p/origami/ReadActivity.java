/*
 * Shows one post's title, body and cover image, with a share button. On first start the Item comes
 * from ApplicationBase's temporary slot. onSaveInstanceState stores it as a Serializable under
 * "item", and a recreated activity reads it from the bundle instead. The share button passes the
 * post's fields to ShareController.
 */
package com.valvotra.p.origami;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvotra.p.application.ApplicationBase;
import com.valvotra.p.application.ShareController;
import com.valvotra.p.model.Item;

/**
 * Shows the Item handed over through ApplicationBase.setObjectTemp.
 */
public class ReadActivity extends Activity {
    /**
     * Held for the share button and for saving state. Item and its nested holders are
     * Serializable, so it fits in the Bundle.
     */
    private Item item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        // The slot is read once, so a recreated reader takes the item from its saved state.
        item = (Item) (savedInstanceState == null ? ApplicationBase.getsInstance().getObjectTemp()
                : savedInstanceState.getSerializable("item"));
        ((TextView) findViewById(R.id.tvTitle)).setText(Html.fromHtml(item.getTitle().getRendered()));
        ((TextView) findViewById(R.id.tvContent)).setText(Html.fromHtml(item.getContent().getRendered()));
        // Glide, tied to this activity, loads the cover into the view asynchronously.
        Glide.with(this)
                .load(item.getBetter_featured_image().getSource_url())
                .into((ImageView) findViewById(R.id.ivCover));
        findViewById(R.id.btShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the title, cover URL, post link and excerpt, in that order, as name,
                // poster, status and description.
                ShareController.openShareDialog(ReadActivity.this, item.getTitle().getRendered(),
                        item.getBetter_featured_image().getSource_url(), item.getLink(),
                        item.getExcerpt().getRendered());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the getSerializable call in onCreate.
        outState.putSerializable("item", item);
    }
}
