/*
 * Launches the app in Robolectric with native graphics, so the home screen can be drawn to a real
 * bitmap. The run writes target/home.png and then prints the system id, the installed database
 * folders, each home button label and whether the welcome dialog is showing.
 */
package drarorel.mocktest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its host: launches MainActivity, writes a screenshot of the
 * home screen to target/home.png and prints what it shows. Not part of the default test run:
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = App.start();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes its size from the decor view, so layout must already have given the
        // view a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/home.png");
        System.out.println("System-ID: " + YagnaGlobalVars.sMacAddress);
        // This relies on the database folder existing after start, because list() gives null for a
        // missing folder.
        System.out.println("Databases: " + String.join(", ", new File(MainActivity.getDataDir(activity), "database").list()));
        printLabels(activity.findViewById(R.id.dlg_main_activity));
        // The welcome dialog is looked up under the same "dialog" tag that StartTest uses.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog != null && dialog.getDialog().isShowing())
            System.out.println("Dialog: Welcome Note");
    }

    /**
     * Walks the view tree depth first; ImageButtons are named by their content description, other
     * TextViews by their text, and views of any other kind print nothing.
     */
    private static void printLabels(View view) {
        if (view instanceof ImageButton)
            System.out.println("Button: " + view.getContentDescription());
        else if (view instanceof TextView)
            System.out.println("Button: " + ((TextView) view).getText());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printLabels(((ViewGroup) view).getChildAt(i));
    }
}
