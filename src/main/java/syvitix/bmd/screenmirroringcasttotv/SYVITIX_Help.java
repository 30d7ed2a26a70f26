/*
 * Static helpers that the app's screens call directly: full-screen window flags, view sizing,
 * visibility switches, activity launch, a connectivity check, short toasts, error-level logging
 * and duration text. setSize reads the static width, so width must be assigned before any call or
 * every scaled size comes out zero. mVideoPath is a static slot that any caller can read or write.
 */
package syvitix.bmd.screenmirroringcasttotv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Locale;

public class SYVITIX_Help {

    // screen width in pixels, set by the launcher; sizes are given for a 1080 pixel wide design
    public static int width;
    public static String mVideoPath;

    public static void FS(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Width scales by width/1080; height does too unless byScreenHeight, which scales by display
     * height against 1920. Example: width 720, w 540 gives 720*540/1080 = 360 px, truncated only
     * after multiplying.
     */
    public static void setSize(View view, int w, int h, boolean byScreenHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width * w / 1080;
        params.height = byScreenHeight ? view.getResources().getDisplayMetrics().heightPixels * h / 1920 : width * h / 1080;
        view.setLayoutParams(params);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void nextwithnew(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static boolean checkInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, hence the null check.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showLog(String message) {
        Log.e("SYVITIX", message);
    }

    /**
     * Under an hour this prints minutes:seconds, so 125000 ms gives "2:05" and 3725000 ms gives
     * "1:02:05". Leftover milliseconds are dropped.
     */
    public static String getDuration(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
