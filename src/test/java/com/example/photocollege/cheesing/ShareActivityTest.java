/*
 * Checks the share screen opened on a newly saved PNG: it shows the image and a saved message,
 * shares through a chooser or through one target app, and returns home from its home icon and from
 * Back. open restarts the app so AppManage's preferences exist, then sets Globals.urlForShareImage
 * before building the screen, which is built with no intent and so takes its image from that
 * field.
 */
package com.example.photocollege.cheesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.photocollege.AppStart;
import com.example.photocollege.R;
import com.example.photocollege.cheesing.Glob.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** Saves an image and opens the share screen on it, as the editor does. */
    private ShareActivity open() throws Exception {
        AppStart.home();
        Globals.urlForShareImage = AppStart.saveImage("shared.png").getAbsolutePath();
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void showsTheSavedImage() throws Exception {
        ShareActivity activity = open();
        TextView saved = activity.findViewById(R.id.txt_save);
        // Polls up to 100 times, 20 ms apart, about two seconds in all. It sleeps as well as
        // idling, because idling the main looper alone does not bring the text; each idle runs
        // whatever has been posted by then.
        for (int i = 0; i < 100 && saved.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Image Saved", saved.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.main_share_image)).getDrawable());
    }

    @Test
    public void moreOpensChooser() throws Exception {
        ShareActivity activity = open();
        activity.findViewById(R.id.ivMore).performClick();

        AppStart.assertSharedInChooser(activity, "shared.png", "PhotoCollege");
    }

    @Test
    public void appButtonSendsToThatAppOrToastsWhenMissing() throws Exception {
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.Share");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(facebook);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(facebook, filter);
        // With checkActivities on, starting an intent that resolves to no activity fails, as on a
        // device, which makes the missing-app path reachable.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareActivity activity = open();

        activity.findViewById(R.id.ivFacebook).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send intent is aimed at that one package, not wrapped in a chooser.
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ivWhatsapp).performClick();
        // This button's package is not registered, so nothing starts, a toast appears and the
        // screen stays open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homeIconAndBackOpenHome() throws Exception {
        ShareActivity activity = open();
        activity.findViewById(R.id.icHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home starts with CLEAR_TOP and NEW_TASK, and the icon leaves the share screen open.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Back starts home with the same flags and also finishes the share screen.
        assertEquals(home.getFlags(), shadowOf(activity).getNextStartedActivity().getFlags());
        assertTrue(activity.isFinishing());
    }
}
