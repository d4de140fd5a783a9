/*
 * Asks the server for a version, offers an upgrade dialog, downloads the APK with progress, and
 * installs it only when its package name and signatures match the running app. checkUpdate starts
 * the flow: a non-null version opens showUpdateDialog, whose upgrade button shows the progress
 * dialog and starts DownloadTask. The shared progressDialog also signals the outcome: reaching 100
 * dismisses it, and a dialog still showing when the task ends means the download failed.
 */
package com.quavanor.huizhaoquan.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateChecker {
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Created on the constructing thread's looper; it is used to post the update dialog.
     */
    private Handler handler = new Handler();

    /**
     * Downloads urls[0] to external storage, publishing percent progress, then verifies the file
     * and installs it.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... urls) {
            final OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(urls[0])
                    .get()
                    .build();
            Call call = client.newCall(request);

            try (Response response = call.execute()) {
                // Any status other than 200 writes nothing and leaves the dialog showing, which
                // onPostExecute reports as a failure.
                if (response.code() == 200) {
                    File dir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
                    if (!dir.exists()) dir.mkdirs();

                    // The file is named after the last path segment of the URL, so ".../app.apk"
                    // gives "app.apk"; an existing file with that name is overwritten.
                    File apkFile = new File(dir, urls[0].substring(urls[0].lastIndexOf("/") + 1));
                    OutputStream os = new FileOutputStream(apkFile);
                    InputStream is = null;
                    // 1024 << 2 gives a 4096-byte buffer.
                    byte[] buff = new byte[1024 << 2];
                    long readLen = 0L;
                    long countLen = 0L;
                    int len;
                    try {
                        is = response.body().byteStream();

                        // 总长度，未知时为-1
                        countLen = response.body().contentLength();
                        while ((len = is.read(buff)) != -1) {
                            readLen += len;
                            os.write(buff, 0, len);
                            if (countLen > 0) {
                                // Percent is computed in long arithmetic before the cast, so
                                // 2,621,440 of 10,485,760 bytes gives 25. With an unknown length
                                // (-1), no progress is published.
                                int progress = (int) (readLen * 100 / countLen);
                                publishProgress(progress);
                            }
                        }
                        // Installation goes ahead when the length was unknown or every expected
                        // byte arrived. A short download skips this step, so the dialog stays up
                        // and failure is reported.
                        if (countLen < 0 || readLen == countLen) {
                            // Reaching 100 dismisses the dialog, so onPostExecute shows no failure
                            // toast even if verification then rejects and deletes the file.
                            updateProgress(100);
                            os.close();
                            // The stream is closed first so the package manager reads the complete
                            // file.
                            if (isSignedLikeThisApp(apkFile)) {
                                installApk(apkFile);
                            } else {
                                apkFile.delete();
                            }
                        }
                    } catch (IOException e) {
                        // A read or write error ends the task with the dialog still showing.
                        return null;
                    } finally {
                        if (is != null) is.close();
                        if (os != null) os.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread with the value passed to publishProgress.
            updateProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            // 下载失败（请求出错、网络中断或文件无法写入）时进度框仍在显示
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                ToastUtils.showToast(context, "下载失败");
            }
        }
    }

    public UpdateChecker(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(this.context);
    }

    private void updateProgress(int progress) {
        progressDialog.setProgress(progress);
        // A value of 100 both sets the bar and dismisses the dialog.
        if (progress == 100) progressDialog.dismiss();
    }

    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, or one without signatures, is rejected.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) return false;
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Requires the same package name and an identical signature array to those of the
            // installed app.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    
        this.context.startActivity(install);
        // The process is killed right after the installer starts, so no code after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    private void showProgressDialog(String title, String message, int progress) {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setMax(100);
        // Not cancelable, so the user cannot dismiss it while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.setProgress(progress);
        progressDialog.show();
    }

    /**
     * forceUpgrade removes the ignore button and makes the dialog non-cancelable, leaving upgrade
     * as the only choice.
     */
    protected void showUpdateDialog(final String url, final String title, final String message, boolean forceUpgrade) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setOnCancelListener(dialogInterface -> {
        });
        builder.setTitle(title);
        builder.setMessage(message);
        if (!forceUpgrade) {
            builder.setNegativeButton("忽略", (dialog, which) -> {
            });
        }
        builder.setPositiveButton("升级", (dialog, which) -> {
            showProgressDialog(title, message, 0);
            new DownloadTask().execute(url);
        });
        builder.setCancelable(!forceUpgrade);
        builder.show();
    }

    public void checkUpdate(boolean manualCheck) {
        ApiClient.getService().getVersion()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    Version version = res.getItems();
                    if (version != null) {
                        // A type of "1" means a forced upgrade; the dialog is posted through the
                        // handler.
                        handler.post(() -> showUpdateDialog(version.getUrl(), "版本升级", version.getDesc(), "1".equals(version.getType())));
                    } else {
                        // The "already latest" message and error messages are shown only on manual
                        // checks; automatic checks stay silent.
                        if (manualCheck) ToastUtils.showToast(context, "已经是最新版本，不需要升级");
                    }
                }, e -> {
                    if (manualCheck) ToastUtils.showToast(context, e.getMessage());
                });
    }
}
