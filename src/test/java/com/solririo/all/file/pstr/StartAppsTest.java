/*
 * Robolectric tests of the launcher screen. Each test starts a local more-apps HTTP server from
 * stubs/moreapps/apps.txt, runs AsyncTasks inline and resolves the launcher activity through the
 * package manager. The tests check how the fetched list is split between the start grid (splashId
 * and CC.splashIMG) and the exit screen's CC.moreId. They also check what an offline start or an
 * unreachable server leaves behind.
 */
package com.solririo.all.file.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.iosnw.caller.screen.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/* The start screen and the README's start: the launcher of the manifest, against the more-apps stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class StartAppsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void firstRun() throws Exception {
        // These statics persist across tests in one process, so they are reset before each launch.
        CC.fetchMoreApps = true;
        CC.offlineAtStart = 0;
        StartApps.splashId = null;
        server = MoreAppsServer.start(new File("stubs/moreapps/apps.txt"));
        // Runs AsyncTask work on the calling thread, so the fetch completes inside launch.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private StartApps launch() throws Exception {
        // The launcher intent comes from the manifest; its class must be StartApps or a subclass,
        // or asSubclass throws.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        StartApps activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(StartApps.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherFillsGridAndMoreApps() throws Exception {
        StartApps activity = launch();
        GridView grid = activity.findViewById(R.id.app_grid);
        // Of the server's entries, one and three go to the start grid and two goes to moreId.
        assertEquals(Arrays.asList("market://details?id=com.example.one", "market://details?id=com.example.three"),
                ((StartApps_Adapter) grid.getAdapter()).listId);
        assertEquals(Arrays.asList("http://moreapps.example/moreapps/one.png", "http://moreapps.example/moreapps/three.png"), CC.splashIMG);
        assertEquals(Arrays.asList("market://details?id=com.example.two"), CC.moreId);

        // Item 1 opens com.example.three's market uri.
        grid.performItemClick(null, 1, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.three", view.getDataString());

        activity.findViewById(R.id.btnstart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        assertEquals(MoreApps.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineFirstStartFetchesNothing() throws Exception {
        // With no active network, StartApps sets offlineAtStart to 1, leaves fetchMoreApps true so
        // a later start can still fetch, and gives the grid no adapter.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartApps activity = launch();
        assertEquals(1, CC.offlineAtStart);
        assertTrue(CC.fetchMoreApps);
        assertNull(((GridView) activity.findViewById(R.id.app_grid)).getAdapter());
    }

    @Test
    public void unreachableServerLeavesEmptyLists() throws Exception {
        // With the server stopped the fetch fails, and the lists end empty rather than null.
        server.stop(0);
        launch();
        assertEquals(new ArrayList<String>(), StartApps.splashId);
        assertEquals(new ArrayList<String>(), CC.moreId);
    }
}
