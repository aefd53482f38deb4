package com.tsy.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.launch.LandingAdActivity;
import com.tsy.welfare.ui.login.UserLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as a phone does it: launcher page, then MainActivity with its tabs and the home
 * tab's data from the API stand-in. With -Dwelfare.show=true it also prints each screen's texts and
 * writes its screenshot to target/screens (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStandIn.start();
    }

    @Test
    public void launcherLeadsToMainWithTabsAndHomeData() throws Exception {
        final TSYWelfareApplication app = TSYWelfareApplication.getInstance();
        assertNotNull("application created", app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher activity", launch);
        assertEquals(LandingAdActivity.class.getName(), launch.getComponent().getClassName());

        final Activity landing = Robolectric.buildActivity(LandingAdActivity.class, launch).setup().get();
        ViewPager pager = landing.findViewById(R.id.landingAdViewPager);
        final ImageView page = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        TestSupport.waitUntil(() -> page.getDrawable() != null);
        show(landing, "1-landing");
        // The landing page moves on by itself after its delay.
        TestSupport.waitUntil(() -> landing.isFinishing());
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Both flag requests of the start have answered by now (the stand-in shows Discover).
        TestSupport.waitUntil(() -> app.openAccountPowerBean != null && app.isShowDiscover);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(TestSupport.texts(tabs).contains("发现"));

        // The home tab lists the stand-in's accounts (its data file names the games).
        TestSupport.waitUntil(() -> TestSupport.texts(main.getWindow().getDecorView()).contains("剑侠情缘"));
        show(main, "2-main");

        // The order tab needs a login: it opens the login page and the home tab stays selected.
        tabs.getTabAt(2).select();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(main.isFinishing());

        // Without Discover there are four tabs, the last one the mine tab.
        app.isShowDiscover = false;
        TabLayout fourTabs = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.main_tablayout);
        assertEquals(4, fourTabs.getTabCount());
        assertEquals("我的", TestSupport.texts(fourTabs.getTabAt(3).getCustomView()).get(0));
    }

    @Test
    public void landingLeftWithinItsDelayOpensNothing() {
        ActivityController<LandingAdActivity> landing = Robolectric.buildActivity(LandingAdActivity.class).setup();
        landing.get().onBackPressed();
        landing.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(landing.get()).getNextStartedActivity());
    }

    private static void show(Activity activity, String name) throws Exception {
        if (!Boolean.getBoolean("welfare.show")) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + TestSupport.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }
}
