/*
 * Renders the app's start screen for a look by hand rather than checking anything: it launches
 * MainActivity under Robolectric, prints the startup dialog's message and the listed names, then
 * draws the whole window with native graphics into a PNG under target.
 */
package hk.peltavel.app.luckydraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

// The start, as Android launches MainActivity: mvn test -Dtest=LuckyDrawApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyDrawApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This relies on startup having shown a dialog, whose message view holds the text.
        System.out.println(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        System.out.println("Names:\n" + ((TextView) activity.findViewById(R.id.nameListTextView)).getText());
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/luckydraw.png");
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

}
