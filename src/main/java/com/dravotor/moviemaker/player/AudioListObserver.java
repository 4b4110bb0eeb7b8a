/*
 * Lifecycle observer that shuts down an AudioPlayer assigned to its public player field when the
 * owner reaches ON_STOP; ON_START only logs. On stop it first calls the player's stop, then
 * releases the player's mediaPlayer and sets it and playerListener to null. When player is null
 * nothing happens.
 */
package com.dravotor.moviemaker.player;

import audio.AudioPlayer;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AudioListObserver implements LifecycleObserver {
    public static AudioListObserver instance;
    public AudioPlayer player;


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        Log.e("TAG", "================================>>>> lifecycle STARTED");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        if (this.player != null) {
            this.player.stop();
            // Nulling mediaPlayer after release means a later ON_STOP skips this block, so release
            // is not called twice on the same object.
            if (this.player.mediaPlayer != null) {
                this.player.log("release() and mMediaPlayer = null");
                this.player.mediaPlayer.release();
                this.player.mediaPlayer = null;
                this.player.playerListener = null;
            }
        }
    }
}
