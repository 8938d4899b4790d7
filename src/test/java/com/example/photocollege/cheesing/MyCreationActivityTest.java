/*
 * Drives the My Creation screen along the app's own path from splash and home, with PNG files
 * saved under the edit folder. It checks the grid of saved images, the empty state, the storage
 * permission request, the full-screen view, sharing, deleting and closing. open grants read
 * permission when asked, builds the screen from the intent the home button starts and idles the
 * main looper, so the checks see a finished screen. Images are listed into the shared
 * Globals.IMAGEALLARY, and grid cells are read by position.
 */
package com.example.photocollege.cheesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.photocollege.AppStart;
import com.example.photocollege.R;
import com.example.photocollege.cheesing.Glob.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * The grant comes before the build so it is in place when the screen starts; when it is left
     * out, the screen is expected to request it.
     */
    private MyCreationActivity open(boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class, AppStart.openMyCreation()).setup().get();
        // Runs the tasks the screen posted during setup before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private GridView grid(MyCreationActivity activity) {
        return activity.findViewById(R.id.photosGridView);
    }

    /**
     * getChildAt counts only the cells the grid has laid out; with these short lists, position n
     * is the image at index n.
     */
    private View cell(MyCreationActivity activity, int position, int id) {
        return grid(activity).getChildAt(position).findViewById(id);
    }

    private void answer(int button) {
        // Clicks a button of the newest alert dialog, then idles the looper so anything the click
        // posts runs before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridListsImagesInDescendingPathOrder() throws Exception {
        File a = AppStart.saveImage("a.png");
        File b = AppStart.saveImage("sub/b.jpg");
        AppStart.saveImage("notes.txt");
        MyCreationActivity activity = open(true);

        // The order is descending by path: ".../sub/b.jpg" sorts above ".../a.png" because 's' is
        // greater than 'a', and notes.txt is left out because listAllImages keeps only .jpg, .jpeg
        // and .png.
        assertEquals(Arrays.asList(b.getAbsolutePath(), a.getAbsolutePath()), Globals.IMAGEALLARY);
        assertEquals(2, grid(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.novideoimage).getVisibility());
    }

    @Test
    public void emptyStateWhenNoImages() {
        MyCreationActivity activity = open(true);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.novideoimage).getVisibility());
        assertEquals(View.GONE, grid(activity).getVisibility());
    }

    @Test
    public void grantingPermissionShowsImages() throws Exception {
        AppStart.saveImage("a.png");
        MyCreationActivity activity = open(false);
        // Without permission the screen starts empty, as if no images existed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.novideoimage).getVisibility());

        // Reuses the request code of the screen's own request, so the callback takes the branch
        // that handles that request.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Calls the callback directly, as the system does after the user allows access; the grid
        // must fill without the screen being reopened.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.novideoimage).getVisibility());
    }

    @Test
    public void tappingImageOpensItFullScreen() throws Exception {
        File a = AppStart.saveImage("a.png");
        AppStart.saveImage("b.png");
        MyCreationActivity activity = open(true);
        // The grid recycles the first cell for the second image, as it does on scrolling.
        View recycled = grid(activity).getChildAt(0);
        // Position 1 is a.png because b.png sorts first, so the click must open the image the cell
        // now shows, not the one it was first bound to.
        grid(activity).getAdapter().getView(1, recycled, grid(activity));

        recycled.findViewById(R.id.imgIcon).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView display = dialog.findViewById(R.id.imgDisplay);
        assertNotNull(display.getDrawable());
        // ImageView has no getter for the URI given to setImageURI, so its mUri field is read by
        // reflection.
        assertEquals(a.getAbsolutePath(), ReflectionHelpers.getField(display, "mUri").toString());
    }

    @Test
    public void shareIconOpensChooserWithContentUri() throws Exception {
        AppStart.saveImage("a.png");
        MyCreationActivity activity = open(true);

        cell(activity, 0, R.id.imgShare).performClick();

        AppStart.assertSharedInChooser(activity, "a.png", "Photo College");
    }

    @Test
    public void deleteAsksThenRemovesFileAndCell() throws Exception {
        File a = AppStart.saveImage("a.png");
        File b = AppStart.saveImage("b.png");
        MyCreationActivity activity = open(true);

        // Cell 0 is b.png, first in descending order.
        cell(activity, 0, R.id.imgDelete).performClick();
        // The negative button must leave the file and the grid unchanged.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(b.exists());
        assertEquals(2, grid(activity).getAdapter().getCount());

        cell(activity, 0, R.id.imgDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, grid(activity).getAdapter().getCount());
        // The first broadcast must be a media scan carrying b's file URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(b), scan.getData());
        // No toast appears while images remain.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        cell(activity, 0, R.id.imgDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        // Removing the last image shows this toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAndBackIconCloseTheScreen() {
        MyCreationActivity byKey = open(true);
        // Both down and up are sent because Activity handles Back on key up.
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(byKey.isFinishing());

        MyCreationActivity byIcon = open(true);
        byIcon.findViewById(R.id.icBack).performClick();
        assertTrue(byIcon.isFinishing());
    }
}
