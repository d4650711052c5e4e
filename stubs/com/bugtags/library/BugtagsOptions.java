// Stand-in for the Bugtags bug-report SDK's options: keeps the tracking switches it is given.
package com.bugtags.library;

public class BugtagsOptions {
    boolean trackingLocation, trackingCrashLog, trackingConsoleLog, trackingUserSteps;

    @Override
    public String toString() {
        return "location=" + trackingLocation + " crashLog=" + trackingCrashLog
                + " consoleLog=" + trackingConsoleLog + " userSteps=" + trackingUserSteps;
    }

    public static class Builder {
        private final BugtagsOptions options = new BugtagsOptions();

        public Builder trackingLocation(boolean on) {
            options.trackingLocation = on;
            return this;
        }

        public Builder trackingCrashLog(boolean on) {
            options.trackingCrashLog = on;
            return this;
        }

        public Builder trackingConsoleLog(boolean on) {
            options.trackingConsoleLog = on;
            return this;
        }

        public Builder trackingUserSteps(boolean on) {
            options.trackingUserSteps = on;
            return this;
        }

        public BugtagsOptions build() {
            return options;
        }
    }
}
