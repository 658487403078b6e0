/*
 * Binds one news Item to a row view for a RecyclerView. fillData copies the HTML-rendered title
 * and excerpt, the date, a randomly picked category label and the cover image into the row, then
 * shows a filled or empty bookmark icon from the item's bookmark flag. setItemChildListener adds
 * the save and share buttons to the child views whose clicks reach the item-child click listener,
 * which NewsFragment implements.
 */
package com.valvotra.p.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.valvotra.p.adapter.base.RecyclerViewAdapterBase;
import com.valvotra.p.adapter.base.ViewHolderHelper;
import com.valvotra.p.constants.Constants;
import com.valvotra.p.model.Item;
import com.valvotra.p.origami.R;

import java.util.Random;

public class NewsAdapter extends RecyclerViewAdapterBase<Item> {

    public NewsAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        // Keeps whatever the base class registers and adds the two buttons on top of it.
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.btSave);
        helper.setItemChildClickListener(R.id.btShare);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, Item model) {
        helper.setText(R.id.tvTitle, Html.fromHtml(model.getTitle().getRendered()));
        helper.setText(R.id.tvDes, Html.fromHtml(model.getExcerpt().getRendered()));
        helper.setText(R.id.tvDate, model.getDate());
        helper.setText(R.id.tvCategory, randomCategory());
        Glide.with(mContext)
                .load(model.getBetter_featured_image().getSource_url())
                .into(helper.getImageView(R.id.ivCover));
        // The flag is set by the fragment from the bookmark table, so rebinding the row after a
        // change is what swaps the icon.
        if (model.isBookMark()) {
            helper.setBackgroundRes(R.id.btSave, R.drawable.ic_bookmark_filled);
        } else {
            helper.setBackgroundRes(R.id.btSave, R.drawable.ic_bookmark);
        }

    }


    /**
     * Picks a uniform index from 0 to length-1, which is 0 to 3 for the four labels. Because
     * fillData calls this on every bind, a row can show a different label each time it is rebound.
     */
    public String randomCategory() {
        Random rand = new Random();
        int idx = rand.nextInt(Constants.category.length);
        return Constants.category[idx];
    }
}
