// Stand-in for com.safedk.android.utils.ToggleReportTask (SafeDK SDK, not served): logs the
// disabled toggle.
package com.safedk.android.utils;

public class ToggleReportTask implements Runnable {

    private final String apiClassName;
    private final String category;

    public ToggleReportTask(String apiClassName, String category) {
        this.apiClassName = apiClassName;
        this.category = category;
    }

    @Override
    public void run() {
        Logger.d("SafeDK", category + " disabled for " + apiClassName);
    }
}
