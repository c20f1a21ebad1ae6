/*
 * Records moments on the SystemClock.elapsedRealtime clock for one overall span and seven stages
 * named A to G, and reports their lengths in milliseconds. Each mark method overwrites one field,
 * so the latest call wins, and nothing enforces the order of calls or that stages nest. Duration
 * getters subtract start from end and clamp at zero, so an unset mark, which stays 0, or an end
 * before its start yields 0. The overall span uses the end mark when it lies after the start,
 * otherwise the markLast moment. Every method also times itself with System.currentTimeMillis and
 * prints only past a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class TimeTracker {
    /**
     * All marks are milliseconds of elapsedRealtime, which counts since boot including deep sleep
     * and is not moved by wall-clock changes; each stays 0 until its mark method runs.
     */
    private long startTime;
    /**
     * 0 means markEnd has not run; getEndTime and getElapsed then fall back to lastTime.
     */
    private long endTime;
    /**
     * Set by markLast; the fallback end when no later endTime exists.
     */
    private long lastTime;

    // Start and end marks of stages A to G.
    private long startA;
    private long endA;
    private long startB;
    private long endB;
    private long startC;
    private long endC;
    private long startD;
    private long endD;
    private long startE;
    private long endE;
    private long startF;
    private long endF;
    private long startG;
    private long endG;

    /**
     * Stored and returned as given; no calculation in this class reads it.
     */
    private long fixedTime;
    private long spareTime;

    /**
     * Accepts any value, including zero or negative, without checks.
     */
    public void setFixedTime(long time) {
        long mark = System.currentTimeMillis();
        fixedTime = time;
        long elapsed = System.currentTimeMillis() - mark;
        // The print runs only when the measured milliseconds exceed this fixed threshold, a check
        // repeated in every method below.
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Calling again moves the start forward without clearing endTime, lastTime or any stage mark,
     * so an old endTime may now precede it and getElapsed will use lastTime instead.
     */
    public void markStart() {
        long mark = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stage marks are independent of markStart; a stage may begin before the overall start or
     * outlast the overall end.
     */
    public void markStartA() {
        long mark = System.currentTimeMillis();
        startA = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void markEndA() {
        long mark = System.currentTimeMillis();
        endA = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing requires C to fall inside B or B to end before another stage starts; each start and
     * end pair is measured on its own.
     */
    public void markStartB() {
        long mark = System.currentTimeMillis();
        startB = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void markStartC() {
        long mark = System.currentTimeMillis();
        startC = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marking C inside B does not subtract C's time from B's duration.
     */
    public void markEndC() {
        long mark = System.currentTimeMillis();
        endC = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEndB() {
        long mark = System.currentTimeMillis();
        endB = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStartD() {
        long mark = System.currentTimeMillis();
        startD = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEndD() {
        long mark = System.currentTimeMillis();
        endD = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStartE() {
        long mark = System.currentTimeMillis();
        startE = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEndE() {
        long mark = System.currentTimeMillis();
        endE = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStartF() {
        long mark = System.currentTimeMillis();
        startF = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEndF() {
        long mark = System.currentTimeMillis();
        endF = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStartG() {
        long mark = System.currentTimeMillis();
        startG = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEndG() {
        long mark = System.currentTimeMillis();
        endG = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once set to a value after startTime, this end takes precedence over lastTime in getElapsed.
     */
    public void markEnd() {
        long mark = System.currentTimeMillis();
        endTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the last reached point, used as the end when no end has been marked.
     */
    public void markLast() {
        // Overwritten on each call, so repeated calls track the most recent point reached.
        long mark = System.currentTimeMillis();
        lastTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * E.g. startA 1000 and endA 1250 give 250; with markEndA never called, 0 - 1000 clamps to 0.
     */
    public long getDurationA() {
        long mark = System.currentTimeMillis();
        long duration = Math.max(0, endA - startA);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Same subtraction and clamp as stage A, applied to the B marks.
     */
    public long getDurationB() {
        long mark = System.currentTimeMillis();
        long duration = Math.max(0, endB - startB);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getDurationC() {
        long mark = System.currentTimeMillis();
        long duration = Math.max(0, endC - startC);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getDurationD() {
        long mark = System.currentTimeMillis();
        long duration = Math.max(0, endD - startD);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getDurationE() {
        long mark = System.currentTimeMillis();
        long duration = Math.max(0, endE - startE);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getDurationF() {
        long mark = System.currentTimeMillis();
        long duration = Math.max(0, endF - startF);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * As with every stage getter, a repeated markStartG after markEndG makes the difference
     * negative, which clamps to 0.
     */
    public long getDurationG() {
        long mark = System.currentTimeMillis();
        long duration = Math.max(0, endG - startG);
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getElapsed() {
        long mark = System.currentTimeMillis();
        // E.g. startTime 5000, endTime 0 and lastTime 5300: 0 - 5000 is not positive, so 5300 -
        // 5000 gives 300. An endTime equal to startTime also falls back to lastTime, and with
        // neither end set the result clamps to 0.
        long duration = Math.max(0, (endTime - startTime) > 0 ? (endTime - startTime): (lastTime - startTime));
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Raw elapsedRealtime value, 0 if markStart never ran; not a wall-clock time.
     */
    public long getStartTime() {
        long mark = System.currentTimeMillis();
        long result = startTime;
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getEndTime() {
        long mark = System.currentTimeMillis();
        // Picks endTime whenever it is nonzero, even if it precedes startTime, while getElapsed
        // then uses lastTime, so the two can disagree in that case.
        long result = endTime != 0 ? endTime : lastTime;
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value from setFixedTime, or 0 if it was never called.
     */
    public long getFixedTime() {
        long mark = System.currentTimeMillis();
        long result = fixedTime;
        long elapsed = System.currentTimeMillis() - mark;
        if (elapsed > 1663733998446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
