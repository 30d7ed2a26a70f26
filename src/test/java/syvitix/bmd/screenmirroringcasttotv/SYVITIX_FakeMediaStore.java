/*
 * A Robolectric content provider registered under the authority "media", the one MediaStore's URIs
 * use, so the app's media queries land here. Rows are kept per content URI in insertion order.
 * query answers with a MatrixCursor in the requested column order and ignores selection and sort
 * order, so results come back in the order the rows were added. Static helpers drive the app
 * through launch, tab switching, clicks and popups, and follow the activities it starts, running
 * the main looper after each step.
 */
package syvitix.bmd.screenmirroringcasttotv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The phone's MediaStore for the tests: serves the rows that the fragments query, a column map a row
public class SYVITIX_FakeMediaStore extends ContentProvider {

    /**
     * Content URI to its rows in insertion order; each row maps column names to values.
     */
    final Map<Uri, List<Map<String, Object>>> rows = new HashMap<>();

    /**
     * Creates the provider and attaches it to "media". Call it before launch so the fragments'
     * first queries reach it.
     */
    static SYVITIX_FakeMediaStore register() {
        return Robolectric.setupContentProvider(SYVITIX_FakeMediaStore.class, "media");
    }

    void image(String path) {
        // Images need only the DATA path; add supplies the _ID.
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, path);
    }

    /**
     * Duration is in milliseconds; the type and the 640x360 size are the same for every video.
     */
    void video(String name, String path, long durationMs) {
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DISPLAY_NAME, name, MediaStore.Video.Media.DATA, path,
                MediaStore.Video.Media.DURATION, durationMs, MediaStore.Video.Media.MIME_TYPE, "video/mp4",
                MediaStore.Video.Media.WIDTH, 640, MediaStore.Video.Media.HEIGHT, 360);
    }

    void audio(String name, String artist, String path) {
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DISPLAY_NAME, name, MediaStore.Audio.Media.ARTIST, artist,
                MediaStore.Audio.Media.DATA, path, MediaStore.Audio.Media.ALBUM, "Album");
    }

    /**
     * columnsAndValues alternates column name and value; an odd count throws
     * ArrayIndexOutOfBoundsException when the last name looks for its value.
     */
    private void add(Uri uri, Object... columnsAndValues) {
        Map<String, Object> row = new HashMap<>();
        // _ID is the row's 1-based position within its URI, so the third image gets 3;
        // computeIfAbsent also creates the list that the add at the end appends to.
        row.put(MediaStore.MediaColumns._ID, rows.computeIfAbsent(uri, u -> new ArrayList<>()).size() + 1);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        rows.get(uri).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Needs a non-null projection, since its length is read; a column the row lacks comes back
        // null.
        MatrixCursor cursor = new MatrixCursor(projection);
        // An unknown URI gives an empty cursor.
        for (Map<String, Object> row : rows.getOrDefault(uri, new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and reports 0 rows; the delete test checks the file on disk instead.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    // Starts the launcher as the phone would; the fragments' AsyncTasks run at once, their results on the next idle
    static SYVITIX_MainActivity launch(boolean storageGranted) {
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Must run before buildActivity, so the tasks the fragments start during setup run inline
        // on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start, resume and becoming visible.
        SYVITIX_MainActivity main = Robolectric.buildActivity(SYVITIX_MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        // Runs every task already due on the main looper, such as AsyncTask results; delayed posts
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The list of the launcher's tab at position, brought on screen
    static RecyclerView tab(SYVITIX_MainActivity main, int position) {
        // Jumps without animation, and the idle lets the fragment's view and list results arrive.
        main.pager.setCurrentItem(position, false);
        idle();
        return fragment(main, position).getView().findViewById(R.id.list);
    }

    // the launcher's tab at position, as its pager adapter tagged it
    static Fragment fragment(SYVITIX_MainActivity main, int position) {
        // For example, position 2 gives "android:switcher:<pager id>:2"; null if the pager has not
        // created that tab.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    static TextView text(RecyclerView list, int row, int id) {
        // The row must be laid out; otherwise findViewHolderForAdapterPosition returns null and
        // this throws.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    static void click(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    // a row's "more" popup, then one of its choices
    static void popup(RecyclerView list, int row, int choice) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.more).performClick();
        // choice is a view id inside the popup dialog, such as R.id.play or R.id.delete.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle();
    }

    // the screen that the last click started from that activity, started in turn
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off Robolectric's queue, and the test fails if
        // another screen was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }
}
