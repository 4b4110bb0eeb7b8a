/*
 * Loads the native library when the class is first initialized, then in onCreate sets up the image
 * editor, the story folder under DCIM and a private preferences file. The static getters and
 * setters read and write that file through one shared editor, so they work only after onCreate has
 * run.
 */
package com.dravotor.moviemaker;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.makevideo.imageeditor.IEManager;

import java.io.File;
import java.util.ArrayList;

import storage.StoryPath;

public class MultiAppManager extends Application {
    // Implemented in the "videoproduction" native library.
    public static native String music(String key);
    public static native String theme(String keyMusic);
    
    static {
        // The native methods above can be called only after this load succeeds; if the library is
        // missing, loading the class throws UnsatisfiedLinkError.
        System.loadLibrary("videoproduction");
    }

    public static String getMusic() {
        // Returns null when no music has been stored yet.
        return mSharedPref.getString("music", null);
    }

    public static final ArrayList fileList = new ArrayList<>();
    public static final ArrayList selectedFiles = new ArrayList<>();
    public static SharedPreferences mSharedPref;
    public static SharedPreferences.Editor editor;


    public static Integer getVideoTime() {
        return mSharedPref.getInt("videotime", 0);
    }

    public static void setTime(int time) {
        // commit writes synchronously, blocking the caller until the preferences are saved.
        editor.putInt("time", time);
        editor.commit();
    }

    public static Boolean isMusic() {
        return mSharedPref.getBoolean("ismusic", false);
    }
    public static void setMusic(String music) {
        editor.putString("music", music);
        editor.commit();
    }
    public static void setThemePhoto(int themePhoto) {
        editor.putInt("themephoto", themePhoto);
        editor.commit();
    }

    public static void setTheme(String theme) {
        editor.putString("theme", theme);
        editor.commit();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        IEManager.getInstance().init(this);
        StoryPath.STORYPATH = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "videostory");
        MultiDex.install(this);
        // mSharedPref and editor stay null until here, so any static accessor called earlier
        // throws NullPointerException.
        mSharedPref = this.getSharedPreferences("dravotor", MODE_PRIVATE);
        editor = mSharedPref.edit();
        editor.commit();
    }

}
