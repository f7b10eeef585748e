package com.zalviria.sdk.log;

import android.util.Log;

import com.zalviria.sdk.BatchSender;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.SdkComponent;
import com.zalviria.sdk.coordinator.StudyCoordinator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;

/**
 * Sends each message to the Android console and, separately, to a batched remote upload, each
 * gated by its own level. The injected fields are set by LoggerInjector.
 */
public final class Logger implements BatchSender.BatchListener, LogFacade {

    BatchSender sender;
    OperationQueue config;
    Provider<LogEntry> entryProvider;

    /**
     * The per-code cap on remote records. Counts accumulate until flushSkipped() clears them.
     */
    private static final int MAX_LOGS_PER_CODE = 5;

    private LOG_LEVEL consoleLevel = LOG_LEVEL.SILENT;
    /**
     * INFO, WARNING and ERROR are recorded remotely by default. VERBOSE is not, and debug() never
     * records remotely.
     */
    private LOG_LEVEL remoteLevel = LOG_LEVEL.INFO;
    private String sessionRef = "-";

    private Map<String, Integer> counts = new HashMap<>();
    private int sessionId;

    {
        // Initialize the 'sessionId' attribute randomly.
        Random random = new Random(System.currentTimeMillis());
        // Seeded from the clock, so the id may be negative. It is sent as its decimal string.
        sessionId = random.nextInt();
    }

    /**
     * Stores a remote log
     *
     * @param logLevel   level of log
     * @param errorCode  error code
     * @param logMessage message to log
     */
    private void record(int logLevel, String errorCode, String logMessage) {
        // The count rises on every call, including skipped ones. For example, 8 calls with one
        // code enqueue the first 5, drop 3, and leave the count at 8.
        Integer numberOfSkips = counts.get(errorCode);
        if (numberOfSkips == null) { numberOfSkips = 0; }
        numberOfSkips++;
        counts.put(errorCode, numberOfSkips);

        if (numberOfSkips > MAX_LOGS_PER_CODE) {
            return;
        }

        // A null entry drops the record, but the call still counts toward the cap.
        LogEntry entry = entryProvider.get();
        if(null != entry) {
            entry.fill(String.valueOf(sessionId), logLevel, errorCode, logMessage, sessionRef);
            sender.enqueue(entry.toJson());
        }
    }

    /**
     * Prepares a log message concatenating the information within the error codes
     *
     * @param errorCode error code
     * @param error     message from error
     * @return prepared log message
     */
    private static String formatMessage(String errorCode, String error) {
        return errorCode + " - " + error;
    }

    /**
     * Reports every code whose count exceeded the cap. The warning is issued only after iteration
     * ends, because warning() calls record(), which writes to counts. The clear that follows also
     * discards the count that warning added.
     */
    public final void flushSkipped() {
        if (counts.size() > 0) {
            String toWrite = "";
            Iterator<String> it = counts.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Integer value = counts.get(key);

                if (value > MAX_LOGS_PER_CODE) {
                    toWrite += key + " (" + value.toString() + " times),";
                }
            }

            // A length over 1 means at least one code was listed. The substring drops the trailing
            // comma.
            if (toWrite.length() > 1)
                warning("ZalviriaSDK", "L09E009", "Some logs were skipped: " + toWrite.substring(0, toWrite.length() - 1));

            counts.clear();
        }
    }

    //--------------------------------
    // API Methods
    //--------------------------------

    /**
     * Sets the required level to use when logging INSIDE the SDK
     *
     * @param consoleLevel required log level
     */
    public final void setConsoleLevel(LOG_LEVEL consoleLevel) {
        this.consoleLevel = consoleLevel;
    }

    /**
     * Sets a session ref to report on logs
     *
     * @param sessionRef a numeric session reference, or "-" for none
     */
    public final void setSessionRef(String sessionRef) {
        this.sessionRef = sessionRef;
    }

    /**
     * Logs a message with a DEVELOPER level
     *
     * @param tag        a tag to filter the log
     * @param logMessage message to log
     */
    public final void debug(String tag, String logMessage) {
        if (tag == null) tag = "ZalviriaSDK";
        // Console only, and shown only when the console level is DEVELOPER.
        if (consoleLevel.getNumVal() <= LOG_LEVEL.DEVELOPER.getNumVal() && consoleLevel != LOG_LEVEL.SILENT) {
            // An empty tag falls back to the default tag, as a null tag does above.
            Log.d(tag.equalsIgnoreCase("") ? "ZalviriaSDK" : tag, logMessage);
        }
    }

    /**
     * Logs a message with a ERROR level
     *
     * @param tag        a tag to filter the log
     * @param errorCode  a code for the error
     * @param logMessage message to log
     */
    public final void error(String tag, String errorCode, String logMessage) {
        if (tag == null) tag = "ZalviriaSDK";
        if (consoleLevel.getNumVal() <= LOG_LEVEL.ERROR.getNumVal() && consoleLevel != LOG_LEVEL.SILENT) {
            Log.e(tag.equalsIgnoreCase("") ? "ZalviriaSDK" : tag, formatMessage(errorCode, logMessage));
        }

        // The remote check is independent of the console check, so a message can reach both,
        // either or neither.
        if (remoteLevel.getNumVal() <= LOG_LEVEL.ERROR.getNumVal()) {
            record(LOG_LEVEL.ERROR.getNumVal(), errorCode, logMessage);
        }
    }

    // Wraps the batch into an upload task and queues it
    @Override
    public void onBatch(JSONArray batch) {
        UploadTask task = null;
        // A static lookup. Without a component or task, the batch is dropped.
        SdkComponent component = StudyCoordinator.component;
        if(component != null) {
            task = component.getLogEvents();
        }
        if(null != task) {
            task.setPayload(batch);
            config.enqueue(task);
        }
    }

    public final void start() {
        // Registers this logger to receive batches through onBatch().
        if(null != sender) { sender.start(this); }
    }

    /**
     * Logs a message with a INFO level
     *
     * @param tag        a tag to filter the log
     * @param errorCode  a code for the error
     * @param logMessage message to log
     */
    public final void info(String tag, String errorCode, String logMessage) {
        if (tag == null) tag = "ZalviriaSDK";
        if (consoleLevel.getNumVal() <= LOG_LEVEL.INFO.getNumVal() && consoleLevel != LOG_LEVEL.SILENT) {
            Log.i(tag.equalsIgnoreCase("") ? "ZalviriaSDK" : tag, formatMessage(errorCode, logMessage));
        }

        if (remoteLevel.getNumVal() <= LOG_LEVEL.INFO.getNumVal()) {
            record(LOG_LEVEL.INFO.getNumVal(), errorCode, logMessage);
        }
    }

    public final void stop() {
        if(null != sender) { sender.flush(); }
    }

    /**
     * Logs a message with a VERBOSE level
     *
     * @param tag        a tag to filter the log
     * @param errorCode  a code for the error
     * @param logMessage message to log
     */
    public final void verbose(String tag, String errorCode, String logMessage) {
        if (tag == null) tag = "ZalviriaSDK";
        if (consoleLevel.getNumVal() <= LOG_LEVEL.VERBOSE.getNumVal() && consoleLevel != LOG_LEVEL.SILENT) {
            Log.v(tag.equalsIgnoreCase("") ? "ZalviriaSDK" : tag, formatMessage(errorCode, logMessage));
        }

        if (remoteLevel.getNumVal() <= LOG_LEVEL.VERBOSE.getNumVal()) {
            record(LOG_LEVEL.VERBOSE.getNumVal(), errorCode, logMessage);
        }
    }

    /**
     * Logs a message with a WARNING level
     *
     * @param tag        a tag to filter the log
     * @param errorCode  a code for the error
     * @param logMessage message to log
     */
    public final void warning(String tag, String errorCode, String logMessage) {
        if (tag == null) tag = "ZalviriaSDK";
        if (consoleLevel.getNumVal() <= LOG_LEVEL.WARNING.getNumVal() && consoleLevel != LOG_LEVEL.SILENT) {
            Log.w(tag.equalsIgnoreCase("") ? "ZalviriaSDK" : tag, formatMessage(errorCode, logMessage));
        }

        if (remoteLevel.getNumVal() <= LOG_LEVEL.WARNING.getNumVal()) {
            record(LOG_LEVEL.WARNING.getNumVal(), errorCode, logMessage);
        }
    }


}
