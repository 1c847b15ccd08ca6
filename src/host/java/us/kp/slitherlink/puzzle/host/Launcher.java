package us.kp.slitherlink.puzzle.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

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

// Starts the program in Robolectric, applies the steps of -Dtaps in order ("x,y" taps, "x,y>x2,y2"
// drags, "back", "off" and "on" for the screen, "wait:N" seconds, "dialog:LABEL" presses a button
// of the Android dialog) and writes the screen to a PNG in -Dscreens (target/screens) at the start
// and after each step; it prints the screen, whether it is paused, the dialog and a started activity.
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
            } else if (tap.equals("off") || tap.equals("on")) {
                host.screen(tap.equals("on"));
            } else if (tap.startsWith("wait:")) {
                host.pass((long) (Double.parseDouble(tap.substring(5)) * 1000));
            } else if (tap.startsWith("dialog:")) {
                host.press(tap.substring(7));
            } else if (tap.contains(">")) {
                float[] from = point(tap.split(">")[0]);
                float[] to = point(tap.split(">")[1]);
                host.drag(from[0], from[1], to[0], to[1]);
            } else {
                float[] xy = point(tap);
                host.tap(xy[0], xy[1]);
            }
            String name = String.format("screen-%02d.png", ++step);
            host.screenshot(new File(dir, name));
            System.out.println(name + " after " + tap + ": " + (host.activity.isFinishing() ? "finished"
                    : host.screen().getClass().getSimpleName() + (host.screen().isPaused() ? ", paused" : "")));
            AlertDialog dialog = host.dialog();
            if (dialog != null) {
                StringBuilder line = new StringBuilder("  dialog: " + shadowOf(dialog).getTitle());
                CharSequence message = shadowOf(dialog).getMessage();
                if (message != null && message.length() > 0) {
                    line.append(" | ").append(message);
                }
                for (Button button : Host.buttons(dialog)) {
                    line.append(" [").append(button.getText()).append("]");
                }
                System.out.println(line);
            }
            Intent started;
            while ((started = shadowOf(host.activity).getNextStartedActivity()) != null) {
                System.out.println("  started: " + started.getAction() + " " + started.getDataString());
            }
        }
        host.close();

        if (data != null) {
            copyFiles(files, new File(data));
        }
    }

    static float[] point(String xy) {
        String[] parts = xy.split(",");
        return new float[] {Float.parseFloat(parts[0]), Float.parseFloat(parts[1])};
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
