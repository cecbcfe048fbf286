// Android's part of starting the app, done by Robolectric: it creates LockerApplication (whose
// S3 endpoint the build points at the stand-ins), starts MainActivity, runs what it starts and
// prints what each screen shows. Run through stubs/with-stubs.sh, as the README says.

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adjust.lib.domain.DomainManager;
import com.galmelia.locker.LockerApplication;
import com.galmelia.locker.R;
import com.galmelia.locker.ui.locker.LockerService;
import com.galmelia.locker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LockerApplication app = LockerApplication.getInstance();
        while (DomainManager.getInstance().getCurlUrl(app) == null) {
            run();
        }
        System.out.println("domains: curl " + DomainManager.getInstance().getCurlUrl(app)
                + ", purl " + DomainManager.getInstance().getPurlUrl(app));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("main screen", main);
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LockerService.class, service).create().startCommand(0, 1);
        System.out.println("started service: " + service.getComponent().getShortClassName());

        main.findViewById(R.id.main_btn_wallpaper).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity wallpaper = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        RecyclerView grid = (RecyclerView) wallpaper.findViewById(R.id.wallpaper_rv);
        while (grid.getAdapter() == null) {
            run();
        }
        show("wallpaper screen", wallpaper);
    }

    private static void run() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
