/*
 * Chronometer that keeps its reading across stop and start by storing an offset from the base.
 * Chronometer shows elapsedRealtime minus base, and base is set to now plus currentTime, so
 * currentTime holds the negative of the shown time. stop records that offset and start reapplies
 * it.
 */
package com.dravotor.moviemaker.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class PausableChronometer extends Chronometer {
    /**
     * Offset from now to the base in milliseconds, zero or negative while counting up; -5000 means
     * the display shows 5 s.
     */
    public long currentTime;

    public PausableChronometer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.currentTime = 0;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    /**
     * Takes the same negative convention as currentTime, so setCurrentTime(-3000) makes the
     * display read 3 s.
     */
    public void setCurrentTime(long time) {
        this.currentTime = time;
        setBase(SystemClock.elapsedRealtime() + this.currentTime);
    }

    @Override
    public final void start() {
        // Example: stopped at 5 s (currentTime -5000) and restarted at elapsedRealtime 9000 gives
        // base 4000, so the display resumes at 9000 - 4000 = 5000 ms.
        setBase(SystemClock.elapsedRealtime() + this.currentTime);
        super.start();
    }

    @Override
    public final void stop() {
        super.stop();
        // Started at 1000 with offset 0 (base 1000) and stopped at 6000, currentTime becomes 1000
        // - 6000 = -5000.
        this.currentTime = getBase() - SystemClock.elapsedRealtime();
    }
}
