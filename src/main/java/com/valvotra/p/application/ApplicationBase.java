/*
 * Application subclass that keeps a static reference to itself and builds the Retrofit-backed
 * APIManager once in onCreate, with Gson converting responses. It also holds two hand-off slots,
 * one object and one list, that one screen fills before starting another. Each getter returns its
 * slot and empties it, so a value can be read only once. NewsFragment and OrigamiListFragment use
 * the object slot to pass the tapped item to ReadActivity.
 */
package com.valvotra.p.application;

import android.app.Application;

import com.valvotra.p.network.APIManager;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplicationBase extends Application {
    /**
     * Null until onCreate runs, so getsInstance is only usable after the application object has
     * been created.
     */
    private static ApplicationBase sInstance;
    private APIManager apiManager;
    private List<?> mListObjectTemp;////Khai bao doi tuong List can chuyen Activity
    private Object mObjectTemp;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        apiManager = new Retrofit.Builder().baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(APIManager.class);

    }

    public static ApplicationBase getsInstance() {
        return sInstance;
    }

    public static void setsInstance(ApplicationBase sInstance) {
        ApplicationBase.sInstance = sInstance;
    }

    public APIManager getApiManager() {
        return apiManager;
    }

    public void setApiManager(APIManager apiManager) {
        this.apiManager = apiManager;
    }

    public void setObjectTemp(Object obj) {
        this.mObjectTemp = obj;
    }

    /**
     * Take-once read: a second call without a new setObjectTemp returns null.
     */
    public Object getObjectTemp() {
        Object obj = mObjectTemp;
        mObjectTemp = null;
        return obj;
    }

    public void setListObjectTemp(List<?> listObject) {
        mListObjectTemp = listObject;
    }

    /**
     * Same take-once rule as getObjectTemp: reading the list also clears the slot.
     */
    public List<?> getListObjectTemp() {
        List<?> listObj = mListObjectTemp;
        mListObjectTemp = null;
        return listObj;
    }
}
