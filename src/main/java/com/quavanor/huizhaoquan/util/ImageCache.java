package com.quavanor.huizhaoquan.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.quavanor.huizhaoquan.Application;
import com.quavanor.huizhaoquan.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageCache {
    public static b.a.l<File> loadImage(final String url, boolean willToast, @StringRes int tipMsg) {
        b.a.l<File> result;
        if (TextUtils.isEmpty(url)) {
            result = b.a.l.a(new Throwable(Application.getContext().getResources().getString(R.string.load_pic_failed)));
        } else {
            String path = ImageCache.getCachePath();
            File file = new File(path, url.hashCode() + ".png");
            result = b.a.l.a(b.a.l.a((b.a.n<File>) e -> {
                // 已经下载
                if (file.exists()) {
                    e.a(file);
                }

                e.c();
            }), b.a.l.a(new b.a.n<Bitmap>() {
                @Override
                public void a(b.a.m<Bitmap> e) throws Exception {
                    if (willToast) {
                        ToastUtils.show(Application.getContext(), tipMsg);
                    }
                    Bitmap bm = com.a.a.e_2.b(Application.getContext())
                            .g().a(url).a(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (bm != null) {
                        e.a(bm);
                    } else {
                        e.a(new Throwable(Application.getContext().getString(R.string.load_pic_failed)));
                    }

                    e.c();
                }
            }).a((b.a.d.e_2<Bitmap, b.a.o<File>>) v -> b.a.l.a((b.a.n<File>) e -> {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    v.compress(Bitmap.CompressFormat.PNG, 10, out);
                    e.a(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    e.a(new Throwable(Application.getContext().getString(R.string.load_pic_failed)));
                }
            }))).e().b().b(b.a.h.a_2.c()).a(b.a.a.b.a_2.a());

        }

        return result;
    }


    public static String getCachePath() {
        String folder = Environment.getExternalStorageDirectory() + "/" + Application.getContext().getString(R.string.app_name) + "/";
        File dir = new File(folder);
        if (!dir.exists()) {
            e.a.a_2.b("getSDCardICacheImgPath" + dir.mkdirs());
        }

        return folder;
    }
}
