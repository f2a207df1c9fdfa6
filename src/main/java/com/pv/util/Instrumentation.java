/*
 * Keeps one shared registry of named counters, sorted by key, that collect timing or other long
 * samples. A stopwatch reads a clock in its own unit; when stopped, it converts the elapsed time
 * to its counter's unit and adds it. Each counter tracks count, min, max and total, and stores up
 * to a fixed number of samples for the median. Text output picks a readable unit for each value
 * and shows up to two decimals. Counters made through the registry always use nanoseconds, so
 * times from stopwatches in coarser units are scaled up when recorded.
 */
package com.pv.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Instrumentation provides a simple way of performance monitoring and
 * recording.  Create a stopwatch to time an event:<br/>
 * <code>
 * Stopwatch sw = Instrumentation.start("My Counter Key");<br/>
 * // Perform event here.
 * sw.stop();
 * </code><br/>
 * You can also create a counter and record values manually:<br/>
 * <code>
 * Instrumentation.getInstance().getCounter("My Counter").add(value);
 * </code><br/>
 * Write the counters to the log:<br/>
 * <code>
 * Instrumentation.getInstance().log();<br/>
 * or<br/>
 * String str = Instrumentation.getInstance().toString();
 * </code>
 *
 */
public class Instrumentation {

    static final String TAG = "Instrumentation";
    private static Instrumentation sInstance = null;
    /**
     * Maps each unit to the suffix that toTimeString appends to a formatted value.
     */
    private static final Map<TimeUnit, String> sAbbreviations
            = new EnumMap<TimeUnit, String>(TimeUnit.class);
    private TreeMap<String, Counter> mCounters;

    static {
        for (TimeUnit unit : TimeUnit.values()) {
            switch (unit) {
                case NANOSECONDS:
                    sAbbreviations.put(unit, "ns");
                    break;
                case MICROSECONDS:
                    sAbbreviations.put(unit, "us");
                    break;
                case MILLISECONDS:
                    sAbbreviations.put(unit, "ms");
                    break;
                case SECONDS:
                    sAbbreviations.put(unit, "s");
                    break;
                // Units other than the four above are matched by their enum name; any unit not
                // listed falls back to that name as its suffix.
                default:
                    if (unit.toString().equals("MINUTES")) {
                        sAbbreviations.put(unit, "mins");
                    } else if (unit.toString().equals("HOURS")) {
                        sAbbreviations.put(unit, "hrs");
                    } else if (unit.toString().equals("DAYS")) {
                        sAbbreviations.put(unit, "days");
                    } else {
                        sAbbreviations.put(unit, unit.toString());
                    }
            }
        }
    }

    private Instrumentation() {
        // Natural string order means toString and log list counters alphabetically by key.
        mCounters = new TreeMap<String, Counter>(new Comparator<String>() {
            public int compare(String object1, String object2) {
                return object1.compareTo(object2);
            }
        });
    }

    public static Instrumentation getInstance() {
        if (sInstance == null) {
            sInstance = new Instrumentation();
        }
        return sInstance;
    }

    /**
     * Counters are zeroed but stay registered, so stopwatches and proxies already holding a
     * Counter reference keep recording into the same object.
     */
    public synchronized void clear() {
        for (Counter counter : mCounters.values()) {
            counter.reset();
        }
    }

    /**
     * A null key shares the counter named "null". The first request for a key creates a nanosecond
     * counter, and later calls return that same instance.
     */
    public synchronized Counter getCounter(String key) {
        if (key == null) {
            key = "null";
        }

        if (!mCounters.containsKey(key)) {
            mCounters.put(key, new Counter(key, TimeUnit.NANOSECONDS));
        }
        return mCounters.get(key);
    }

    /**
     * The returned stopwatch is already running and is bound to the registry counter for the key;
     * stop() records into it.
     */
    public static Stopwatch start(String key) {
        Stopwatch sw = new Stopwatch(getInstance().getCounter(key));
        return sw.start();
    }

    /**
     * The timeUnit changes only this stopwatch's readings; the shared counter keeps its nanosecond
     * scale for formatting. Elapsed times are converted to the counter's scale when recorded.
     */
    public static Stopwatch start(String key, TimeUnit timeUnit) {
        Stopwatch sw = new Stopwatch(getInstance().getCounter(key));
        return sw.start(timeUnit);
    }

    @Override
    public synchronized String toString() {
        StringBuilder str = new StringBuilder();

        for (Counter counter : mCounters.values()) {
            // Counters with no samples are left out, and each entry ends with CRLF.
            if (counter.getCount() > 0) {
                str.append(counter);
                str.append("\r\n");
            }
        }

        return str.toString();
    }

    /**
     * Unlike toString, this writes every counter, including empty ones, which print as "name:
     * count=0.". Each line goes out at info level under TAG, so the tag's log level can hide it.
     */
    public synchronized void log() {
        Set<String> keys = mCounters.keySet();
        Iterator<String> i = keys.iterator();

        while (i.hasNext()) {
            Log.i(TAG, mCounters.get(i.next()).toString());
        }
    }

    public synchronized void log(String c) {
        Log.i(TAG, c);
    }

    /**
     * A start time of zero marks a stopped stopwatch; readings are in mTimeScale units.
     */
    public static class Stopwatch {

        private TimeUnit mTimeScale;
        private long mStartTime;
        private Counter mCounter;

        /**
         * Made without a counter, stop() only returns the elapsed time unless a counter is set
         * first or stop(String) is used.
         */
        public Stopwatch(TimeUnit timeScale) {
            mStartTime = 0;
            mTimeScale = (timeScale != null) ? timeScale : TimeUnit.NANOSECONDS;
            mCounter = null;
        }

        public Stopwatch(Counter counter) {
            mStartTime = 0;
            mCounter = counter;
            mTimeScale = counter.mTimeScale;
        }

        public Stopwatch start() {
            mStartTime = getTime();
            return this;
        }

        /**
         * A null scale keeps the current one. The scale should be chosen before the start reading,
         * because elapsed time subtracts two readings taken in the same unit.
         */
        public Stopwatch start(TimeUnit timeScale) {
            if (timeScale != null) {
                mTimeScale = timeScale;
            }
            return start();
        }

        public boolean isRunning() {
            return mStartTime > 0;
        }

        public TimeUnit getTimeScale() {
            return mTimeScale;
        }

        /**
         * Reads the running time without stopping; gives 0 when stopped.
         */
        public long elapsed() {
            return isRunning() ? (getTime() - mStartTime) : 0;
        }

        /**
         * The return value is in the stopwatch's unit, while the counter gets it in the counter's
         * unit. For example, 250 elapsed ms records 250,000,000 in a nanosecond counter. A second
         * stop returns 0 and records nothing.
         */
        public long stop() {
            long elapsed = 0;
            if (isRunning()) {
                elapsed = getTime() - mStartTime;
                mStartTime = 0;
                if (mCounter != null) {
                    mCounter.add(mCounter.mTimeScale.convert(elapsed, mTimeScale));
                }
            }
            return elapsed;
        }

        /**
         * Rebinds to the registry counter for key but keeps this stopwatch's scale; the conversion
         * in stop() reconciles the two.
         */
        public long stop(String key) {
            mCounter = Instrumentation.getInstance().getCounter(key);
            return stop();
        }

        /**
         * Adopts the counter's scale, so it belongs before start(); a null counter leaves the
         * scale unchanged.
         */
        public void setCounter(Counter counter) {
            mCounter = counter;
            if (counter != null) {
                mTimeScale = counter.mTimeScale;
            }
        }

        public Counter getCounter() {
            return mCounter;
        }

        /**
         * Nanoseconds come from nanoTime and microseconds from nanoTime/1000. Milliseconds and
         * coarser units derive from wall-clock millis; coarser units truncate, so a reading of
         * 12,345 ms becomes 12 in SECONDS.
         */
        private long getTime() {
            long val;

            switch (mTimeScale) {
                case NANOSECONDS:
                    val = System.nanoTime();
                    break;
                case MICROSECONDS:
                    val = System.nanoTime() / 1000;
                    break;
                case MILLISECONDS:
                    val = System.currentTimeMillis();
                    break;
                default:
                    val = mTimeScale.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            }

            return val;
        }
    }

    public static class Counter {

        /**
         * Caps stored samples for the median; count, min, max and total keep updating past it.
         */
        private static final int MAX_VALUES = 128000;
        private String mName;
        private TimeUnit mTimeScale;
        private long mMin, mMax;
        private int mCount;
        private long mTotal;
        private ArrayList<Long> mValues;

        /**
         * Private, so counters are created only through getCounter.
         */
        private Counter(String name, TimeUnit timeScale) {
            if (timeScale == null) throw new NullPointerException();

            mMin = 0;
            mMax = 0;
            mCount = 0;
            mTotal = 0;
            mValues = new ArrayList<Long>();
            mTimeScale = timeScale;
            mName = name;
        }

        public void reset() {
            mCount = 0;
            mMax = mMin = mTotal = 0;
            mValues.clear();
        }

        /**
         * The first sample sets both min and max. The post-increment stores a value while the
         * count before it is below MAX_VALUES, so exactly 128,000 samples are kept.
         */
        synchronized public void add(long val) {
            if (mCount > 0) {
                mMin = Math.min(mMin, val);
                mMax = Math.max(mMax, val);
            } else {
                mMax = mMin = val;
            }

            mTotal += val;

            if (mCount++ < MAX_VALUES) {
                mValues.add(new Long(val));
            }
        }

        public String getName() {
            return mName;
        }

        public int getCount() {
            return mCount;
        }

        public long getMin() {
            if (mCount <= 0) throw new IllegalStateException("Can't get minimum " +
                    "value when no values were reported.");
            return mMin;
        }

        public long getMax() {
            if (mCount <= 0) throw new IllegalStateException("Can't get maximum " +
                    "value when no values were reported.");
            return mMax;
        }

        public long getAverage() {
            if (mCount <= 0) throw new IllegalStateException("Can't get average " +
                    "value when no values were reported.");
            // Integer division truncates; a total of 10 over 3 samples gives 3.
            return mTotal / mCount;
        }

        /**
         * Sorts the stored samples in place and takes the element at half the number of stored
         * samples, the upper middle for even sizes. After more than MAX_VALUES values, only the
         * stored samples are used.
         */
        public long getMedian() {
            long val;
            if (mCount > 1) {
                Collections.sort(mValues, new Comparator<Long>() {
                    public int compare(Long object1, Long object2) {
                        long i1 = object1;
                        long i2 = object2;
                        if (i1 > i2) {
                            return 1;
                        } else if (i1 < i2) {
                            return -1;
                        }
                        return 0;
                    }
                });

                // Sorted samples [1, 3, 5, 9] give index 2, which is 5.
                val = mValues.get(mValues.size() / 2);
            } else if (mCount == 1) {
                val = mValues.get(0);
            } else {
                throw new IllegalStateException("Can't get average " +
                        "value when no values were reported.");
            }
            return val;
        }

        public long getTotal() {
            return mTotal;
        }

        @Override
        public String toString() {
            // The min, max and median getters throw on an empty counter, so the short form is used
            // when the count is 0.
            return (mCount > 0) ? (getName() + ": "
                    + "count=" + getCount() + ", "
                    + "min=" + toTimeString(getMin()) + ", "
                    + "max=" + toTimeString(getMax()) + ", "
                    + "average=" + toTimeString(getAverage()) + ", "
                    + "median=" + toTimeString(getMedian()) + ", "
                    + "total=" + toTimeString(getTotal()) + ".")
                    : (getName() + ": count=" + getCount() + ".");
        }

        private String toTimeString(long value) {
            // Working in hundredths keeps two decimal places through integer arithmetic; the final
            // format divides by 100.0.
            value *= 100;
            TimeUnit scale = mTimeScale;

            if (value != 0) {
                // Sub-millisecond units are normalised to nanoseconds first. For 1,500,000 ns the
                // value becomes 150,000,000, which reaches the millisecond threshold and becomes
                // 150, shown as 1.50ms. For 2,500 ns it becomes 250 in microseconds, shown as
                // 2.50us.
                if (scale == TimeUnit.NANOSECONDS || scale == TimeUnit.MICROSECONDS) {
                    value = scale.toNanos(value);
                    if (Math.abs(value) >= 100000000) {
                        value /= 1000000;
                        scale = TimeUnit.MILLISECONDS;
                    } else if (value >= 100000) {
                        value /= 1000;
                        scale = TimeUnit.MICROSECONDS;
                    }
                }

                if (scale != TimeUnit.NANOSECONDS && scale != TimeUnit.MICROSECONDS) {
                    value = scale.toMillis(value);
                    long amount = Math.abs(value);

                    // 6,000,000 hundredths of a ms is one minute. The loop keeps the unit with the
                    // smallest converted amount that is still at least 100, meaning one whole
                    // unit. For 90 s the amount is 9,000,000: minutes give 150 and hours give 2,
                    // which is too small, so the result is 1.50mins.
                    if (amount >= 6000000) {
                        long val, minVal;
                        minVal = amount / 1000;
                        scale = TimeUnit.SECONDS;

                        for (TimeUnit s : TimeUnit.values()) {
                            val = s.convert(amount, TimeUnit.MILLISECONDS);
                            if (val < 100) continue;
                            if (val < minVal) {
                                minVal = val;
                                scale = s;
                            }
                        }
                        value = scale.convert(value, TimeUnit.MILLISECONDS);
                    } else if (amount >= 100000) {
                        value /= 1000;
                        scale = TimeUnit.SECONDS;
                    } else {
                        scale = TimeUnit.MILLISECONDS;
                    }
                }
            }

            long amount = Math.abs(value);
            String formatStr = "%.2f%s";
            // Scaled amounts of 10000 or more, meaning 100 or more units, drop decimals and add
            // grouping, so 123,456 prints as 1,235. From 1000 up, one decimal is kept.
            if (amount >= 10000) {
                formatStr = "%,.0f%s";
            } else if (amount >= 1000) {
                formatStr = "%.1f%s";
            }

            return String.format(formatStr, value / 100.0, sAbbreviations.get(scale));
        }
    }
}
