/*
 * Finds the activity the manifest marks as launcher and builds it through Robolectric with that
 * same intent. It then logs the visible list rows and writes a full-window render to a file
 * relative to the working directory.
 */
package welmebex.apps.aflatoonapps.mathtricks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric the way Android does (README: mvn test -Dtest=StartApp): it
 * resolves the launcher from the manifest, prints the rows it lists and saves target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Null if no activity matches, which then fails on the next line.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Assumes the launcher layout holds my_recycler_view; only children laid out on screen are
        // printed.
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row " + i + ": " + ((TextView) list.getChildAt(i)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size is nonzero; createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        FileOutputStream out = new FileOutputStream("target/launcher.png");
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to target/launcher.png");
    }
}
