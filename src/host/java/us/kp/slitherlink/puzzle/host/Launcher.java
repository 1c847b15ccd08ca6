package us.kp.slitherlink.puzzle.host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Starts the program in Robolectric, applies the taps of -Dtaps ("x,y" pairs and "back", in order)
// and writes the screen to a PNG in -Dscreens (target/screens) at the start and after each step.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurface.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws Exception {
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        Host host = Host.start();
        int step = 0;
        host.screenshot(new File(dir, "screen-00.png"));
        System.out.println("screen-00.png: " + host.screen().getClass().getSimpleName());
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("back")) {
                host.back();
            } else {
                String[] xy = tap.split(",");
                host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            String name = String.format("screen-%02d.png", ++step);
            host.screenshot(new File(dir, name));
            System.out.println(name + " after " + tap + ": "
                    + (host.activity.isFinishing() ? "finished" : host.screen().getClass().getSimpleName()));
        }
        host.close();
    }
}
