package log;

/**
 * The app's logging facade. Logger.tag(t), and its other names withTag, forTag and e, give a
 * Printer for one tag; everything goes out through com.orhanobut.logger.Logger, whose adapter
 * FrameworkApp sets up.
 */
public final class Logger {

    private Logger() {
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static Printer withTag(String tag) {
        return tag(tag);
    }

    public static Printer forTag(String tag) {
        return tag(tag);
    }

    public static Printer e(String tag) {
        return tag(tag);
    }

    /** Under orhanobut's default tag. */
    public static void debug(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    /** Under orhanobut's default tag. */
    public static void error(String message) {
        com.orhanobut.logger.Logger.e(message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        com.orhanobut.logger.Logger.t(tag).e(throwable, message);
    }

    public static void logError(String message) {
        error(message);
    }

    /**
     * Messages are logged as they are: orhanobut formats only when arguments are given, and none
     * are.
     */
    public static final class Printer {
        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void info(String message) {
            com.orhanobut.logger.Logger.t(tag).i(message);
        }

        public void print(String message) {
            info(message);
        }

        public void log(String message) {
            info(message);
        }

        public void debug(String message) {
            com.orhanobut.logger.Logger.t(tag).d(message);
        }

        public void error(String message) {
            com.orhanobut.logger.Logger.t(tag).e(message);
        }

        public void e(String message) {
            error(message);
        }
    }
}
