package us.kp.slitherlink.puzzle.host;

import app.random.RandomUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

// Starts the program in Robolectric, applies the taps of -Dtaps ("x,y" pairs and "back", in order)
// and writes the screen to a PNG in -Dscreens (target/screens) at the start and after each step.
// -Dseed picks the puzzles (the same seed, the same puzzles); -Ddata=DIR keeps the program's files
// (saved game, records, solved counts) there from one start to the next, as a device does.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreenSurface.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws Exception {
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        ReflectionHelpers.setStaticField(RandomUtil.class, "random", new Random(Long.getLong("seed", 1)));
        String data = System.getProperty("data");
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        if (data != null) {
            copyFiles(new File(data), files);
        }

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

        if (data != null) {
            copyFiles(files, new File(data));
        }
    }

    // makes the files of one folder those of the other
    static void copyFiles(File from, File to) throws IOException {
        to.mkdirs();
        for (File old : to.listFiles()) {
            old.delete();
        }
        File[] files = from.listFiles();
        for (File file : files == null ? new File[0] : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
