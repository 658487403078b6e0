/*
 * Declares two Retrofit GET calls: posts filtered by a category id, and one page of origami
 * entries for a category id and page number.
 */
package com.valvotra.p.network;

import com.valvotra.p.model.InCate;
import com.valvotra.p.model.Item;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIManager {
    @GET("wp-json/wp/v2/posts")
    Call<List<Item>> apiGetNews(@Query("categories") int categoriesID);

    @GET("ListInCate")
    Call<InCate> ListInCate(@Query("cate_id") int cateId, @Query("page") int page);
}
