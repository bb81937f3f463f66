/*
 * Sends notification broadcasts built the way the push client builds them, then checks
 * FilterReceiver's badge count and the screen an opened notification leads to. Each received
 * notification raises the count by one, and opening any one of them resets it to zero. The opened
 * notification starts NewsActivity, and the test follows that intent into the screen to read the
 * news it loads. Broadcasts reach the receivers only when the main looper is idled, so every count
 * check comes after an idle.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.solmelia.android_zoren.activity.news.NewsActivity;
import com.solmelia.android_zoren.jpush.FilterReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push broadcasts, sent as the push client sends them, to the receivers the manifest registers. */
public class PushTest extends AppTestBase {

    /**
     * Each call varies only the action and notification id. Title, alert and the JSON extra
     * carrying news_id 104 stay fixed, and the package and category address the intent to this
     * app's own receivers.
     */
    private static Intent push(String action, int notification) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, notification);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "News");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "Congestion notice: Singapore");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"news_id\":\"104\",\"kind\":\"news\"}");
        return intent;
    }

    @Test
    public void receivedNotificationsCountForTheBadgeAndOpeningOneShowsItsNews() {
        Application app = RuntimeEnvironment.getApplication();
        // The count is static and can carry over from earlier tests, so the test measures the rise
        // from this value rather than expecting an absolute number.
        int before = FilterReceiver.Companion.getCount();
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 7));
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 8));
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, FilterReceiver.Companion.getCount());

        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, 8));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening notification 8 brings the count to zero, not to before+1, even though
        // notification 7 was never opened.
        assertEquals(0, FilterReceiver.Companion.getCount());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is started from outside any activity, where Android requires the new-task
        // flag, so the test checks that the flag is set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the news id comes from news_id in the push extra
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, opened).setup().get();
        View screen = news.getWindow().getDecorView();
        // The news arrives asynchronously, so the test waits for the text view to fill before
        // comparing it with the pushed alert.
        waitFor("the pushed news", () -> !text(screen, R.id.txt).isEmpty());
        assertEquals("Congestion notice: Singapore", text(screen, R.id.txt));
    }
}
