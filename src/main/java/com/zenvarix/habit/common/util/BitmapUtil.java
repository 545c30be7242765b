/*
 * Compresses a list of picture files off the main thread. For each file the size is read first,
 * then the picture is decoded with the smallest power-of-two sample that brings its longer side to
 * at most twice MAX_SIDE. It is then scaled so that side is at most MAX_SIDE and saved as a JPEG
 * at QUALITY. The results come back on the main thread in input order.
 */
package com.zenvarix.habit.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Image compression for uploads: each picture scaled down to at most MAX_SIDE pixels a side and
 * written as a JPEG into the temporary folder (the app's cache).
 */
public class BitmapUtil {
    /**
     * Longest side allowed, in pixels; smaller pictures keep their size and are only re-encoded.
     */
    private static final int MAX_SIDE = 1080;
    private static final int QUALITY = 80;

    /**
     * Callbacks on the main thread: onDo when work starts, then onSuccess with the compressed
     * files (in order) or onFail, then onFinish.
     */
    public interface CompressImageResponse {
        void onSuccess(List<File> response);

        void onFail();

        void onFinish();

        void onDo();
    }

    public static void compressFiles(final List<File> files, final CompressImageResponse response) {
        response.onDo();
        Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                List<File> out = new ArrayList<>();
                // If one file fails, the whole batch fails: no partial list reaches onSuccess.
                for (File file : files) {
                    out.add(compress(file));
                }
                return out;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
            @Override
            public void onNext(List<File> list) {
                response.onSuccess(list);
            }

            @Override
            public void onCompleted() {
                response.onFinish();
            }

            // RxJava does not call onCompleted after an error, so onFinish is called here to keep
            // it the last callback in both cases.
            @Override
            public void onError(Throwable e) {
                response.onFail();
                response.onFinish();
            }
        });
    }

    private static File compress(File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new IOException("no picture");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels, and they
        // are not positive when the file is not an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            throw new IOException("not a picture: " + file);
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Example: a 4000 px side is over 2160, so the sample becomes 2; 2000 is not over 2160, so
        // the loop stops, and about 2000 px is decoded, using roughly a quarter of the memory.
        while (side / options.inSampleSize > MAX_SIDE * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        // Continuing the example, 1080 / 2000 = 0.54 scales 2000 x 1500 to 1080 x 810; Math.max(1,
        // ...) keeps a side from rounding to 0.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // No directory is given, so the file goes in the default temporary folder; nothing here
        // deletes these files.
        File out = File.createTempFile("compress_", ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // Frees the pixels whether or not the write succeeded; the stream is closed by
            // try-with-resources.
            bitmap.recycle();
        }
        return out;
    }
}
