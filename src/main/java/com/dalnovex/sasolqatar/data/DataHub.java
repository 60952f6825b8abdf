/*
 * Hands out one shared IRepository, an SQLiteRepository created on the first call. A Context
 * passed after that first call is ignored.
 */
package com.dalnovex.sasolqatar.data;

import android.content.Context;

import com.dalnovex.sasolqatar.data.contracts.IRepository;

/**
 * Singleton repository for data requests
 */
public class DataHub {
    private static IRepository _instance;

    private DataHub() {
    }

    public static IRepository get(){
        if (_instance == null){
            _instance = new SQLiteRepository();
        }
        return _instance;
    }

    public static IRepository get(Context context){
        if (_instance == null){
            _instance = new SQLiteRepository(context);
        }
        return _instance;
    }
}
