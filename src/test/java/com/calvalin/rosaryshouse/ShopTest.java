package com.calvalin.rosaryshouse;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvalin.rosaryshouse.models.auth.LoginResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.user_data.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the app's tests: the app runs in Robolectric against the shop server stand-in, started
 * once and reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected static ShopServer server;
    // The app's background work (AsyncTask cart writes, Room queries), in order on one counted thread.
    private static final ExecutorService backgroundThread = Executors.newSingleThreadExecutor();
    private static final AtomicInteger backgroundTasks = new AtomicInteger();
    private static final Executor background = task -> {
        backgroundTasks.incrementAndGet();
        backgroundThread.execute(() -> {
            try {
                task.run();
            } finally {
                backgroundTasks.decrementAndGet();
            }
        });
    };
    private final List<Activity> activities = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.server", server.root());
        }
        server.reset();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                background.execute(runnable);
            }
        });
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * Destroys the test's activities, so that their screens stop observing the shared cart, and lets
     * the background work finish: the cart's LiveData live across tests, and one whose post Robolectric
     * drops with the main looper's queue never posts again.
     */
    @After
    public void destroyActivities() {
        for (Activity activity : activities) {
            if (!activity.isDestroyed()) new Instrumentation().callActivityOnDestroy(activity);
        }
        waitUntil(() -> backgroundTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the steps with the shop server stopped, so that the app's calls fail; then starts a new one, from the seed, on the same port. */
    protected static void withServerDown(Runnable steps) {
        int port = URI.create(server.root()).getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            try {
                server = ShopServer.start(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Lets pending network answers and main-thread work arrive for a short while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) waitUntil(() -> true);
    }

    /** Logs the client in through the app's own login call and UserData, as LoginFragment does. */
    protected static void logIn(String phone, String password) {
        LoginResponse response = RetrofitClass.getNetworkInstance().login(phone, password, "").blockingGet();
        UserData.saveUserData(RuntimeEnvironment.getApplication(), response);
    }

    protected static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> top(activity) != null);
        return activity;
    }

    /** The fragment shown last in the activity. */
    protected static Fragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null && fragments.get(i).isVisible()) return fragments.get(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T waitForTop(FragmentActivity activity, Class<T> type) {
        waitUntil(() -> type.isInstance(top(activity)));
        return (T) top(activity);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog that CustomMethods.messageDialog showed. */
    protected static String lastMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Pulls the screen's SwipeRefreshLayout (R.id.swipeRefresh) to refresh. */
    protected static void refresh(View screen) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(screen.findViewById(R.id.swipeRefresh), "mListener").onRefresh();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
