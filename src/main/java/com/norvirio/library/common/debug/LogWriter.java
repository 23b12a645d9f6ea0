/*
 * Sends log lines to a background thread, which appends them to daily files in a folder on
 * external storage. A caller passes a level, tag and message to the static write method, which
 * sends them with the caller's thread id to a Handler on that thread. The Handler formats each
 * entry as one line of text and appends it to the current file for the day, starting a new
 * numbered file once the last one reaches 2 MB. Messages are dropped while no folder is set, and
 * setDiskLogFolder can change the folder at any time.
 */
package com.norvirio.library.common.debug;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class LogWriter {

    private static final String TAG = "LogWriter";

    /**
     * Lazily creates the single instance with double-checked locking. The constructor starts the
     * writer thread, so at most one such thread is created.
     */
    public static LogWriter get() {
        if (instance == null) {
            synchronized (LogWriter.class) {
                if (instance == null) {
                    instance = new LogWriter();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once and never touches the disk itself. A null message is logged as empty text,
     * and the level becomes Message.what.
     */
    public static void write(int level, String tag, String msg) {
        if (msg == null) {
            msg = "";
        }
        if (get().writeHandler == null) {
            return;
        }

        MessageWrapper wrapper = new MessageWrapper();
        wrapper.tag = tag;
        wrapper.message = msg;
        // The caller's thread id is taken here because handleMessage runs on the writer thread,
        // where myTid would give that thread's id instead.
        wrapper.threadId = android.os.Process.myTid();
        Message message = get().writeHandler.obtainMessage(level, wrapper);

        get().writeHandler.sendMessage(message);
    }

    /**
     * Volatile so the double-checked null test in get sees a fully built instance.
     */
    private static volatile LogWriter instance = null;

    private final WriteHandler writeHandler;

    /**
     * The folder is null when external storage is not mounted, and nothing is written until
     * setDiskLogFolder supplies one.
     */
    private LogWriter() {

        String defaultFolder = null;
        boolean isExternalStorage = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (isExternalStorage) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            if (sdcardDir != null) {
                defaultFolder = sdcardDir.getAbsolutePath()
                        + File.separator
                        + "zhinews/logs";
            }
        } else {
            Log.w(TAG, "SD card is not available or not exist, defaultFolder is null");
        }

        Log.d(TAG, "init log folder, defaultFolder:" + defaultFolder);

        HandlerThread handlerThread = new HandlerThread("LogWriterThread");
        handlerThread.start();
        Log.d(TAG, "create a new HandlerThread["
                + handlerThread.getName()
                + ":" + handlerThread.getId()
                + "] use to write logs.");

        // getLooper waits until the started thread has its Looper, so the Handler is always bound
        // to the writer thread.
        writeHandler = new WriteHandler(handlerThread.getLooper(), defaultFolder);
    }

    /**
     * Rejects null or empty names, so once a folder is set here it can never be cleared again.
     * Setting the same folder twice has no effect.
     */
    public final void setDiskLogFolder(String folder) {
        if (folder == null || folder.isEmpty()) {
            throw new IllegalArgumentException("folder can not be empty.");
        }
        if (folder.equals(writeHandler.folder)) {
            return;
        }
        writeHandler.folder = folder;
        Log.d(TAG, "reset disk log folder:" + folder);
    }

    /**
     * Runs only on the writer thread, so it reuses one formatter, Date and buffer for every
     * message.
     */
    private static class WriteHandler extends Handler {

        /**
         * 2 * 1024 * 1024 = 2,097,152 bytes. A file at or above this size is not appended to
         * again.
         */
        private final int MAX_FILE_SIZE = 2 * 1024 * 1024; // 2MB

        private final String SEPARATOR = " ";

        private final SimpleDateFormat mFormatter;

        private final Date mDate;

        private final StringBuffer mBuffer;

        /**
         * Written by setDiskLogFolder on the caller's thread and read here on the writer thread.
         */
        private String folder;

        WriteHandler(Looper looper, String folder) {
            super(checkNotNull(looper));
            mFormatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.getDefault());
            mDate = new Date();
            mBuffer = new StringBuffer();
            this.folder = folder;

            if (folder == null || folder.isEmpty()) {
                Log.w(TAG, "init folder is null, " +
                        "you should call setDiskLogFolder to set folder before logging");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (folder == null) {
                return;
            }

            writeLog(combineMessage(msg));
        }

        /**
         * For level Log.WARN, tag "Net", message "timeout" and thread 1234, this builds
         * "<timestamp> <pid>-1234 W/Net: timeout" followed by a newline. The pid is that of this
         * process.
         */
        private String combineMessage(Message msg) {

            int level = msg.what;
            MessageWrapper wrapper = (MessageWrapper) msg.obj;
            String tag = wrapper.tag;
            String content = wrapper.message;
            int threadId = wrapper.threadId;

            long now = System.currentTimeMillis();
            // Clears the text left in the shared buffer by the previous message.
            mBuffer.setLength(0);

            mDate.setTime(now);
            mBuffer.append(mFormatter.format(mDate));
            mBuffer.append(SEPARATOR).append(android.os.Process.myPid())
                    .append("-").append(threadId);
            mBuffer.append(SEPARATOR).append(logLevel(level))
                    .append("/").append(tag);
            mBuffer.append(":").append(SEPARATOR).append(content);

            mBuffer.append("\n");

            return mBuffer.toString();

        }

        /**
         * Opens the file in append mode for each entry, so entries from earlier runs are kept. An
         * IOException is only logged, and that entry is lost.
         */
        private void writeLog(String log) {

            FileWriter fileWriter = null;
            try {
                File file = getLogFile(folder, "log");
                fileWriter = new FileWriter(file, true);
                fileWriter.append(log);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                Log.e(TAG, "" + e);
            } finally {
                try {
                    if (fileWriter != null) {
                        fileWriter.flush();
                        fileWriter.close();
                    }
                } catch (IOException ignored) {

                }
            }
        }

        /**
         * Scans prefix_day_0.log, prefix_day_1.log and so on until a name is free. If files 0 and
         * 1 exist, lastFile is file 1 and it is reused while under 2 MB; otherwise file 2 is
         * created. If no file exists yet, file 0 is created.
         */
        private File getLogFile(String folderName, String fileNamePrefix) throws IOException {

            checkNotNull(folderName);
            checkNotNull(fileNamePrefix);

            File folder = new File(folderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            int index = 0;
            String day = getCurrentTime("yyyyMMdd");
            String fileName = String.format("%s_%s_%s.log",
                    fileNamePrefix,
                    day,
                    index
            );
            File lastFile = null;
            File file = new File(folder, fileName);
            while (file.exists()) {
                index++;
                lastFile = file;
                fileName = String.format("%s_%s_%s.log",
                        fileNamePrefix,
                        day,
                        index
                );
                file = new File(folder, fileName);
            }

            if (lastFile != null && lastFile.length() < MAX_FILE_SIZE) {
                file = lastFile;
            } else if (!file.exists()) {
                file.createNewFile();
            }

            return file;
        }
    }

    private static String getCurrentTime(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }

    private static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Maps the android.util.Log priority constants to single letters. Any other int becomes
     * "UNKNOWN".
     */
    private static String logLevel(int level) {
        String logLevel;
        switch (level) {
            case Log.DEBUG:
                logLevel = "D";
                break;
            case Log.WARN:
                logLevel = "W";
                break;
            case Log.INFO:
                logLevel = "I";
                break;
            case Log.ERROR:
                logLevel = "E";
                break;
            case Log.ASSERT:
                logLevel = "A";
                break;
            case Log.VERBOSE:
                logLevel = "V";
                break;
            default:
                logLevel = "UNKNOWN";
                break;
        }
        return logLevel;
    }

    /**
     * Carries the tag, message and caller thread id in Message.obj. The level travels separately
     * in Message.what.
     */
    private static class MessageWrapper {
        String tag;
        String message;
        int threadId;
    }
}
