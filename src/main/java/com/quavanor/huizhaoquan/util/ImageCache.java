/*
 * Resolves an image URL to a local PNG file. It reuses a file already saved under a name derived
 * from the URL; otherwise it downloads the image with Glide and writes it to the cache directory.
 * The work runs on a new thread and results arrive on the main thread.
 */
package com.quavanor.huizhaoquan.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.quavanor.huizhaoquan.Application;
import com.quavanor.huizhaoquan.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageCache {
    public static Observable<File> loadImage(final String url, boolean willToast, @StringRes int tipMsg) {
        Observable<File> result;
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL fails at once with the load_pic_failed message.
            result = Observable.error(new Throwable(Application.getContext().getResources().getString(R.string.load_pic_failed)));
        } else {
            String path = ImageCache.getCachePath();
            // The file name is the URL's hashCode, so hash -12345 gives "-12345.png"; two URLs
            // with equal hashes share one file.
            File file = new File(path, url.hashCode() + ".png");
            // concat subscribes to the download source only after the cache source completes, and
            // firstElement stops after the first file, so an existing cached file means no
            // download happens.
            result = Observable.concat(Observable.create((ObservableOnSubscribe<File>) e -> {
                // 已经下载
                if (file.exists()) {
                    e.onNext(file);
                }

                e.onComplete();
            }), Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    // The optional toast is shown only when the cache held no file and a download
                    // is about to start.
                    if (willToast) {
                        ToastUtils.showToast(Application.getContext(), tipMsg);
                    }
                    // Blocks this worker thread until Glide delivers the full-size bitmap; Glide
                    // failures surface as exceptions thrown from get.
                    Bitmap bm = Glide.with(Application.getContext())
                            .asBitmap().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    if (bm != null) {
                        e.onNext(bm);
                    } else {
                        e.onError(new Throwable(Application.getContext().getString(R.string.load_pic_failed)));
                    }

                    e.onComplete();
                }
            }).flatMap((Function<Bitmap, ObservableSource<File>>) bitmap -> Observable.create((ObservableOnSubscribe<File>) e -> {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 10 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                    e.onNext(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    e.onError(new Throwable(Application.getContext().getString(R.string.load_pic_failed)));
                }
            }))).firstElement().toObservable().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

        }

        return result;
    }


    public static String getCachePath() {
        // The path is the external storage root, then the app_name string, then a trailing slash.
        String folder = Environment.getExternalStorageDirectory() + "/" + Application.getContext().getString(R.string.app_name) + "/";
        File dir = new File(folder);
        if (!dir.exists()) {
            // Logs the mkdirs result; the path is returned whether or not the directory could be
            // created.
            Timber.e("getSDCardICacheImgPath" + dir.mkdirs());
        }

        return folder;
    }
}
