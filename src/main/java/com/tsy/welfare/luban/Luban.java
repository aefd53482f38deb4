/*
 * The builder setters fill the fields of one instance, and launch() reads them only when the job
 * runs, so every setter must be called before launch(). launch() posts onStart and then queues
 * compress(). compress() reads the file twice through decode(), first for its size and then
 * sampled down. The resulting File or any exception travels back as a posted callback.
 */
package com.tsy.welfare.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 图片压缩：Luban.with(context).load(file).ignoreBy(kb).setTargetDir(dir).setCompressListener(l).launch()
 * Files up to ignoreBy KB are handed back as they are; larger ones are scaled down by a power of two
 * until the longer side is at most 1280px and written as JPEG (quality 60) into the target dir. The
 * work runs off the main thread; the listener is called on the main thread.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    /**
     * One worker for the whole process: compressions from any instance run one at a time, in the
     * order launch() queued them.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private File file;
    private int ignoreSize;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        // The application context is kept so that a queued job holds no Activity; it is used only
        // for the cache dir fallback.
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /**
     * @param size KB
     */
    public Luban ignoreBy(int size) {
        // The default of 0 hands back only empty files unchanged.
        this.ignoreSize = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // onStart is posted before the job is queued, and both posts go to the same main queue, so
        // onStart runs before onSuccess or onError.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from compress(), including the IOExceptions below, becomes
                    // onError and does not end the worker.
                    final File result = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    private File compress() throws IOException {
        if (file == null || !file.isFile()) {
            throw new IOException("no such image: " + file);
        }
        // The long multiplication keeps a large KB value from overflowing. With ignoreBy(200) the
        // limit is 204800 bytes: a 204800-byte file comes back as the same File, while one of
        // 204801 bytes is compressed.
        if (file.length() <= ignoreSize * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // For a 4000x3000 picture: 4000 > 1280 gives 2, 2000 > 1280 gives 4, and 1000 fits, so the
        // picture decodes at about 1000x750. A long side of 1280 or less keeps 1.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // The same options object is reused, so this flag must be cleared or the second pass
        // returns no bitmap either.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // Without setTargetDir the output goes to the app cache dir.
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The regex strips everything from the last dot on, so "IMG_1.png" becomes
        // "<millis>_IMG_1.jpg" and "a.b.png" keeps "a.b"; the millisecond prefix keeps repeated
        // runs apart.
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        // Each call opens a fresh stream, because the bounds pass has already read through the
        // previous one.
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
