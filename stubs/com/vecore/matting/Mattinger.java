// Stand-in for the closed vecore video engine's sky matting: with its model files present, the
// matting of a picture is the picture with its upper half (which counts as sky) made transparent;
// without them it fails. process() answers through a task on the main thread, processSync() at once.
package com.vecore.matting;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class Mattinger {
    /** The part of the picture's height, from the top, that counts as sky. */
    private static final float SKY = 0.5f;

    /** Pictures matted so far in this process (what the runs that check the matting read). */
    private static int mattedCount = 0;

    private final MattingerFactory.MattingerOption option;
    private boolean closed = false;

    Mattinger(MattingerFactory.MattingerOption option) {
        this.option = option;
    }

    public static class Result {
        private final Bitmap data;

        Result(Bitmap data) {
            this.data = data;
        }

        public Bitmap getData() {
            return data;
        }
    }

    public interface OnSuccessListener {
        void onSuccess(Result result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    /** The answer of one process() call, handed to listeners on the main thread. */
    public static class Task {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Result result;
        private final Exception error;

        Task(Result result, Exception error) {
            this.result = result;
            this.error = error;
        }

        public Task addOnSuccessListener(OnSuccessListener listener) {
            if (error == null) {
                handler.post(() -> listener.onSuccess(result));
            }
            return this;
        }

        public Task addOnFailureListener(OnFailureListener listener) {
            if (error != null) {
                handler.post(() -> listener.onFailure(error));
            }
            return this;
        }
    }

    public Task process(InputImage image) {
        try {
            return new Task(processSync(image), null);
        } catch (IllegalStateException e) {
            return new Task(null, e);
        }
    }

    /**
     * The matted picture; throws when the engine is closed or its model files are missing.
     */
    public Result processSync(InputImage image) {
        if (closed) {
            throw new IllegalStateException("mattinger closed");
        }
        if (option.binPath == null || option.protoPath == null
                || !new File(option.binPath).isFile() || !new File(option.protoPath).isFile()) {
            throw new IllegalStateException("model files missing");
        }
        Bitmap bitmap = image.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int sky = (int) (bitmap.getHeight() * SKY);
        int[] row = new int[bitmap.getWidth()];
        for (int y = 0; y < sky; y++) {
            bitmap.getPixels(row, 0, row.length, 0, y, row.length, 1);
            for (int x = 0; x < row.length; x++) {
                row[x] = row[x] & 0x00FFFFFF;
            }
            bitmap.setPixels(row, 0, row.length, 0, y, row.length, 1);
        }
        bitmap.setHasAlpha(true);
        mattedCount++;
        return new Result(bitmap);
    }

    public static int getMattedCount() {
        return mattedCount;
    }

    public void close() {
        closed = true;
    }
}
