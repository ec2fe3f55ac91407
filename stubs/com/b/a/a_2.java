package com.b.a;

import android.util.Log;

/**
 * Stand-in for the crash reporter that the files call under this shortened name
 * (a_2.d().c.a(throwable)), which no package registry serves: it logs the throwable.
 */
public final class a_2 {
    private static final a_2 instance = new a_2();
    public final Reporter c = new Reporter();

    public static a_2 d() {
        return instance;
    }

    public static final class Reporter {
        public void a(Throwable throwable) {
            Log.e("CrashReport", "caught", throwable);
        }
    }
}
