/*
 * Sets up the whole app at process start and acts as a shared store for state that screens read
 * and write. Multidex is installed before onCreate runs. onCreate then starts the Facebook SDK and
 * app-event logging, records the device language and starts Stetho with its dumpapp and WebKit
 * inspector hooks. The static instance and context are reachable through get() and getContext(),
 * but both stay null until onCreate has run. The locale, last location and ecosystem choice are
 * plain fields with no synchronization.
 */
package com.dalnovex.sasolqatar;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.Stetho;

public class App extends MultiDexApplication {

    private static App mApplication;

    private static Context sContext;

    private String currentLocale;
    private Location mLastLocation;
    private String mLastLocationString;

    private boolean fromEcosystem = false;
    private int ecoSystemSelected;

    public static Context getContext() {
        return sContext;
    }

    public void setCurrentCursor(Cursor curs) {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The static self-reference lets code without a Context reach this shared state through
        // get().
        mApplication = this;
        sContext = getApplicationContext();
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        // Stores only the language code, for example "ar" or "en", taken once at startup; this
        // class does not refresh it on later configuration changes.
        setCurrentLocale(getResources().getConfiguration().locale.getLanguage());

        Stetho.Initializer initializer = Stetho.newInitializerBuilder(this)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                .build();
        Stetho.initialize(initializer);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // load before any SDK initialization touches them.
        MultiDex.install(this);
    }

    public static App get() {
        return mApplication;
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public void setCurrentLocale(String currentLocale) {
        this.currentLocale = currentLocale;
    }

    public boolean isArabicLocale(){
        // Uses a substring test, so a stored code of "ar" returns true. It depends on onCreate
        // having set the locale first.
        return getCurrentLocale().contains("ar");
    }

    public Location getLastLocation() {
        return mLastLocation;
    }

    public void setLastLocation(Location location) {
        mLastLocation = location;
    }

    public String getLastLocationString() {
        return mLastLocationString;
    }

    public void setLastLocationString(String location) {
        mLastLocationString = location;
    }

    public boolean isFromEcosystem() {
        return fromEcosystem;
    }

    public void setFromEcosystem(boolean fromEcosystem) {
        this.fromEcosystem = fromEcosystem;
    }

    public int getEcoSystemSelected() {
        return ecoSystemSelected;
    }

    public void setEcoSystemSelected(int ecoSystemSelected) {
        this.ecoSystemSelected = ecoSystemSelected;
    }
}
