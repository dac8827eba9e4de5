// Stand-in for the galnetra analytics SDK's ReportState: whether an upload is running.
package com.galnetra.analytics.report;

public class ReportState {
    public enum State {UPLOADING, UPLOAD_FINISHED}

    private static final ReportState instance = new ReportState();
    private volatile State state = State.UPLOAD_FINISHED;

    public static ReportState getInstance() {
        return instance;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
