/*
 * Routes the app's log calls through one shared Logger to Timber, so messages reach whatever
 * Timber trees are planted.
 */
package logging;

import timber.log.Timber;

/** The app's log. */
public final class AppLog {
    /**
     * Created once when the class loads; Logger holds no fields.
     */
    public static final Logger logger = new Logger();

    private AppLog() {
    }

    public static final class Logger {
        /**
         * The message is a format string filled from args, e.g. ("%d offers", 3) logs "3 offers".
         */
        public void info(String message, Object... args) {
            Timber.i(message, args);
        }

        public void debug(String message) {
            Timber.d(message);
        }

        public void d(String message) {
            Timber.d(message);
        }

        public void error(Throwable error, String message) {
            Timber.e(error, message);
        }

        /** Records that something the app counts has happened. */
        public void logEvent(String event) {
            // Events go out at info level with an "event: " prefix, so they stand apart from other
            // info lines.
            Timber.i("event: %s", event);
        }
    }
}
