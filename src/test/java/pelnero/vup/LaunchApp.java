/*
 * Resolves the launcher activity from the package manager's launch intent, drives it through its
 * whole start-up under Robolectric with native graphics, and drains the main looper so that work
 * the activity posted has run. Only then is the decor view read, so the printed texts and the
 * saved picture show the settled screen. printTexts walks the view tree depth first, and the same
 * laid-out view is then drawn into a bitmap of its own size.
 */
package pelnero.vup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, prints the texts on screen and saves the window as
 * target/vup.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager gives null here when no activity is declared as launcher, and the
        // next line would then fail with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and making it visible, so the
        // decor view has been measured and laid out before its size is read below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // createBitmap throws on a width or height of zero, so this relies on the layout done by
        // setup.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/vup.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved as target/vup.png");
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone ends the walk for its whole subtree, so texts under a
        // hidden parent are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested first, so buttons and other TextView subclasses are printed as text
        // rather than walked as containers.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
