/*
 * Loads the province, city and district tree from a JSON asset and keeps it in memory through one
 * lazily created instance. getInstance builds that instance under a class lock with double-checked
 * null tests on the volatile INSTANCE field. getData reads the asset text through getJson on first
 * use and parses it with Gson into a CityInfo list whose childrens hold the lower levels.
 */
package com.nortenix.component_my.ui.dialog.city;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 省市区选择器帮助类（单例）
 */
public class CityPickerHelper {
    public volatile static CityPickerHelper INSTANCE;
    public final String CITY_DATA_JSON = "city_data.json";
    public Context mContext;
    public Type mType;
    public Gson mGson;
    public List<CityInfo> mCityInfoList;

    public CityPickerHelper(Context context) {
        super();
        // Only the application context is stored, so the long-lived instance does not keep the
        // passed Activity or other context.
        mContext = context.getApplicationContext();
        // The anonymous TypeToken subclass captures ArrayList<CityInfo>, which Gson needs to build
        // typed CityInfo elements.
        mType = new TypeToken<ArrayList<CityInfo>>() {}.getType();
        mGson = new Gson();
    }

    /**
     * 获取单例
     * @param context 上下文
     */
    public static CityPickerHelper getInstance(Context context) {
        // The outer test skips locking once the instance exists, and the inner one stops two
        // threads that both passed it from each creating one. Later calls ignore their context
        // argument.
        if (INSTANCE == null) {
            synchronized (CityPickerHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CityPickerHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取资产目录下的文件内容
     *
     * @param fileName 文件名
     * @param context 上下文
     */
    private String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined without their line breaks. On an IOException the trace is printed and
        // whatever was read, possibly nothing, is returned.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public List<CityInfo> getData() {
        // Parsing runs only while the cache is null; if it yields null, the next call reads and
        // parses the asset again.
        if (mCityInfoList == null) {
            String jsonStr = getJson(mContext, CITY_DATA_JSON);
            mCityInfoList = mGson.fromJson(jsonStr, mType);
        }
        return mCityInfoList;
    }
}
